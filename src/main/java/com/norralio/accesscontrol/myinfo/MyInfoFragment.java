/*
 * Profile tab that shows the stored user's avatar, name and phone. It opens the family group, user
 * info, door opening, NFC card, password, temporary password and about screens. initViews looks
 * the views up in the host activity, and setListeners routes their clicks to onClick. initData
 * registers a broadcast receiver for avatar updates and fills in the user's details. Avatar images
 * load on a worker thread and come back through avatarHandler, and onDestroyView unregisters the
 * receiver.
 */
package com.norralio.accesscontrol.myinfo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.norralio.accesscontrol.AboutWeActivity;
import com.norralio.accesscontrol.EditUserInfoActivity;
import com.norralio.accesscontrol.JoinFramilyGroupActivity;
import com.norralio.accesscontrol.NFCActivity;
import com.norralio.accesscontrol.OpenDoorActivity;
import com.norralio.accesscontrol.R;
import com.norralio.accesscontrol.SetPassWordActivity;
import com.norralio.accesscontrol.TemporaryPwdActivity;
import com.norralio.accesscontrol.base.BaseFragment;
import com.norralio.accesscontrol.helper.DialogBuilder;
import com.norralio.accesscontrol.helper.NfcUtils;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.UserProfile;
import com.norralio.accesscontrol.view.CircularImage;

public class MyInfoFragment extends BaseFragment implements View.OnClickListener {
	
	/**
	 * These fields are package-visible because AvatarHandler, AvatarUpdateReceiver and the dialog
	 * listeners in this package use them.
	 */
	CircularImage avatarView;
	RelativeLayout headerLayout;
			
	LinearLayout userInfoLayout;
	LinearLayout openDoorLayout;
	LinearLayout nfcLayout;
	LinearLayout setPwdLayout;
	LinearLayout aboutLayout;
	LinearLayout tempPwdLayout;
	
	TextView nameText;
	TextView subtitleText;
	
	UserProfile currentUser;
	/**
	 * Holds the bitmap that AvatarHandler displays and then clears.
	 */
	Bitmap avatarBitmap;
	private final String tag = "MyInfoFragment";
	/**
	 * Created with the fragment, so it is bound to the looper of the thread that constructs the
	 * fragment.
	 */
	AvatarHandler avatarHandler = new AvatarHandler(this);
	
	/**
	 * Set by the one-argument constructor and replaced with getActivity() in initViews.
	 */
	Activity activity;

	BroadcastReceiver receiver;
	
	public MyInfoFragment(){
	}

	public MyInfoFragment(Activity activity){  
		  this.activity=activity;  
	}  	
	
	/**
	 * Each call starts a new thread running MyInfoAvatarLoader with this fragment.
	 */
	final void loadAvatar(){
		Thread imageThread = new Thread(new MyInfoAvatarLoader(this));
		imageThread.start();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_my_info;
	}

	@Override
	public void initViews() {
		// Views are found through the activity rather than the fragment's own view, so the
		// fragment layout must already be attached to the activity when this runs.
		activity = getActivity();
		avatarView = (CircularImage)activity.findViewById(R.id.iv_avatar);
		headerLayout = (RelativeLayout)activity.findViewById(R.id.rl_header_layout);
		
		userInfoLayout = (LinearLayout)activity.findViewById(R.id.ll_my_userInfo);
		openDoorLayout = (LinearLayout)activity.findViewById(R.id.ll_my_openDoor);
		nfcLayout = (LinearLayout)activity.findViewById(R.id.ll_my_nfc);
		setPwdLayout = (LinearLayout)activity.findViewById(R.id.ll_my_changepwd);
		aboutLayout = (LinearLayout)activity.findViewById(R.id.ll_my_about);
		tempPwdLayout = (LinearLayout)activity.findViewById(R.id.ll_my_tempPwd);
		
		nameText = (TextView)activity.findViewById(R.id.tv_name);
		subtitleText = (TextView)activity.findViewById(R.id.tv_subtitle);
	}

	@Override
	public void setListeners() {
		// Must run after initViews, since every view used here is a field set there.
		headerLayout.setOnClickListener(this);
		
		userInfoLayout.setOnClickListener(this);
		openDoorLayout.setOnClickListener(this);
		nfcLayout.setOnClickListener(this);
		setPwdLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		tempPwdLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// The receiver is registered here and unregistered in onDestroyView, so the two calls must
		// stay paired.
		receiver = new AvatarUpdateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.norralio.accesscontrol.updateMainImage");
		activity.registerReceiver(receiver, filter);
		currentUser = UserPrefs.getInstance(activity).getUser();
		// VersionUtils.isBlank on avatarUrl decides between a background load and the default
		// header image.
		if (!VersionUtils.getInstance().isBlank(currentUser.avatarUrl)) {
			loadAvatar();
		} else {
			avatarView.setImageDrawable(activity.getResources().getDrawable(R.drawable.header));
		}
		
		nameText.setText(currentUser.name);
		subtitleText.setText(currentUser.phone);
	}

	@Override
	public void onClick(View v) {
		// The header, open-door and temporary-password items are blocked with a set_user_info_tip
		// toast when currentUser.name equals the literal compared below. The other items always
		// open, and each records a MobclickAgent event first.
		switch (v.getId()) {
			case R.id.rl_header_layout:
				if("游客".equals(currentUser.name)){
					Toast.makeText(activity, R.string.set_user_info_tip, Toast.LENGTH_SHORT).show();
				}else{
					MobclickAgent.onEvent(activity, "open_family_list");
					startActivity(new Intent(activity, JoinFramilyGroupActivity.class));
				}
				break;
				
			case R.id.ll_my_userInfo:
				MobclickAgent.onEvent(activity, "open_userinfo");
			    startActivity(new Intent(activity, EditUserInfoActivity.class));
				break;
				
			case R.id.ll_my_openDoor:
				if("游客".equals(currentUser.name)){
					Toast.makeText(activity, R.string.set_user_info_tip, Toast.LENGTH_SHORT).show();
				}else{
				    MobclickAgent.onEvent(activity, "open_open_door_list");
					startActivity(new Intent(activity, OpenDoorActivity.class));
				}
				break;
				
			case R.id.ll_my_nfc:
				// The event is recorded before the NFC state check, so it is logged even when only
				// a dialog appears.
				MobclickAgent.onEvent(activity, "open_make_nfc_card");
				// 0: 弹出提示, 1: 进入NFC页面, 其他: 引导去系统NFC设置
				int nfcState = NfcUtils.getInstance(activity).getNfcState();
				if(nfcState == 0){
					DialogBuilder builder = new DialogBuilder(activity);
			 		builder.setTitle(getString(R.string.no_tip));
			 		builder.setMessage(getString(R.string.no_nfc_tip));
			 		builder.setPositiveButton(getString(R.string.btn_know), new DialogDismissListener(this));
			 		builder.create().show();
				}else if(nfcState == 1){
					Intent intent = new Intent(activity, NFCActivity.class);
					startActivity(intent);
				}else{
					// This dialog uses the same message as the state-0 dialog, but its button
					// opens the system NFC settings through NfcSettingsClickListener instead of
					// just dismissing.
					DialogBuilder builder = new DialogBuilder(activity);
			 		builder.setTitle(getString(R.string.setting_nfc));
			 		builder.setMessage(getString(R.string.no_nfc_tip));
			 		builder.setPositiveButton(getString(R.string.btn_know), new NfcSettingsClickListener(this));
			 		builder.create().show();
				}
				break;
				
			case R.id.ll_my_changepwd:
				MobclickAgent.onEvent(activity, "open_set_pwd");
				startActivity(new Intent(activity, SetPassWordActivity.class));
				break;
				
			case R.id.ll_my_tempPwd:
				if("游客".equals(currentUser.name)){
					Toast.makeText(activity, R.string.set_user_info_tip, Toast.LENGTH_SHORT).show();
				}else{
					MobclickAgent.onEvent(activity, "open_temporary_pwd");
					startActivity(new Intent(activity, TemporaryPwdActivity.class));
				}
				break;
				
			case R.id.ll_my_about:
				MobclickAgent.onEvent(activity, "open_about_we");
				startActivity(new Intent(activity, AboutWeActivity.class));
				break;
		}
	}

	@Override
	public void onDestroyView() {
		// Unregisters the receiver that initData registered, before the base class tears down the
		// view.
		activity.unregisterReceiver(receiver);
		super.onDestroyView();
	}
}

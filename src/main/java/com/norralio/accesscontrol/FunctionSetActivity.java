/*
 * Shows the settings screen: three collapsible groups, five checkboxes bound to the stored
 * CallConfig, and a logout button. initState loads the CallConfig from SettingsStore and sets each
 * box from it, or applies fixed defaults when nothing is stored. After that, every box change goes
 * through checkedListener. Logout clears the stored user, signs out of EMClient and opens
 * LoginActivity.
 */
package com.norralio.accesscontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMClient;
import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.SettingsStore;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.model.CallConfig;

public class FunctionSetActivity extends BaseActivity implements View.OnClickListener{

	ImageView backButton;
	RelativeLayout subItemOne;
	RelativeLayout subItemTwo;
	RelativeLayout subItemFour;
	RelativeLayout subItemThree;
	RelativeLayout subItemFive;
	LinearLayout settingsGroupOne;
	LinearLayout settingsGroupTwo;
	LinearLayout settingsGroupThree;
	CheckBox notifyCheckBox;
	CheckBox soundCheckBox;
	CheckBox vibrateCheckBox;
	CheckBox autoLoginCheckBox;
	CheckBox nfcCheckBox;
	Button logoutButton;
	
	/**
	 * Loaded in initState; it stays null when SettingsStore has nothing stored.
	 */
	CallConfig settings;
	
	/**
	 * Every checkbox shares this listener; it writes the changed box's flag into settings and
	 * saves them.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new FunctionSetCheckedChangeListener(this);

	@Override
	protected void initState(Bundle savedInstanceState) {
		super.initState(savedInstanceState);
		
		 settings = SettingsStore.getInstance(this).loadSettings();
		// With no stored settings, notify and sound start off and auto-login and vibrate start on;
		// nfcCheckBox keeps its layout state.
		if(settings == null || "".equals(settings)){
			notifyCheckBox.setChecked(false);
			soundCheckBox.setChecked(false);
			autoLoginCheckBox.setChecked(true);
			vibrateCheckBox.setChecked(true);
		}else{
			// Box names differ from the fields they show: notify shows receiveVisitorVideo,
			// autoLogin shows callEnabled and nfc shows receiveVisitorPhoto.
			notifyCheckBox.setChecked(settings.receiveVisitorVideo);
			soundCheckBox.setChecked(settings.toneEnabled);
			autoLoginCheckBox.setChecked(settings.callEnabled);
			vibrateCheckBox.setChecked(settings.vibrationEnabled);
			nfcCheckBox.setChecked(settings.receiveVisitorPhoto);
		}
		
	}
	
	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.set_back_button);
		logoutButton = (Button) findViewById(R.id.logout_button);
		notifyCheckBox = (CheckBox) findViewById(R.id.notify_checkbox);
		soundCheckBox = (CheckBox) findViewById(R.id.sound_checkbox);
		vibrateCheckBox = (CheckBox) findViewById(R.id.vibrate_checkbox);
		autoLoginCheckBox = (CheckBox) findViewById(R.id.auto_login_checkbox);
		nfcCheckBox = (CheckBox) findViewById(R.id.nfc_checkbox);
		settingsGroupOne = (LinearLayout) findViewById(R.id.item_one);
		subItemOne = (RelativeLayout) findViewById(R.id.sub_item_one);
		subItemTwo = (RelativeLayout) findViewById(R.id.sub_item_two);
		subItemFour = (RelativeLayout) findViewById(R.id.sub_item_four);
		subItemThree = (RelativeLayout) findViewById(R.id.sub_item_three);
		subItemFive = (RelativeLayout) findViewById(R.id.sub_item_five);
		settingsGroupTwo = (LinearLayout) findViewById(R.id.item_two);
		settingsGroupThree = (LinearLayout) findViewById(R.id.item_three);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		settingsGroupOne.setOnClickListener(this);
		settingsGroupTwo.setOnClickListener(this);
		settingsGroupThree.setOnClickListener(this);
		
		notifyCheckBox.setOnCheckedChangeListener(checkedListener);
		soundCheckBox.setOnCheckedChangeListener(checkedListener);
		vibrateCheckBox.setOnCheckedChangeListener(checkedListener);
		autoLoginCheckBox.setOnCheckedChangeListener(checkedListener);
		nfcCheckBox.setOnCheckedChangeListener(checkedListener);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_set;
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.set_back_button:
			ActivityStack.getInstance().finishActivity(this);
			break;
			
		case R.id.item_one:
			// Each sub-item flips its own state, so the two rows open or close together only if
			// they start in the same state.
			if(subItemOne.getVisibility() == View.GONE)
				subItemOne.setVisibility(View.VISIBLE);
			else
				subItemOne.setVisibility(View.GONE);
			
			if(subItemTwo.getVisibility() == View.GONE)
				subItemTwo.setVisibility(View.VISIBLE);
			else
				subItemTwo.setVisibility(View.GONE);
			
			break;
			
		case R.id.item_two:
			// The same independent toggle applies to the second group's two rows.
			if(subItemThree.getVisibility() == View.GONE)
				subItemThree.setVisibility(View.VISIBLE);
			else
				subItemThree.setVisibility(View.GONE);
			
			if(subItemFour.getVisibility() == View.GONE)
				subItemFour.setVisibility(View.VISIBLE);
			else
				subItemFour.setVisibility(View.GONE);
			break;
			
		case R.id.item_three:
			if(subItemFive.getVisibility() == View.GONE)
				subItemFive.setVisibility(View.VISIBLE);
			else
				subItemFive.setVisibility(View.GONE);
			break;
			
		case R.id.logout_button:
			UserPrefs.getInstance(this).clearUser();
			// The stored user is cleared before the chat client logs out and the login screen
			// opens; this screen is then closed through ActivityStack.
			EMClient.getInstance().logout(true);
			startActivity(new Intent(this, LoginActivity.class));
			ActivityStack.getInstance().finishActivity(this);
			break;
		}
	}
	
	

	@Override
	protected void onPause() {
		com.umeng.analytics.MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.umeng.analytics.MobclickAgent.onResume(this);
		super.onResume();
	}
}

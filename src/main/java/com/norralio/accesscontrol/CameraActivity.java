/*
 * Shows the stored user's name with a back button and a photo button. The photo button closes this
 * screen and opens TakePhotoActivity, passing on the activity extra this screen was started with,
 * or null if it had none.
 */
package com.norralio.accesscontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.model.UserProfile;

public class CameraActivity extends BaseActivity implements View.OnClickListener{

	ImageView backButton;
	ImageView takePhotoButton;
	TextView nameLabel;
	
	@Override
	protected void initState(Bundle savedInstanceState) {

		UserProfile user = UserPrefs.getInstance(this).getUser();
		nameLabel.setText(user.name);
		
		super.initState(savedInstanceState);
	}
	
	@Override
	protected void initViews() {
		takePhotoButton = (ImageView) findViewById(R.id.take_photo_button2);
		backButton = (ImageView) findViewById(R.id.camera_back_button);
		nameLabel = (TextView) findViewById(R.id.camera_name_label);
	}

	@Override
	protected void initListeners() {
		takePhotoButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_camera;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.camera_back_button:
			ActivityStack.getInstance().finishActivity(this);
			break;
			
		case R.id.take_photo_button2:
			// This screen is closed through ActivityStack first, then TakePhotoActivity is started
			// from this context.
			ActivityStack.getInstance().finishActivity(this);
			Intent intent = new Intent(this, TakePhotoActivity.class);
			intent.putExtra("activity",getIntent().getStringExtra("activity"));
			startActivity(intent);
			
			break;
		}
	}

	@Override
	protected void onPause() {
		// Pause and resume are reported to MobclickAgent as on the other screens.
		com.umeng.analytics.MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.umeng.analytics.MobclickAgent.onResume(this);
		super.onResume();
	}
}

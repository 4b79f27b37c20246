/*
 * Home screen that hosts two fragments: MainFragment in fl_content and MyInfoFragment in
 * menu_frame. The visibility of menu_frame is the only record of whether the side menu is open,
 * and Back closes an open menu before leaving. The activity registers itself with ActivityStack
 * when created and asks it to finish the activity when destroyed.
 */
package com.norralio.accesscontrol;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.myinfo.MainFragment;
import com.norralio.accesscontrol.myinfo.MyInfoFragment;

/**
 * Home: MainFragment fills the screen and MyInfoFragment is the side menu above it, hidden until
 * toggleSlidingMenu() shows it. Both fragments find their views through this activity.
 */
public class MainActivity extends FragmentActivity {

	View menuFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because requesting a window feature after the
		// content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		menuFrame = findViewById(R.id.menu_frame);

		getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new MainFragment()).commit();
		getSupportFragmentManager().beginTransaction().add(R.id.menu_frame, new MyInfoFragment(this)).commit();

		ActivityStack.getInstance().push(this);
	}

	/** Shows the side menu when hidden, hides it when showing. */
	public void toggleSlidingMenu() {
		if (menuFrame.getVisibility() == View.VISIBLE) {
			menuFrame.setVisibility(View.GONE);
		} else {
			menuFrame.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		// While the menu shows, Back only hides it and leaves the activity open.
		if (menuFrame.getVisibility() == View.VISIBLE) {
			menuFrame.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().finishActivity(this);
		super.onDestroy();
	}
}

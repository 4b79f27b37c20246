/*
 * Common activity base that pushes each instance onto the shared ActivityStack when its state is
 * initialised and removes it on destroy. The view hooks are empty and getLayoutId returns 0.
 */
package com.norralio.accesscontrol.base;

import android.os.Bundle;

import com.norralio.accesscontrol.helper.ActivityStack;

public class BaseActivity extends com.qualeria.base.BaseActivity {

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initState(Bundle savedInstanceState) {
		ActivityStack.getInstance().push(this);
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().finishActivity(this);
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	


}

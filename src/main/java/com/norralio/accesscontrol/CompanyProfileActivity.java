/*
 * Supplies only the activity_profile layout to BaseActivity and adds no views, listeners or state.
 */
package com.norralio.accesscontrol;

import com.norralio.accesscontrol.base.BaseActivity;

public class CompanyProfileActivity extends BaseActivity{

	@Override
	protected int getLayoutId() {
		return R.layout.activity_profile;
	}

}

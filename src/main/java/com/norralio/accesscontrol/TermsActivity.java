/*
 * Screen that shows the terms page by loading Constants.aboutUrl into a WebView during initState.
 */
package com.norralio.accesscontrol;

import android.os.Bundle;
import android.webkit.WebView;

import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.config.Constants;

/**
 * 使用条款
 * 
 */
public class TermsActivity extends BaseActivity {
	/**
	 * 条款web
	 */
	WebView webView;

	@Override
	protected void initState(Bundle savedInstanceState) {
		// The view is looked up here in initState rather than in initViews.
		webView = (WebView) findViewById(R.id.content_web);
		webView.loadUrl(Constants.aboutUrl);
		super.initState(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.terms_activity;
	}
}

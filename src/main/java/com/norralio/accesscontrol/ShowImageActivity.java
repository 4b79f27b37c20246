/*
 * Loads the image named by the "url" extra into the full-screen view with Universal Image Loader
 * and lets a tap go to ShowImageClickListener.
 */
package com.norralio.accesscontrol;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.norralio.accesscontrol.base.BaseActivity;

public class ShowImageActivity extends BaseActivity {

	@Override
	protected void initState(Bundle extraState) {
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		ImageView imageView = (ImageView) findViewById(R.id.image_bigpic);
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
		imageView.setOnClickListener(new ShowImageClickListener(this));
		super.initState(extraState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_show_image;
	}

}

/*
 * Supplies stretched, parent-filling ImageViews for a Gallery, one for each string address in the
 * images list, and fills each one through the shared ImageLoader. The list length is captured once
 * in size at construction, while getCount reads the live list.
 */
package com.norralio.accesscontrol.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Gallery adapter that loads one remote image per position through ImageLoader.
 */
public class ImageGalleryAdapter extends BaseAdapter {

	private ArrayList images;
	private Activity activity;
	/**
	 * Stays 0 when the list is null or empty, and in that case getView loads no image.
	 */
	private int size;
	ImageLoader imageLoader;

	public ImageGalleryAdapter(Context context, ArrayList images) {
		activity = (Activity) context;
		this.images = images;

		if (images != null) {
			size = images.size();
		}
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageView imageView;

		// Recycled views are cast to ImageView because this adapter creates only ImageViews.
		if (convertView != null) {
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(this.activity);
		}
		Gallery.LayoutParams params = new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT,
				Gallery.LayoutParams.FILL_PARENT);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		if (position < 0) {
			position = size;
		}
		String image = (String) this.images.get(position);
		if (size != 0) {
			this.images.get(position % size);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageLoader.displayImage(image, imageView);
		}
		return imageView;
	}
}

/*
 * Shows Account records as unlock rows, using the same layout, icon rules and image-viewer tap as
 * the event list, but finds each row's views only once and keeps them in an UnlockViewHolder tag.
 * setItems replaces the list and notifies the view. clear swaps in an empty list without
 * notifying, so the old rows stay visible until the next refresh.
 */
package com.norralio.accesscontrol.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norralio.accesscontrol.R;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.Account;

import java.util.ArrayList;

public class UnlockAdapter extends BaseAdapter {
	/**
	 * Must contain only Account objects, because getView casts each element.
	 */
	ArrayList items;
	LayoutInflater inflater;

	public UnlockAdapter(Context context, ArrayList items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public void clear() {
		items = new ArrayList();
	}

	public void setItems(ArrayList items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View paramView, ViewGroup paramViewGroup) {
		// The item is fetched first so that the icon choice, the texts and the click listener all
		// use the same object.
		Account item = (Account) items.get(position);
		UnlockViewHolder holder;
		if (paramView == null) {
			// Get a new instance of the row layout view
			holder = new UnlockViewHolder();

			// Inflate the view from XML
			paramView = inflater.inflate(R.layout.fragment_three_listitem, null);

			holder.icon = (ImageView) paramView
					.findViewById(R.id.unlockIconImg);
			holder.titleView = (TextView) paramView
					.findViewById(R.id.fragment_three_text_view);
			holder.subtitleView = (TextView) paramView
					.findViewById(R.id.fragment_three_text_view1);
			paramView.setTag(holder);
		} else {
			holder = (UnlockViewHolder) paramView.getTag();
		}

		// 没有图片地址时按开门方式显示本地图标，否则加载网络图片
		if (VersionUtils.getInstance()
				.isBlank(item.getNickname())) {
			String token = item.getToken();
			// An exact label match chooses a local icon; an unmatched or null token gets the
			// default head icon.
			if ("远程开门".equals(token))
				holder.icon.setImageResource(R.drawable.remote_control);
			else if ("临时密码".equals(token))
				holder.icon.setImageResource(R.drawable.temp_pass);
			else if ("刷卡开门".equals(token))
				holder.icon.setImageResource(R.drawable.swipe);
			else if ("人脸开门".equals(token))
				holder.icon.setImageResource(R.drawable.faceicon);
			else if ("密码开门".equals(token))
				holder.icon.setImageResource(R.drawable.password_icon);
			else if ("视频开门".equals(token))
				holder.icon.setImageResource(R.drawable.video_icon);
			else if ("电话开门".equals(token))
				holder.icon.setImageResource(R.drawable.phone_icon);
			else
				holder.icon.setImageResource(R.drawable.fragment_three_head);
		} else {
			// The head icon stands in while the remote image loads, and caching lets the image be
			// served again without a new download.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.fragment_three_head).cacheInMemory(true).cacheOnDisk(true)
					.build();
			ImageLoader.getInstance().displayImage(item.getNickname(),
					holder.icon, options);
		}

		// 点击事件
		holder.icon.setOnClickListener(new UnlockClickListener(this, item));
		holder.titleView.setText(item.getToken());
		holder.subtitleView.setText(item.getMobile());

		return paramView;
	}

}

/*
 * Shows Account records as door-event rows, with the title from getToken, the subtitle from
 * getMobile, and an icon. When getNickname is blank, the icon is picked from the token text;
 * otherwise ImageLoader loads the nickname as an image address, with a placeholder and memory and
 * disk caching. Tapping the icon goes through EventClickListener, which reads the same public
 * items list.
 */
package com.norralio.accesscontrol.adapter;

import android.content.Context;
import android.util.Log;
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

/**
 * 类的描述：门锁事件适配器
 */
public class EventListAdapter extends BaseAdapter {

	/**
	 * Raw list that must contain only Account objects, because getView and EventClickListener cast
	 * each element.
	 */
	public ArrayList items;

	public Context context;

	public EventListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return items.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(final int paramInt, View paramView,
                        ViewGroup paramViewGroup) {

		EventViewHolder holder;

		// A holder is created and tagged only on first inflation, but its views are looked up
		// again on every call.
		if (null == paramView) {
			paramView = LayoutInflater.from(context).inflate(
					R.layout.fragment_three_listitem, null);
			holder = new EventViewHolder();
			paramView.setTag(holder);
		} else {
			holder = (EventViewHolder) paramView.getTag();
		}
		holder.subtitleView = (TextView) paramView
				.findViewById(R.id.fragment_three_text_view1);
		holder.titleView = (TextView) paramView
				.findViewById(R.id.fragment_three_text_view);
		holder.icon = (ImageView) paramView.findViewById(R.id.unlockIconImg);
		// 点击事件
		holder.icon.setOnClickListener(new EventClickListener(this, paramInt));

		holder.titleView.setText(((Account) items.get(paramInt))
				.getToken());
		holder.subtitleView.setText(((Account) items.get(paramInt))
				.getMobile());
		// 没有图片地址时按开门方式显示本地图标，否则加载网络图片
		if (VersionUtils.getInstance().isBlank(
				((Account) items.get(paramInt)).getNickname())) {
			String token = ((Account) items.get(paramInt)).getToken();
			Log.i("aaa", paramInt + "=====" + token + "====="
					+ ((Account) items.get(paramInt)).getMobile());
			// Tokens must match these labels exactly; any other text, including null, falls back
			// to the default head icon.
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
			// The head icon shows while the remote image loads, so a recycled row does not keep
			// showing its previous picture.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.fragment_three_head).cacheInMemory(true).cacheOnDisk(true)
					.build();
			ImageLoader.getInstance().displayImage(
					((Account) items.get(paramInt))
							.getNickname(), holder.icon, options);
		}
		return paramView;
	}

}

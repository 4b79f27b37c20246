/*
 * Runs the home screen: the user's avatar, a banner gallery, a calendar, a list of door-open logs,
 * and a door button that sends an open request. initViews must run first, because initData and
 * setListeners use the views and the activity it stores. setListeners registers the avatar-update
 * receiver, then starts the banner, avatar and open-log loads. Request objects get this fragment,
 * and showOpenLogs, addBannerUrls and onOpenDoorResult take the parsed results. AvatarLoader and
 * DoorTimeoutTask share fields with the fragment and report back through handler messages 1 and 0.
 */
package com.norralio.accesscontrol.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.norralio.accesscontrol.MainActivity;
import com.norralio.accesscontrol.MessageActivity;
import com.norralio.accesscontrol.R;
import com.norralio.accesscontrol.adapter.EventListAdapter;
import com.norralio.accesscontrol.adapter.ImageGalleryAdapter;
import com.norralio.accesscontrol.base.BaseFragment;
import com.norralio.accesscontrol.helper.DateUtils;
import com.norralio.accesscontrol.helper.LocationHelper;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.helper.image.ImageHelper;
import com.norralio.accesscontrol.model.GroupListResponse;
import com.norralio.accesscontrol.model.MessageInfo;
import com.norralio.accesscontrol.model.UserProfile;
import com.norralio.accesscontrol.network.BannerRequest;
import com.norralio.accesscontrol.network.DoorCallbackRequest;
import com.norralio.accesscontrol.network.FragmentRequest;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.parser.ResultParser;
import com.norralio.accesscontrol.view.CircularImage;
import com.norralio.accesscontrol.view.CustomGallery;
import com.norralio.accesscontrol.view.MyCalendar;

import java.util.ArrayList;

public class MainFragment extends BaseFragment implements View.OnClickListener {

	final String tag = "MainFragment";
	
	/**
	 * addBannerUrls appends each banner URL here. loadBanners replaces it with a fresh empty list
	 * before each request, so the list must exist before addBannerUrls runs.
	 */
	public ArrayList bannerUrls;
	
	Activity activity;

	UserInfoReceiver receiver;

	CircularImage avatarImage;
	ImageView doorImage, msgImage;
	ImageView bannerImage;
	CustomGallery gallery;
	TextView emptyText;
	
	private ListView openLogList;
	private ImageGalleryAdapter bannerAdapter;
	private MyCalendar calendar;
	UserProfile userInfo;
	
	/**
	 * AvatarLoader's thread writes this field; MainHandler reads it and clears it when it handles
	 * message 1.
	 */
	Bitmap avatarBitmap;
	/**
	 * The no-argument Handler constructor ties the handler to the looper of the thread that
	 * creates the fragment.
	 */
	MainHandler handler = new MainHandler(this);

	float touchSlop = 20, swipeThreshold = 50;
	/**
	 * GalleryTouchListener sets these on every ACTION_DOWN.
	 */
	float downX, downY;
	
	/**
	 * Time of the last door request actually sent. It starts at zero, so the first tap always
	 * passes the 3000 ms check.
	 */
	private long lastOpenTime;
	
	@Override
	public int getLayoutId() {
		return R.layout.menu_fragment_content;
	}

	@Override
	public void initViews() {
		activity = getActivity();
		doorImage = (ImageView) activity.findViewById(R.id.door_image);
		bannerImage = (ImageView) activity.findViewById(R.id.banner_image);
		openLogList = (ListView) activity.findViewById(R.id.log_list_view);
		avatarImage = (CircularImage) activity.findViewById(R.id.mine_image);
		emptyText = (TextView) activity.findViewById(R.id.empty_text);
		msgImage = (ImageView) activity.findViewById(R.id.msg_image);
		
		calendar = (MyCalendar) activity.findViewById(R.id.my_calendar);
		gallery = (CustomGallery) activity.findViewById(R.id.banner_gallery);
		
		calendar.setMainFragment(this);
	}

	@Override
	public void initData() {
		
		doorImage.setOnClickListener(this);
		msgImage.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
	}

	@Override
	public void setListeners() {
		IntentFilter filter = new IntentFilter("com.norralio.accesscontrol.updateMainImage");
		receiver = new UserInfoReceiver(this);
		activity.registerReceiver(receiver, filter);

		doorImage.setImageResource(R.drawable.door);
		
		// userInfo must be loaded before loadBanners and the avatar check, because both read it.
		userInfo = UserPrefs.getInstance(activity).getUser();
		loadBanners();
		
		// A blank avatar URL shows the bundled default image and starts no download thread.
		if (VersionUtils.getInstance().isBlank(userInfo.avatarUrl)){
			avatarImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.mine_image));
		}
		else {
			loadAvatar();
		}

		// showOpenLogs dismisses this progress indicator when the open-log reply arrives.
		showProgress(getString(R.string.loading));
		userInfo = UserPrefs.getInstance(getActivity()).getUser();
		// The range runs from now to now plus 86,400,000 ms, so it covers today's and tomorrow's
		// dates in DateUtils' format.
		String endDate = DateUtils.formatDate(DateUtils.getCurrentTimeMillis() + 24 * 60 * 60 * 1000);
		String startDate = DateUtils.formatDate(DateUtils.getCurrentTimeMillis());
		//获取开锁明细
		String json = "{\'action\':\'GetUserOpenLog\',\'pare\':{\'uid\':\'" 
			+ userInfo.uid + "\',\'sdate\':\'"+startDate+"\',\'enddate\':\'"+endDate+"\',\'cuid\':\'\',\'page\':\'1\'}}";
		FragmentRequest fr = new FragmentRequest(RequestParams.getInstance(),
				getActivity(), json, MainFragment.this);
		startRequest(fr);
	}
	
	/**
	 * Each call starts a new thread; the result arrives later through handler message 1.
	 */
	final void loadAvatar() {

		new Thread(new AvatarLoader(this)).start();
	}
	
	private void loadBanners() {
		// Resetting the list keeps addBannerUrls from adding to URLs left over from an earlier
		// load.
		bannerUrls = new ArrayList();
		String json = "{'action':'GetBannerImage','pare':{'uid':'"+userInfo.uid+"'}}";
		BannerRequest cr = new BannerRequest(RequestParams.getInstance(), activity, json, this);
		startRequest(cr);
	}

	private void showBanners() {
		// With no URLs the adapter is not set, but the listeners below are still attached.
		if (bannerUrls != null && bannerUrls.size() > 0) {
			int urlCount = bannerUrls.size();
			bannerAdapter = new ImageGalleryAdapter(getActivity(), bannerUrls);
			gallery.setAutoMove(true);
			gallery.setAdapter(bannerAdapter);
			if (urlCount > 0) {
				// Index 0 matches the first item the gallery shows after setAdapter.
				Bitmap bitmap = ImageHelper.getInstance().getBannerBitmap(urlCount, 0, getActivity(), 
						R.drawable.circle_left_small, R.drawable.circle_light_small, 28);
				bannerImage.setImageBitmap(bitmap);
			}
			gallery.requestFocus();
		}
		gallery.setOnItemChanged(new GalleryChangeListener(this));
		gallery.setOnTouchListener(new GalleryTouchListener(this));
	}

	/**
	 * Null data or a null group list shows the empty text. Otherwise the same list feeds both the
	 * calendar and the log list. The calling thread then pauses 500 ms before the progress
	 * indicator is closed.
	 */
	public void showOpenLogs(GroupListResponse data) {
		if (data != null) {
			emptyText.setVisibility(View.GONE);
			ArrayList groups = data.groups;
			System.out.println("显示数据");
			if (groups != null) {

				calendar.setOpenDoorList(groups);
				openLogList.setAdapter(new EventListAdapter(activity, groups));
			}
			else {
				emptyText.setVisibility(View.VISIBLE);
			}
		}
		else {
			emptyText.setVisibility(View.VISIBLE);
		}
		
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		dismissProgress();
	}

	/**
	 * data must be non-null, and every element must be a MessageInfo whose text holds a banner
	 * URL. Any other element type throws ClassCastException.
	 */
	public void addBannerUrls(ArrayList data) {
		for (int i=0; i<data.size(); i++) {
			MessageInfo m = (MessageInfo) data.get(i);
			bannerUrls.add(m.text);
		}
		gallery.requestFocus();
		showBanners();
	}

	/**
	 * On failure, shows the server's message and stops. On success, reloads today's open log so
	 * the new entry appears. result.result must be non-null.
	 */
	public void onOpenDoorResult(ResultParser result) {
		if (result.result.success) {
			Toast.makeText(activity, getString(R.string.opendoor_success), Toast.LENGTH_SHORT).show();
		}
		else {
			Toast.makeText(activity, result.result.message, Toast.LENGTH_SHORT).show();
			return;
		}
		String endDate = DateUtils.formatDate(DateUtils.getCurrentTimeMillis() + 24 * 60 * 60 * 1000);
		String startDate = DateUtils.formatDate(DateUtils.getCurrentTimeMillis());
		//获取开锁明细
		String json = "{\'action\':\'GetUserOpenLog\',\'pare\':{\'uid\':\'" + userInfo.uid + "\',\'sdate\':\'"+startDate+"\',\'enddate\':\'"+endDate+"\',\'cuid\':\'\',\'page\':\'1\'}}";
		FragmentRequest fr = new FragmentRequest(RequestParams.getInstance(),
				getActivity(), json, MainFragment.this);
		startRequest(fr);
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.mine_image:
				//显示侧边栏menu
				((MainActivity) activity).toggleSlidingMenu();
				break;
			case R.id.door_image:
				// A user with this fixed name is turned away before the image changes or a timer
				// starts.
				if ("游客".equals(userInfo.name)) {
					Toast.makeText(activity, "请先绑定小区", Toast.LENGTH_SHORT).show();
					return;
				}
				// The image changes to the open state and the reset timer starts even when the
				// request below is throttled.
				doorImage.setImageResource(R.drawable.opened_door);
				startOpenTimer(System.currentTimeMillis());

				MobclickAgent.onEvent(activity, "main_open_door");

				// Example: taps at 0 s and 2 s send one request, and the second tap gets the limit
				// toast. lastOpenTime only moves when a request is sent, so a tap at 3.5 s (3500 >
				// 3000) goes through.
				if (System.currentTimeMillis() - lastOpenTime > 3000) {
					lastOpenTime = System.currentTimeMillis();
					LocationHelper helper = new LocationHelper(activity);
					// Coordinates become strings by concatenation with an empty string.
					String lon = helper.getLongitude()+"";
					String lat = helper.getLatitude()+"";
					
					//开门请求
					String json = "{\"action\":\"OpenOption\",\"pare\":{\"uid\":\"" + 
							userInfo.uid + "\",\"lon\":\"" + lon + "\",\"lat\":\"" + lat + "\"}}";
					
					DoorCallbackRequest dr = new DoorCallbackRequest(RequestParams.getInstance(), activity, json, this);
					startRequest(dr);
				}
				else {
					Toast.makeText(activity, getString(R.string.opendoor_limit), Toast.LENGTH_SHORT).show();
				}
				
				break;
			case R.id.msg_image:
				//打开消息列表
				MobclickAgent.onEvent(activity, "open_msg_list");
				Intent intent = new Intent(activity, MessageActivity.class);
				activity.startActivity(intent);
				break;
		}
	}

	/**
	 * Clears the calendar and the list with an empty list first, so old entries are not shown
	 * while loading. The start and end dates are both the given string, so the query covers that
	 * one date.
	 */
	public void refreshOpenLogs(String init) {
		System.out.println(init+":");
		ArrayList groups = new ArrayList();
		calendar.setOpenDoorList(groups);
		openLogList.setAdapter(new EventListAdapter(activity, groups));
		System.out.println(init);
		showProgress(getString(R.string.loading));
		String startDate = init;
		String endDate = init;
		//获取开锁明细
		String json = "{\'action\':\'GetUserOpenLog\',\'pare\':{\'uid\':\'" + userInfo.uid + "\',\'sdate\':\'"+startDate+"\',\'enddate\':\'"+endDate+"\',\'cuid\':\'\',\'page\':\'1\'}}";
		FragmentRequest fr = new FragmentRequest(RequestParams.getInstance(),
				getActivity(), json, MainFragment.this);
		startRequest(fr);
	}

	/**
	 * Every door tap starts its own timer thread.
	 */
	private void startOpenTimer(long startTime) {
		new Thread(new DoorTimeoutTask(this, startTime)).start();
	}

	@Override
	public void onDestroyView() {
		// Pairs with the registerReceiver call in setListeners, which must have run before this.
		activity.unregisterReceiver(receiver);
		super.onDestroyView();
	}
}

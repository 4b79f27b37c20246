/*
 * Lists a user's door-opening records for a date range and family member. initState shows today's
 * date in both date fields and requests the family group; showFamilySpinner fills the spinner from
 * that list. loadOpenLog asks for the next page of ten based on how many rows are already shown.
 * onOpenLogResult appends the rows to logList and refreshes through showLogs. Scrolling to the end
 * triggers onLoadMore, which runs ReloadRecordsTask after a one-second delay.
 */
package com.norralio.accesscontrol;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norralio.accesscontrol.adapter.UnlockAdapter;
import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.CommonUtils;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.model.Account;
import com.norralio.accesscontrol.model.GroupListResponse;
import com.norralio.accesscontrol.model.UserInfo;
import com.norralio.accesscontrol.model.UserProfile;
import com.norralio.accesscontrol.network.FamilyDoorRequest;
import com.norralio.accesscontrol.network.OpenDoorRequest;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.view.LoadListView;
import com.norralio.accesscontrol.view.LoadListener;

import java.util.ArrayList;

public class OpenDoorActivity extends BaseActivity implements View.OnClickListener,
		LoadListener {

	private UserProfile currentUser;
	private Spinner spinner;
	TextView startDateView;
	TextView endDateView;
	private ImageView backIcon;
	private TextView dateLabelView;
	private TextView emptyView;

	LoadListView listView;
	UnlockAdapter logAdapter;

	/**
	 * The family members behind spinner positions 2 and up, as last given to showFamilySpinner.
	 */
	ArrayList familyList;
	int startMonth;
	int startDay;
	int startYear;
	/**
	 * Grows across pages: onOpenLogResult only appends to it, so earlier pages stay in the list.
	 */
	ArrayList logList = new ArrayList();

	int selectedIndex;
	int year;
	int month;
	int day;
	int endYear;
	int endMonth;
	int endDay;

	// 获取开门的记录
	final void loadOpenLog(String sdate, String enddate, String cuid) {

		// 每页10条，计算要请求的页码
		int currentPageNumber = logAdapter.getCount() % 10 == 0 ? logAdapter
				.getCount() / 10 + 1 : logAdapter.getCount() / 10 + 2;
		// Page numbers are 1-based. With 0 rows it requests page 1, with 10 rows page 2, and with
		// 7 rows (a partial page) 7/10+2 = 2. logAdapter must already exist, which only showLogs
		// ensures.
		System.out.println(currentPageNumber);
		showLoadingDialog(getString(R.string.hint_loading));
		String pare = "{'uid':'" + currentUser.uid + "','sdate':'" + sdate
				+ "','enddate':'" + enddate + "','cuid':'" + cuid
				+ "','page':'" + currentPageNumber + "'}";
		String content = "{'action':'GetUserOpenLog','pare':" + pare + "}";
		sendRequest(new OpenDoorRequest(RequestParams.getInstance(), this,
				content));
	}

	final void showLogs(ArrayList items) {
		if (items.size() <= 0)
			emptyView.setVisibility(View.VISIBLE);
		// The list view and adapter are created on the first call only, and later calls just swap
		// the items. onOpenLogResult calls listView.onLoadComplete right after this, relying on
		// listView having been found here.
		if (logAdapter == null) {
			listView = (LoadListView) findViewById(R.id.list_door_log);
			listView.setInterface(this);
			logAdapter = new UnlockAdapter(this, items);
			listView.setAdapter(logAdapter);
		} else {
			logAdapter.setItems(items);
		}
	}

	@Override
	protected void initState(Bundle extraState) {
		currentUser = UserPrefs.getInstance(this).getUser();
		String currentDate = CommonUtils.getInstance().getCurrentDate();
		String intervals[] = currentDate.split("/");
		// Expects getCurrentDate to return year/month/day split by '/'; month is kept 1-based here
		// for the labels.
		year = Integer.parseInt(intervals[0]);
		month = Integer.parseInt(intervals[1]);
		day = Integer.parseInt(intervals[2]);
		// the start date held for EndDateSetListener's check begins as the shown start date, today
		startYear = year;
		// DatePickerDialog months are 0-based, so a month of 3 is held as 2 here.
		startMonth = month - 1;
		startDay = day;
		startDateView.setText(currentDate);
		endDateView.setText(currentDate);
		dateLabelView.setText(year + "." + month + "." + day);
		String content = "{\"action\":\"GetFamGroup\",\"pare\":{\"uid\":\""
				+ currentUser.uid + "\"}}";
		sendRequest(new FamilyDoorRequest(RequestParams.getInstance(), this,
				content));
		super.initState(extraState);
	}

	public void onOpenLogResult(GroupListResponse response) {
		dismissLoadingDialog();
		if (response == null) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			// Only a non-empty group list hides the empty view and appends to logList. An empty
			// one re-shows the rows already loaded, and either way the list's loading state is
			// ended.
			if (response.groups != null && response.groups.size() != 0) {
				emptyView.setVisibility(View.GONE);
				for (Account account : (ArrayList<Account>) response.groups) {
					logList.add(account);
				}
				showLogs(logList);
				listView.onLoadComplete();
			} else {
				showLogs(logList);
				listView.onLoadComplete();
			}
		}
	}

	public void showFamilySpinner(ArrayList items) {
		if (items != null) {
			familyList = items;
			// Two fixed entries come first, so spinner position p maps to familyList item p-2 and
			// positions 0 and 1 have no family entry. A null list leaves the spinner unchanged.
			String familyName[] = new String[items.size() + 2];
			familyName[0] = getString(R.string.hint_all);
			familyName[1] = getString(R.string.hint_me);
			for (int i = 0; i < items.size(); i++) {
				UserInfo item = (UserInfo) items.get(i);
				familyName[i + 2] = item.name;
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, familyName);
			spinner.setAdapter(adapter);
		}
	}

	@Override
	protected void initViews() {
		endDateView = (TextView) findViewById(R.id.text_end_date);
		emptyView=(TextView) findViewById(R.id.text_empty);
		dateLabelView = (TextView) findViewById(R.id.text_receiver_and_phone);
		startDateView = (TextView) findViewById(R.id.text_start_date);
		spinner = (Spinner) findViewById(R.id.spinner_family_choice);
		backIcon = (ImageView) findViewById(R.id.image_back);
		super.initViews();
	}

	@Override
	protected void initListeners() {
		startDateView.setOnClickListener(this);
		endDateView.setOnClickListener(this);
		spinner.setOnItemSelectedListener(spinnerListener);
		endDateView.addTextChangedListener(searchWatcher);
		backIcon.setOnClickListener(this);
		super.initListeners();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_door_open;
	}

	@Override
	public void onLoadMore() {
		// Delays the next load by one second before ReloadRecordsTask runs.
		new Handler().postDelayed(new ReloadRecordsTask(this), 1000L);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.image_back:
			ActivityStack.getInstance().finishActivity(this);
			break;
		case R.id.text_start_date:
			// Both pickers open at today's date, held in year/month/day, not at the dates
			// currently shown.
			new DatePickerDialog(this, startDateListener, year, month - 1, day)
					.show();
			break;
		case R.id.text_end_date:
			startDateView.getText().toString();
			new DatePickerDialog(this, endDateListener, year, month - 1,
					day).show();
			break;
		default:
			break;
		}
	}

	private TextWatcher searchWatcher = new OpenDoorTextWatcher(this);

	private AdapterView.OnItemSelectedListener spinnerListener = new DoorSelectListener(this);

	public String activityTag = "EditUserInfoActivity";

	private DatePickerDialog.OnDateSetListener startDateListener = new StartDateSetListener(this);
	private DatePickerDialog.OnDateSetListener endDateListener = new EndDateSetListener(this);

	@Override
	protected void onPause() {
		com.umeng.analytics.MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.umeng.analytics.MobclickAgent.onResume(this);
		super.onResume();
	}

}

/*
 * Shows the current user's family group and lets the user reorder it, add to it or join another
 * group. Every resume sends a GetFamGroup request, and showMembers replaces both the members list
 * and a cursor-backed adapter built from it. Save sends the member uids in their present order as
 * SortGroup, join sends the trimmed password as JoinGroup, and add opens AddFimalyActivity. Each
 * request shows the loading dialog first. A successful JoinGroup answer triggers a fresh load.
 */
package com.norralio.accesscontrol;

import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norralio.accesscontrol.base.BaseActivity;
import com.norralio.accesscontrol.helper.ActivityStack;
import com.norralio.accesscontrol.helper.UserPrefs;
import com.norralio.accesscontrol.helper.VersionUtils;
import com.norralio.accesscontrol.model.BaseResponse;
import com.norralio.accesscontrol.model.UserInfo;
import com.norralio.accesscontrol.model.UserProfile;
import com.norralio.accesscontrol.network.FamilyDoorRequest;
import com.norralio.accesscontrol.network.FamilyJoinRequest;
import com.norralio.accesscontrol.network.JoinFamilyGroupRequest;
import com.norralio.accesscontrol.network.RequestParams;
import com.norralio.accesscontrol.view.CircularImage;

import java.util.ArrayList;

/**
 * Family group: the members list (reloaded each time the screen shows), saving its order, adding
 * a member and joining another group by its password.
 */
public class JoinFramilyGroupActivity extends BaseActivity implements View.OnClickListener {

	View backButton;
	CircularImage avatarImage;
	TextView nameText;
	ListView sortListView;
	EditText groupPwdEdit;
	Button joinButton;
	Button addButton;
	Button saveButton;

	UserProfile currentUser;
	Bitmap avatarBitmap;
	/** Members in row order; JoinFamilyRefreshTask rebuilds it from the rows. */
	ArrayList<UserInfo> members = new ArrayList<UserInfo>();
	ArrayList<Integer> rowUids;
	JoinFamilyListAdapter memberAdapter;
	JoinFamilyHandler handler = new JoinFamilyHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_join_framily_group;
	}

	@Override
	protected void initViews() {
		backButton = findViewById(R.id.iv_family_back);
		avatarImage = (CircularImage) findViewById(R.id.iv_group_manager_head_image);
		nameText = (TextView) findViewById(R.id.iv_group_manager_name);
		sortListView = (ListView) findViewById(R.id.lv_family_members);
		groupPwdEdit = (EditText) findViewById(R.id.et_fimaly_pwd);
		joinButton = (Button) findViewById(R.id.bt_family_join);
		addButton = (Button) findViewById(R.id.bt_family_add);
		saveButton = (Button) findViewById(R.id.bt_family_save);
		super.initViews();
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		sortListView.setOnItemClickListener(new JoinFamilyItemClickListener(this));
		super.initListeners();
	}

	@Override
	protected void initState(Bundle savedInstanceState) {
		// getUser() must return a user here, because name and uid are read without a null check
		// and the uid goes into every request this screen sends.
		currentUser = UserPrefs.getInstance(this).getUser();
		nameText.setText(currentUser.name);
		if (!VersionUtils.getInstance().isBlank(currentUser.avatarUrl)) {
			// The avatar is fetched on its own thread only when a URL is set; with a blank URL the
			// avatar view stays as the layout defines it.
			new Thread(new JoinFamilyLoadImageTask(this)).start();
		}
		super.initState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume also shows a member added in AddFimalyActivity once the user
		// comes back to this screen.
		loadMembers();
	}

	final void loadMembers() {
		showLoadingDialog(getString(R.string.hint_loading));
		// For uid 12 the body is {"action":"GetFamGroup","pare":{"uid":"12"}}.
		String json = "{\"action\":\"GetFamGroup\",\"pare\":{\"uid\":\"" + currentUser.uid + "\"}}";
		sendRequest(new FamilyDoorRequest(RequestParams.getInstance(), this, json));
	}

	/**
	 * A null list leaves the current rows and members untouched. Otherwise members is replaced
	 * rather than appended to, and each item becomes one cursor row.
	 */
	public void showMembers(ArrayList items) {
		if (items != null) {
			members = new ArrayList<UserInfo>();
			// Cursor adapters need the "_id" column. The uid is stored under "level", which the
			// adapter binds to R.id.ll.
			MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "name", "level" });
			for (int i = 0; i < items.size(); i++) {
				UserInfo member = (UserInfo) items.get(i);
				members.add(member);
				// Example: the third member with uid 7 becomes the row {2, its name, 7}.
				cursor.addRow(new Object[] { i, member.name, member.uid });
			}
			// A new adapter is built on every load, so rows from an earlier group never mix with
			// the new ones.
			memberAdapter = new JoinFamilyListAdapter(this, this, R.layout.item_user_info, cursor,
					new String[] { "name", "level" }, new int[] { R.id.tv_uname, R.id.ll }, 0);
			sortListView.setAdapter(memberAdapter);
		}
	}

	/** SortGroup answer. */
	public void onUpdateGroupResult(BaseResponse result) {
		Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
	}

	/** JoinGroup answer; after a join the list shows the new group. */
	public void onAddMemberResult(BaseResponse result) {
		Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
		if (result.success) {
			loadMembers();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_family_back:
			// Back closes the screen through ActivityStack, the same way the other screens' back
			// buttons do.
			ActivityStack.getInstance().finishActivity(this);
			break;
		case R.id.bt_family_add:
			startActivity(new Intent(this, AddFimalyActivity.class));
			break;
		case R.id.bt_family_save:
			// The order is taken from the list as it stands now, before the task rebuilds members
			// from the rows.
			String ids = "";
			// With uids 3, 8 and 5 this builds "3,8,5". An empty list builds "" and SortGroup is
			// still sent.
			for (int i = 0; i < members.size(); i++) {
				ids += (i == 0 ? "" : ",") + members.get(i).uid;
			}
			new Thread(new JoinFamilyRefreshTask(this)).start();
			showLoadingDialog(getString(R.string.hint_loading));
			// For uid 12 and the ids above, the body is
			// {"action":"SortGroup","pare":{"uid":"12","ids":"3,8,5"}}.
			String sortJson = "{\"action\":\"SortGroup\",\"pare\":{\"uid\":\"" + currentUser.uid + "\",\"ids\":\""
					+ ids + "\"}}";
			sendRequest(new FamilyJoinRequest(RequestParams.getInstance(), this, sortJson));
			break;
		case R.id.bt_family_join:
			showLoadingDialog(getString(R.string.hint_loading));
			// The password is trimmed before it goes into the request; an empty field is sent as
			// an empty pwd with no local check.
			String joinJson = "{\"action\":\"JoinGroup\",\"pare\":{\"uid\":\"" + currentUser.uid + "\",\"pwd\":\""
					+ groupPwdEdit.getText().toString().trim() + "\"}}";
			sendRequest(new JoinFamilyGroupRequest(RequestParams.getInstance(), this, joinJson));
			break;
		}
	}
}

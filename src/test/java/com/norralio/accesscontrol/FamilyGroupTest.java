/*
 * Drives the family screen and the add-member form through the test driver, then checks both the
 * rows on screen and the users stored on the test server. rowNames reads the member list by
 * building each adapter row and taking its name text. addMember goes from the family screen
 * through the form and back, and waits until the new name is listed. The tests chain these steps:
 * listing and adding members, then opening and deleting one; joining by group password and saving
 * a reordered list; adding with the contact picker and a photo; and the form's field checks, which
 * must create no user.
 */
package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import com.norralio.accesscontrol.model.UserInfo;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;


/** Job 7: the family group screen and the add-member form. */
public class FamilyGroupTest extends AppTestBase {

	/**
	 * Builds every position through the adapter rather than reading the list's child views, so
	 * rows scrolled off screen still count. With no adapter the loop never runs and the result is
	 * empty.
	 */
	List<String> rowNames() {
		ListView list = (ListView) driver.find("lv_family_members");
		List<String> names = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_uname)).getText()
					.toString());
		return names;
	}

	/** On the family screen: adds a member through the form; back on the family screen. */
	void addMember(String name, String phone, String pwd) {
		driver.tap("bt_family_add");
		assertTrue(driver.top() instanceof AddFimalyActivity);
		driver.type("familyname_edit", name);
		driver.type("phone_edit", phone);
		driver.type("pass_edit", pwd);
		driver.tap("submit_button");
		// Both parts must hold at once: the form has returned to the family screen, and the
		// reloaded list holds the new name. This lets callers look the row up by name straight
		// afterwards.
		assertTrue(driver.waitFor(() -> driver.top() instanceof JoinFramilyGroupActivity
				&& rowNames().contains(name), 8000));
	}

	@Test
	public void membersListedAddedShownAndDeleted() {
		login("13800138001");
		driver.tap("rl_header_layout");
		assertTrue(driver.top() instanceof JoinFramilyGroupActivity);
		assertTrue(driver.waitFor(() -> rowNames().contains("李娜") && rowNames().contains("张小明"), 8000));

		// The name ends with the phone's tail from index 7, so each fresh phone gives a name that
		// earlier runs can't have left in the shared list.
		String phone = freshPhone(), name = "王芳" + phone.substring(7);
		addMember(name, phone, "4321");
		JSONObject added = serverUser(phone);
		assertEquals(name, added.optString("name"));
		assertEquals("4321", added.optString("pas"));
		assertEquals(1, added.optInt("family"));

		// The row is found by name because the new member's position depends on the order the
		// server returns.
		driver.tapRow("lv_family_members", rowNames().indexOf(name));
		assertTrue(driver.top() instanceof ShowUserInfoActivity);
		assertTrue(driver.waitFor(() -> phone.equals(((TextView) driver.find("text_user_phone")).getText().toString()), 8000));
		assertEquals(name, ((TextView) driver.find("text_user_name")).getText().toString());

		driver.tap("btn_user_delete");
		driver.tap("btn_confirm");
		// Deletion is checked on the server first, then on screen. A seeded member must still be
		// listed, so an empty reload can't pass as a deleted row.
		assertTrue(driver.waitFor(() -> serverUser(phone) == null, 8000));
		assertTrue(driver.waitFor(() -> driver.top() instanceof JoinFramilyGroupActivity && !rowNames().contains(name)
				&& rowNames().contains("李娜"), 8000));
	}

	@Test
	public void joinGroupByPasswordThenSaveOrder() {
		String phone = freshPhone();
		login(phone);
		JoinFramilyGroupActivity family = driver.launch(JoinFramilyGroupActivity.class);
		driver.type("et_fimaly_pwd", "000000");
		driver.tap("bt_family_join");
		assertTrue(driver.waitFor(() -> "家庭组密码错误".equals(driver.toasts()), 8000));
		// A wrong group password must leave the user in no family (0) and only show the error
		// toast.
		assertEquals(0, serverUser(phone).optInt("family"));
		driver.type("et_fimaly_pwd", "668899");
		driver.tap("bt_family_join");
		// The right password puts the user in family 1, so the group's existing member shows up in
		// the list.
		assertTrue(driver.waitFor(() -> rowNames().contains("张伟"), 8000));
		assertEquals(1, serverUser(phone).optInt("family"));

		// two members of this test's own; the user moves the second above the first, then saves
		String a = "甲" + phone.substring(7), b = "乙" + phone.substring(7);
		// The form accepts an empty password here, unlike the three-character one that
		// addMemberFieldRules sees refused.
		addMember(a, freshPhone(), "");
		addMember(b, freshPhone(), "");
		ArrayList<UserInfo> moved = new ArrayList<>(family.members);
		int ia = rowNames().indexOf(a), ib = rowNames().indexOf(b);
		// Moving b to a's index puts it directly above a. For example, with a at 3 and b at 4,
		// remove(4) takes b out and add(3, b) shifts a to 4.
		moved.add(ia, moved.remove(ib));
		// The reorder goes through the activity's own display method rather than a drag gesture.
		// The rows must then show b above a.
		family.showMembers(moved);
		assertTrue(rowNames().indexOf(b) < rowNames().indexOf(a));
		// the list scrolled to its end when saving: every member is kept, in row order
		ListView list = (ListView) driver.find("lv_family_members");
		// Selecting the last row scrolls the first rows off screen, so the save has to send
		// members that are not visible as well.
		list.setSelection(list.getCount() - 1);
		driver.settle(100);
		driver.tap("bt_family_save");
		assertTrue(driver.waitFor(() -> "排序成功".equals(driver.toasts()), 8000));
		driver.settle(300);
		List<String> kept = new ArrayList<>();
		family.members.forEach(m -> kept.add(m.name));
		// After the save, the activity's member names must match the displayed rows one for one
		// and in the same order.
		assertEquals(rowNames(), kept);

		driver.back();
		// A fresh launch reloads from the server, so the order check that follows proves the saved
		// order persisted, not just the in-memory list.
		driver.launch(JoinFramilyGroupActivity.class);
		assertTrue(driver.waitFor(() -> rowNames().contains(a), 8000));
		assertTrue(rowNames().indexOf(b) < rowNames().indexOf(a));
	}

	@Test
	public void addMemberWithContactPickerAndFacePhoto() {
		login("13800138001");
		driver.launch(AddFimalyActivity.class);
		driver.tap("contact_button2");
		// The first recorded outside intent must read as the pick action, then the contacts URI,
		// then null.
		assertEquals(Intent.ACTION_PICK + " " + ContactsContract.Contacts.CONTENT_URI + " null", driver.outside.get(0));

		driver.tap("avatar_image");
		TakePhotoActivity photo = (TakePhotoActivity) driver.top();
		// The photo screen must carry the add-member form as its origin, and once the photo is
		// taken the form must be back on top.
		assertEquals("addFimalyActivity", photo.fromActivity);
		String file = takePhoto();
		assertTrue(driver.waitFor(() -> driver.top() instanceof AddFimalyActivity, 10000));

		String phone = freshPhone();
		driver.type("familyname_edit", "钱红");
		driver.type("phone_edit", phone);
		driver.tap("submit_button");
		assertTrue(driver.waitFor(() -> serverUser(phone) != null, 8000));
		// No password is typed here. The stored url must be the taken photo's file name under
		// uploads/.
		assertEquals("uploads/" + file, serverUser(phone).optString("url"));
	}

	@Test
	public void addMemberFieldRules() {
		login("13800138001");
		driver.launch(AddFimalyActivity.class);
		// The user count is taken before any submit, so the final comparison proves that none of
		// the refused submits created a user.
		int users = server.users().size();
		driver.tap("submit_button");
		// Each field is checked in turn: name, then phone, then password length. Each toast
		// appears only once the field before it has been filled.
		assertEquals("请输入家人姓名", driver.toasts());
		driver.type("familyname_edit", "孙丽");
		driver.tap("submit_button");
		assertEquals("请输入家人手机号", driver.toasts());
		driver.type("phone_edit", freshPhone());
		// Three characters is one short of the four-character minimum that the toast names.
		driver.type("pass_edit", "abc");
		driver.tap("submit_button");
		assertEquals("密码长度不能少于4位", driver.toasts());
		// Settling gives any stray request time to finish before the user counts are compared.
		driver.settle(500);
		assertEquals(users, server.users().size());
		assertTrue(driver.top() instanceof AddFimalyActivity);
	}
}

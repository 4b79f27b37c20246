/*
 * Persists the logged-in user's profile in the private "user" shared preferences. saveUser writes
 * every field plus a login flag, getUser rebuilds a UserProfile from the same keys, and clearUser
 * wipes everything. Writers and readers must agree on the key strings.
 */
package com.norralio.accesscontrol.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.norralio.accesscontrol.model.UserProfile;

public class UserPrefs {
	static SharedPreferences prefs;
	static UserPrefs instance;

	public static UserPrefs getInstance(Context context) {
		// The preferences handle is static and is reassigned on every call, so the instance always
		// uses the most recent context's store.
		prefs = context.getSharedPreferences("user", context.MODE_PRIVATE);
		if (instance == null)
			instance = new UserPrefs();
		return instance;
	}

	public void saveUser(UserProfile user) {
		if (user == null || "".equals(user))
			return;
		// All fields and the login flag go in one synchronous commit. Keys such as "pas", "url"
		// and "nfccard" differ from the field names and must match those read in getUser.
		prefs.edit().putBoolean("isLogin", true).putInt("uid", user.uid)
				.putString("hname", user.hname)
				.putString("haddress", user.haddress)
				.putString("hcontent", user.hcontent)
				.putString("hphone", user.hphone)
				.putString("uname", user.uname)
				.putString("dname", user.dname)
				.putString("name", user.name)
				.putString("phone", user.phone)
				.putString("pas", user.password)
				.putString("url", user.avatarUrl)
				.putString("hxLoginName", user.hxLoginName)
				.putString("sex", user.sex).putString("birthday", user.birthday)
				.putString("nfccard", user.nfcCard)
				.putString("frole", user.frole)
				.commit();
	}

	public boolean isLoggedIn() {
		return prefs.getBoolean("isLogin", false);
	}

	/**
	 * Keys that are missing give uid -1 and empty strings. The login flag is not copied into the
	 * profile.
	 */
	public UserProfile getUser() {
		UserProfile user = new UserProfile();
		user.uid = prefs.getInt("uid", -1);
		user.haddress = prefs.getString("haddress", "");
		user.hname = prefs.getString("hname", "");
		user.hcontent = prefs.getString("hcontent", "");
		user.hphone = prefs.getString("hphone", "");
		user.uname = prefs.getString("uname", "");
		user.dname = prefs.getString("dname", "");
		user.name = prefs.getString("name", "");
		user.phone = prefs.getString("phone", "");
		user.avatarUrl = prefs.getString("url", "");
		user.password = prefs.getString("pas", "");
		user.hxLoginName = prefs.getString("hxLoginName", "");
		user.birthday = prefs.getString("birthday", "");
		user.sex = prefs.getString("sex", "");
		user.nfcCard = prefs.getString("nfccard", "");
		user.frole = prefs.getString("frole", "");
		return user;
	}

	public void clearUser() {
		// The clear and the flag write are two separate commits. Afterwards only isLogin=false
		// remains, so isLoggedIn reads false and getUser returns defaults.
		prefs.edit().clear().commit();
		prefs.edit().putBoolean("isLogin", false).commit();
	}
}

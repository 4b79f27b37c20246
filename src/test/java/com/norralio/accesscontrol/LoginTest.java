package com.norralio.accesscontrol;

import static org.junit.Assert.assertEquals;

import com.norralio.accesscontrol.helper.UserPrefs;

import org.junit.Test;

public class LoginTest extends AppTestBase {

	@Test
	public void knownPhoneLogsInWithTheSmsCode() {
		MainActivity home = login("13800138001");
		assertEquals("张伟", UserPrefs.getInstance(home).getUser().name);
	}
}

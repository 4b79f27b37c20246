// Stand-in for com.hyphenate.chat.EMOptions of the Hyphenate (Easemob) chat/call cloud SDK:
// the options EMClient.init takes.
package com.hyphenate.chat;

public class EMOptions {

	/**
	 * Nothing in this stub reads either field, so both setters change nothing.
	 */
	private boolean acceptInvitationAlways;
	private boolean autoLogin = true;

	public void setAcceptInvitationAlways(boolean value) {
		acceptInvitationAlways = value;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}
}

// Stand-in for com.hyphenate.chat.EMImageMessageBody of the Hyphenate (Easemob) chat/call cloud
// SDK: a picture message's body (local path, remote URL, and the share secret the download sends).
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMMessageBody {

	private String localUrl;
	private String remoteUrl;
	private String secret;

	public EMImageMessageBody(File imageFile) {
		localUrl = imageFile.getPath();
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public void setRemoteUrl(String remoteUrl) {
		this.remoteUrl = remoteUrl;
	}

	/**
	 * Nothing in this stub sets secret, so this always returns null.
	 */
	public String getSecret() {
		return secret;
	}

	@Override
	public String toString() {
		return "image:" + localUrl + ",remoteurl:" + remoteUrl;
	}
}

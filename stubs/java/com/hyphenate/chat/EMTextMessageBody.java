// Stand-in for com.hyphenate.chat.EMTextMessageBody of the Hyphenate (Easemob) chat/call cloud
// SDK: a text message's body.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

	private final String message;

	public EMTextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "txt:\"" + message + "\"";
	}
}

// Stand-in for com.hyphenate.chat.EMMessage of the Hyphenate (Easemob) chat/call cloud SDK: one
// chat message (type, sender, receiver, body).
package com.hyphenate.chat;

public class EMMessage {

	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
	}

	private final Type type;
	private String from;
	private String to;
	private EMMessageBody body;

	private EMMessage(Type type) {
		this.type = type;
	}

	/** A text message to {@code to}, from the signed-in user. */
	public static EMMessage createTxtSendMessage(String content, String to) {
		EMMessage message = new EMMessage(Type.TXT);
		message.from = EMClient.getInstance().getCurrentUser();
		message.to = to;
		message.body = new EMTextMessageBody(content);
		return message;
	}

	/** An incoming message of the given type, to the signed-in user (set from and the body). */
	public static EMMessage createReceiveMessage(Type type) {
		EMMessage message = new EMMessage(type);
		message.to = EMClient.getInstance().getCurrentUser();
		return message;
	}

	public Type getType() {
		return type;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public EMMessageBody getBody() {
		return body;
	}

	public void addBody(EMMessageBody body) {
		this.body = body;
	}

	@Override
	public String toString() {
		return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
	}
}

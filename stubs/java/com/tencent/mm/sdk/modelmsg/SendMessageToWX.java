// Stand-in for com.tencent.mm.sdk.modelmsg.SendMessageToWX of the WeChat share SDK: the request
// that shares a message into WeChat.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {

	public static class Req {

		/** Share into a chat. */
		public static final int WXSceneSession = 0;

		public String transaction;

		public WXMediaMessage message;

		public int scene;
	}
}

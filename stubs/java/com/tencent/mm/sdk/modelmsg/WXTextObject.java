// Stand-in for com.tencent.mm.sdk.modelmsg.WXTextObject of the WeChat share SDK: a text to share.
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {

	public String text;
}

// Stand-in for com.tencent.mm.sdk.modelmsg.WXMediaMessage of the WeChat share SDK (an AAR for
// sharing into the WeChat app): the message shared.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	public interface IMediaObject {
	}

	public IMediaObject mediaObject;

	public String description;
}

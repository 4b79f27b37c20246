// Stand-in for com.tencent.mm.sdk.openapi.IWXAPI of the WeChat share SDK: the handle to the
// WeChat app.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}

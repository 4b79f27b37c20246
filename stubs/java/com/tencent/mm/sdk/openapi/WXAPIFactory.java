// Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory of the WeChat share SDK. WeChat is another
// app: sendReq hands the shared text to it (package com.tencent.mm) by an ACTION_SEND intent.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXTextObject;

public class WXAPIFactory {

	/**
	 * In this stub, appId and checkSignature go unused, registerApp only logs and returns true,
	 * and sendReq shares only text, else the description.
	 */
	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {

			@Override
			public boolean registerApp(String id) {
				Log.d("WXAPI", "registerApp " + id);
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				if (req == null || req.message == null) {
					return false;
				}
				String text = req.message.mediaObject instanceof WXTextObject
						? ((WXTextObject) req.message.mediaObject).text : req.message.description;
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, text);
				intent.setPackage("com.tencent.mm");
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				try {
					context.startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e) {
					Log.w("WXAPI", "WeChat not installed", e);
					return false;
				}
			}
		};
	}
}

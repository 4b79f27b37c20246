// Stand-in for com.hyphenate.EMCallBack of the Hyphenate (Easemob) chat/call cloud SDK:
// the result callback of the SDK's asynchronous calls (login, file download).
package com.hyphenate;

public interface EMCallBack {

	void onSuccess();

	void onError(int code, String error);

	void onProgress(int progress, String status);
}

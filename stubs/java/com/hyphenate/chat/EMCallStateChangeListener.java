// Stand-in for com.hyphenate.chat.EMCallStateChangeListener of the Hyphenate (Easemob) chat/call
// cloud SDK: the listener EMCallManager tells of call state changes (spellings as the SDK has them).
package com.hyphenate.chat;

public interface EMCallStateChangeListener {

	enum CallState {
		IDLE, CONNECTING, CONNECTED, ACCEPTED, DISCONNNECTED, NETWORK_UNSTABLE, NETWORK_NORMAL,
		VOICE_PAUSE, VOICE_RESUME, VIDEO_PAUSE, VIDEO_RESUME
	}

	enum CallError {
		ERROR_NONE, ERROR_TRANSPORT, ERROR_UNAVAILABLE, REJECTED, ERROR_NORESPONSE, ERROR_BUSY
	}

	void onCallStateChanged(CallState callState, CallError error);
}

// Stand-in for com.hyphenate.chat.EMCallManager of the Hyphenate (Easemob) chat/call cloud SDK.
// There is no camera device or media stream behind it: an incoming call is the broadcast whose
// action getIncomingCallBroadcastAction() returns (extras "from" and "type"); answer, reject and
// end tell the registered EMCallStateChangeListeners (ACCEPTED; DISCONNNECTED).
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.media.EMLocalSurfaceView;
import com.hyphenate.media.EMOppositeSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {

	/** The incoming call broadcast's action. */
	public static final String INCOMING_CALL_ACTION = "com.hyphenate.action.incoming.call";

	/** The listeners the app registered, in order. */
	public final List<EMCallStateChangeListener> listeners = new CopyOnWriteArrayList<EMCallStateChangeListener>();

	private EMLocalSurfaceView localSurface;
	private EMOppositeSurfaceView oppositeSurface;

	/** Video-call helper; the app only holds it. */
	public class EMVideoCallHelper {
	}

	private final EMVideoCallHelper videoCallHelper = new EMVideoCallHelper();

	public String getIncomingCallBroadcastAction() {
		return INCOMING_CALL_ACTION;
	}

	public void addCallStateChangeListener(EMCallStateChangeListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Only stores the two views and renders nothing into them, unlike the SDK, which draws the
	 * camera and the remote video there.
	 */
	public void setSurfaceView(EMLocalSurfaceView localSurface, EMOppositeSurfaceView oppositeSurface) {
		this.localSurface = localSurface;
		this.oppositeSurface = oppositeSurface;
	}

	public EMVideoCallHelper getVideoCallHelper() {
		return videoCallHelper;
	}

	public void answerCall() {
		notifyState(EMCallStateChangeListener.CallState.ACCEPTED, EMCallStateChangeListener.CallError.ERROR_NONE);
	}

	public void rejectCall() {
		notifyState(EMCallStateChangeListener.CallState.DISCONNNECTED, EMCallStateChangeListener.CallError.REJECTED);
	}

	public void endCall() {
		notifyState(EMCallStateChangeListener.CallState.DISCONNNECTED, EMCallStateChangeListener.CallError.ERROR_NONE);
	}

	/**
	 * Listeners are called at once on the caller's thread, before answer, reject or end returns;
	 * the SDK reports state changes later from its own thread.
	 */
	private void notifyState(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
		Log.d("EMCallManager", "call state " + state + " (" + error + ")");
		for (EMCallStateChangeListener listener : listeners) {
			listener.onCallStateChanged(state, error);
		}
	}
}

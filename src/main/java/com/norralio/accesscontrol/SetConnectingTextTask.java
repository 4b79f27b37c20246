/*
 * Runs on the UI thread for the CONNECTING state and only changes the status text.
 */
package com.norralio.accesscontrol;

class SetConnectingTextTask implements Runnable {
    final CallStateListener callListener;

    SetConnectingTextTask(CallStateListener callListener) {
        this.callListener = callListener;
    }

    @Override
    public void run() {
        callListener.activity.statusText.setText("正在连接");
    }
}

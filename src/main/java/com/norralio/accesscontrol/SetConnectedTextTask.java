/*
 * Runs on the UI thread for the CONNECTED state and only changes the status text.
 */
package com.norralio.accesscontrol;

class SetConnectedTextTask implements Runnable {
    final CallStateListener callListener;

    SetConnectedTextTask(CallStateListener callListener) {
        this.callListener = callListener;
    }

    @Override
    public void run() {
        callListener.activity.statusText.setText("双方已经建立连接");
    }
}

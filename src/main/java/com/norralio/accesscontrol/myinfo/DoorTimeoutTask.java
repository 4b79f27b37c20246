/*
 * Resets the door image after a tap: waits on a background thread until three seconds have passed
 * since startTime, then sends message 0 to MainHandler.
 */
package com.norralio.accesscontrol.myinfo;

class DoorTimeoutTask implements Runnable {
	final MainFragment outer;

	private final long startTime;
	
	DoorTimeoutTask(MainFragment mainfragment, long startTime) {
		outer=mainfragment;
		this.startTime = startTime;
	}

	public void run() {
		// A startTime of zero or less skips the loop, so no message is sent. Checks run once per
		// second, so a tap at time T is reset at about T+3 to T+4 seconds.
		while (startTime > 0) {
			if (System.currentTimeMillis() - startTime < 3000) {
				//等待
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			else {
				//已超过3秒
				outer.handler.sendEmptyMessage(0);
				break;
			}
		}
	}
}

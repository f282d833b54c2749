/*
 * Main-thread end of the splash delay: on message 1 it opens the guide on first run or the main
 * screen otherwise, then finishes the splash so back does not return to it.
 */
package com.solveza.library.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Intent intent = new Intent();
			if (activity.isFirstRun) {
				intent.setClass(activity, GuideActivity.class);
			} else {
				intent.setClass(activity, MainActivity.class);
			}
			activity.startActivity(intent);
			activity.finish();
			break;
		default:
			break;
		}
	}
}

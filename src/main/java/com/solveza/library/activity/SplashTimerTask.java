package com.solveza.library.activity;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	final SplashActivity activity;

	SplashTimerTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs on the Timer thread; the handler moves the navigation onto the main thread.
		activity.handler.sendMessage(activity.handler.obtainMessage(1));
	}
}

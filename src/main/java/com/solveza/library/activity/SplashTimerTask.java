package com.solveza.library.activity;

import java.util.Timer;
import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	final SplashActivity activity;
	private final Timer timer;

	SplashTimerTask(SplashActivity activity, Timer timer) {
		this.activity = activity;
		this.timer = timer;
	}

	@Override
	public void run() {
		// Runs on the Timer thread; the handler moves the navigation onto the main thread.
		activity.handler.sendMessage(activity.handler.obtainMessage(1));
		// The task runs once; cancelling its timer lets the timer's thread end.
		timer.cancel();
	}
}

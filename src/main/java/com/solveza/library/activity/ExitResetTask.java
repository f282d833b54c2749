package com.solveza.library.activity;

import java.util.Timer;
import java.util.TimerTask;

class ExitResetTask extends TimerTask {
	final BaseActivity activity;
	private final Timer timer;
	
	ExitResetTask(BaseActivity activity, Timer timer){
		this.activity = activity;
		this.timer = timer;
	}
	
	/**
	 * Runs on the Timer thread; clearing the flag makes the next back press show the toast again.
	 * Cancelling its timer then lets that thread end.
	 */
	@Override
	public void run() {
		activity.exitPressed = false;
		timer.cancel();
	}

}

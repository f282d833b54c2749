package com.solveza.library.activity;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {
	final BaseActivity activity;
	
	ExitResetTask(BaseActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Runs on the Timer thread; clearing the flag makes the next back press show the toast again.
	 */
	@Override
	public void run() {
		((BaseActivity)activity).exitPressed = false;
	}

}

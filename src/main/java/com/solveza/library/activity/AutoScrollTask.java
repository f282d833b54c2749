/*
 * Steps the main screen's ad pager back and forth every three seconds, updating state it shares
 * with MainActivity and MainHandler.
 */
package com.solveza.library.activity;

class AutoScrollTask implements Runnable {
	final MainActivity activity;

	AutoScrollTask(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (!activity.reversing) {
			activity.currentIndex++;
			// From page 1 the index runs 2, 3, 4, 3, 2, 1 and repeats.
			if (activity.currentIndex == 4) {
				activity.reversing = true;
			}
		} else {
			activity.currentIndex--;
			if (activity.currentIndex == 1) {
				activity.reversing = false;
			}
		}
		activity.handler.sendEmptyMessage(1);
		activity.handler.postDelayed(activity.autoScrollTask, 3 * 1000L);
	}
}

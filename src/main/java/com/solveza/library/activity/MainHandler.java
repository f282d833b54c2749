/*
 * Runs on the main thread and applies work to MainActivity's carousel. Message 100 delivers the
 * fetched ads, message 1 is an auto-scroll step from AutoScrollTask, and message 2 refreshes the
 * adapter.
 */
package com.solveza.library.activity;

import android.os.Handler;
import android.os.Message;

import com.solveza.library.entity.AdEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class MainHandler extends Handler {
	final MainActivity activity;
	
	MainHandler(MainActivity activity){
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			List<AdEntity> adResult = (List<AdEntity>) msg.obj;
			if (adResult != null && adResult.size() > 0) {
				activity.adEntities.addAll(adResult);

				// Mirror copies: the last ad goes to the front, then the first real ad, now at
				// index 1, goes to the end. For example, A,B,C,D becomes D,A,B,C,D,A to match the
				// six pages.
				activity.adEntities.add(0, activity.adEntities.get(activity.adEntities.size() - 1));
				activity.adEntities.add(activity.adEntities.size(), activity.adEntities.get(1));

				int index = 0;
				for (AdEntity entity : activity.adEntities) {
					// adViews has six entries, so this loop needs at most four fetched ads; each
					// view is tagged with its URL's hash code before the image loads.
					activity.adViews.get(index).setTag(String
							.valueOf(entity.getPicpath().hashCode()));
					ImageLoader.getInstance()
							.displayImage(entity.getPicpath(),
									activity.adViews.get(index));
					activity.adPagerAdapter.refresh();
					index++;
				}
			}
			break;

		case 1:
			if (activity.adViewPager != null)
				activity.adViewPager.setCurrentItem(activity.currentIndex);
			activity.updateIndicator();
			break;

		case 2:
			activity.adPagerAdapter.refresh();
			break;
		default:
			break;
		}
	}
}

/*
 * Delivers list loader answers to ListBaseActivity: code 100 shows the footer and passes the data
 * on, and code 101 shows a toast and the empty view.
 */
package com.solveza.library.activity.list;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

@SuppressLint("HandlerLeak")
class ListHandler extends Handler {

    final ListBaseActivity activity;
	
	ListHandler(ListBaseActivity activity) {
        this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100: // 返回数据
            activity.showFooter();
            // A visible spinner marks a refresh, so old rows go before the new ones are added.
            if (activity.isRefreshing()) {
                activity.clearData();
            }
            activity.onDataLoaded(msg.obj);
			break;
		case 101:
            Toast.makeText(activity.getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
            // A next page that failed (canLoadMore is false only while one loads) is asked for again.
            if (!activity.canLoadMore) {
                activity.pageIndex--;
            }
            activity.hideFooter();
            activity.showEmptyView();
			break;
		}
        // Runs for every code, so each answer ends the load and allows loading more again.
        activity.refreshAdapter();
        activity.loadMoreRequested = false;
        activity.canLoadMore = true;
        activity.setIdle();
	}
	
}

/*
 * Triggers the next page in two steps: reaching the last row only marks a request, and the page is
 * loaded when scrolling comes to rest, with canLoadMore shut until ListHandler opens it again.
 */
package com.solveza.library.activity.list;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class LoadMoreScrollListener implements OnScrollListener {

    final ListBaseActivity activity;

    LoadMoreScrollListener(ListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Positions count from 0 and include the footer, so with 20 rows plus a footer the last
        // position 20 gives 21, equal to the total.
        int lastVisibleItem = activity.listView.getLastVisiblePosition() + 1;
        if (activity.canLoadMore && lastVisibleItem == totalItemCount) {
            activity.loadMoreRequested = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (activity.loadMoreRequested && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            activity.canLoadMore = false;
            activity.pageIndex++;
            activity.loadPage(activity.pageIndex);
        }
    }
}

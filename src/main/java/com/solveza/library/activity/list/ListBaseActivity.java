/*
 * Base for paged list screens with pull-to-refresh and a load-more footer. A subclass refresh
 * calls startLoading and loads page 0 through a loader given getHandler; LoadMoreScrollListener
 * raises pageIndex and calls loadPage at the end of the list; ListHandler hands each answer to
 * onDataLoaded, then resets the flags and calls setIdle. canLoadMore, loadMoreRequested and
 * pageIndex are shared with those two classes.
 */
package com.solveza.library.activity.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solveza.library.R;
import com.solveza.library.activity.BaseActivity;
import com.solveza.library.activity.ListClickType;
import com.solveza.library.activity.ListItemClickListener;
import com.solveza.library.activity.ViewInject;

public  abstract class ListBaseActivity extends BaseActivity implements
		OnRefreshListener {

    @ViewInject(viewId = android.R.id.list)
    ListView listView;

	@ViewInject(viewId = R.id.swipe_refresh_layout)
	private SwipeRefreshLayout refreshLayout;

	@ViewInject(viewId = R.id.list_iv_empty_hint)
	private ImageView emptyHint;

	private View footerView;

	private ListHandler handler = new ListHandler(this);

	/**
	 * False only while a next-page request is out; ListHandler sets it back on every message.
	 */
	boolean canLoadMore = true;
	/**
	 * Set once the last row is visible, and acted on when scrolling stops.
	 */
	boolean loadMoreRequested = false;
	/**
	 * Cleared by startLoading and restored by setIdle; subclasses ignore pulls while it is false.
	 */
	private boolean idle = true;
	private String columnIndex;
	int pageIndex = 0;

	final void showFooter() {
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
		}
	}

	final void hideFooter() {
		if (footerView != null) {
			footerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefresh() {
		// Half a second later ResetTask hides the footer and sets pageIndex back to 0.
		handler.postDelayed(new ResetTask(this), 500);
	}

	protected abstract void loadPage(int pageIndex);

	protected void onDataLoaded( Object data) {
	}

	@SuppressLint({ "InlinedApi", "ResourceAsColor", "NewApi" })
	@Override
	protected void initViews() {
        super.initViews();
		hideHelp();
        injectViews(ListBaseActivity.class);
        columnIndex = getIntent().getStringExtra("clidindex");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(R.color.swiperef_resh_layout1,
                R.color.swiperef_resh_layout2, R.color.swiperef_resh_layout3,
                R.color.swiperef_resh_layout4);

        listView.setDivider(null);

        // createAdapter runs before setAdapter, so subclasses that call addFooter there add the
        // footer while the list still has no adapter.
        listView.setAdapter(createAdapter());
        setTitleByClid(columnIndex);
	}

	@Override
	protected void bindClicks() {
		super.bindClicks();
		listView.setOnItemClickListener(new ListItemClickListener(this, getListType(),
                columnIndex));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
	}

	protected String getColumnId() {
		return columnIndex;
	}

	protected ListHandler getHandler() {
		return handler;
	}

	protected abstract ListAdapter createAdapter();

	protected void showEmptyView() {
		listView.setEmptyView(emptyHint);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls the subclass override, so the first page loads as the screen is created.
		onRefresh();
	}

	protected boolean isIdle() {
		return idle;
	}

	protected boolean isRefreshing() {
		// ListHandler reads this to tell a refresh, which replaces the rows, from a next page,
		// which appends.
		return refreshLayout.isRefreshing();
	}

	protected void setIdle() {
		this.idle = true;
		refreshLayout.setRefreshing(false);
	}

	protected abstract void refreshAdapter();

	protected abstract ListClickType getListType();

	protected abstract void clearData();

	protected void startLoading() {
		this.idle = false;
		refreshLayout.setRefreshing(true);
	}

	protected void resetPageIndex() {
		pageIndex = 0;
	}

	protected void onNoMoreData() {
		hideFooter();
	}

	protected void addFooter() {
		footerView = getLayoutInflater().inflate(
				R.layout.item_bottom_load_view, null);
		hideFooter();
		listView.addFooterView(footerView);
	}
}

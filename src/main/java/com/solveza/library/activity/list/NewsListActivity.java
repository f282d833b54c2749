/*
 * Paged news list that loads pages of 20 through NewsLoader, with ListHandler routing answers to
 * onDataLoaded, which appends them to news. loadNews takes the endpoint and an optional search
 * key, so SearchListActivity reuses it along with the news list.
 */
package com.solveza.library.activity.list;

import android.annotation.SuppressLint;
import android.widget.ListAdapter;

import com.solveza.library.R;
import com.solveza.library.net.loader.NewsLoader;
import com.solveza.library.activity.ListClickType;
import com.solveza.library.activity.LayoutInject;
import com.solveza.library.activity.adapter.NewsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@LayoutInject(layoutId = R.layout.activity_list)
public class NewsListActivity extends ListBaseActivity {

	/**
	 * Protected so the search subclass can clear it itself.
	 */
	protected List news;
	private NewsListAdapter newsAdapter;

	@Override
	public void onRefresh() {
		// A pull during a load is ignored; otherwise page 0 is requested and ListHandler clears
		// the old rows when it answers.
		if (isIdle()) {
			super.onRefresh();
			startLoading();
			refreshAdapter();
			loadNews("http://203.0.113.10:8252/CMS/Custom/json_list", null, 0);
		}
	}

	@Override
	protected void loadPage(int pageIndex) {
		loadNews("http://203.0.113.10:8252/CMS/Custom/json_list", null, pageIndex);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onDataLoaded(Object data) {
		List news = (List) data;
		if (news != null) {
			this.news.addAll(news);
			// Fewer rows than the page size of 20 mean the last page, so the footer hides.
			if (news.size() < 20) {
				onNoMoreData();
			}
		}
		if (this.news.size() <= 0) {
			showEmptyView();
		}
	}

	protected void loadNews(String url, String keys, Integer pageIndex) {
		Map<String, String> params = new HashMap<String, String>();
		// A null page is sent as "0"; keys is added only when given, and the column comes from the
		// intent.
		params.put("pageindex", (pageIndex == null ? Integer.valueOf(0) : pageIndex).toString());
		params.put("pagesize", "20");
		if (keys != null)
			params.put("keys", keys);
		params.put("clidindex", getColumnId());
		new NewsLoader(this, getHandler()).load(url, params);
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void initViews() {
		news = new ArrayList();
		super.initViews();
	}

	@Override
	protected ListAdapter createAdapter() {
		addFooter();
		newsAdapter = new NewsListAdapter(this, news);
		return newsAdapter;
	}

	@Override
	protected void refreshAdapter() {
		newsAdapter.notifyDataSetChanged();
	}

	@Override
	protected ListClickType getListType() {
		return ListClickType.CLICK_NEWS_LIST;
	}

	@Override
	protected void clearData() {
		news.clear();
	}
}

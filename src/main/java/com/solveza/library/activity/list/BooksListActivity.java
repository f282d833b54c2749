/*
 * Paged list of books: it asks BookInfoLoader for pages of 20 rows, passing the ListHandler from
 * ListBaseActivity so results return to onDataLoaded, and collects them into books, which
 * BookListAdapter displays.
 */
package com.solveza.library.activity.list;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.widget.ListAdapter;

import com.solveza.library.R;
import com.solveza.library.net.loader.BookInfoLoader;
import com.solveza.library.activity.ListClickType;
import com.solveza.library.activity.LayoutInject;
import com.solveza.library.activity.adapter.BookListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@LayoutInject(layoutId = R.layout.activity_list)
public class BooksListActivity extends ListBaseActivity {

	private List books;
	private BookListAdapter bookAdapter;
	@SuppressLint("HandlerLeak")
	private Handler handler = new BooksHandler(this);

	private void loadBooks(Integer pageIndex) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pagesize", "20");
		// A null page becomes 0; page 3, for instance, is sent as "3".
		params.put("pageindex", "" + (pageIndex == null ? 0 : pageIndex));
		params.put("clidindex", getColumnId());
		new BookInfoLoader(this, getHandler()).load(
				"http://203.0.113.10:8252/CMS/Custom/json_booklist", params);
	}

	@Override
	public void onRefresh() {
		// While a load is running the pull is ignored; otherwise the reset is scheduled, the list
		// marked busy and page 0 requested, with old rows cleared by ListHandler when the answer
		// comes.
		if (isIdle()) {
			super.onRefresh();
			startLoading();
			refreshAdapter();
			loadBooks(0);
		}
	}

	@Override
	protected void loadPage(int pageIndex) {
		loadBooks(pageIndex);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onDataLoaded(Object data) {
		List books = (List) data;
		if (books != null) {
			this.books.addAll(books);
			// A page shorter than the requested 20 is taken as the last one, so the loading footer
			// is hidden; a null result appends nothing.
			if (books.size() < 20) {
				onNoMoreData();
			}
		}
		if (this.books.size() <= 0) {
			showEmptyView();
		}
	}
	
	@SuppressLint("InlinedApi")
	@Override
	protected void initViews() {
		// Must exist before super.initViews, which builds the adapter around it.
		books = new ArrayList();
		super.initViews();
	}

	@Override
	protected ListAdapter createAdapter() {
		addFooter();
		bookAdapter = new BookListAdapter(this, books, getColumnId());
		return bookAdapter;
	}

	@Override
	protected void refreshAdapter() {
		bookAdapter.notifyDataSetChanged();
	}

	@Override
	protected ListClickType getListType() {
		return ListClickType.CLICK_BOOKS_LIST;
	}

	@Override
	protected void clearData() {
		books.clear();
	}

}

/*
 * Opens the detail screen for one book when its row button is tapped, passing the adapter's
 * folder, read at click time, and the book's cid.
 */
package com.solveza.library.activity.adapter;

import android.view.View;

import com.solveza.library.activity.ActivityLauncher;
import com.solveza.library.entity.BookEntity;

class BookClickListener implements View.OnClickListener {

	final BookListAdapter adapter;
	private final BookEntity book;

	BookClickListener(BookListAdapter adapter, BookEntity book) {
		this.adapter = adapter;
		this.book = book;
	}

	@Override
	public void onClick(View v) {
		new ActivityLauncher(adapter.activity).openBooksDetail(adapter.folder, book.getCid());
	}
}

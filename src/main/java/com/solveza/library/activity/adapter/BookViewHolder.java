/*
 * Caches the child views of one book row, so a recycled row can be rebound without searching its
 * view tree again.
 */
package com.solveza.library.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BookViewHolder {
	final BookListAdapter adapter;

	BookViewHolder(BookListAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView thumbnail;
	ImageView circularButton;
	TextView bookName;
	TextView author;
	TextView publishing;
	TextView cid;
}

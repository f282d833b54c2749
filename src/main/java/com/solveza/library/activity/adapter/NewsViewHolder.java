/*
 * Caches the child views of one news row, including the NEW mark, for reuse when the row is
 * recycled.
 */
package com.solveza.library.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder {

	final NewsListAdapter adapter;

	NewsViewHolder(NewsListAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView newHot;
	TextView title;
	TextView date;
	TextView intro;
	TextView cid;
}

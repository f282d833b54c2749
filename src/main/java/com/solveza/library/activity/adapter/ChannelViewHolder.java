/*
 * Holds either the label or the icon of one channel row; the other field stays null.
 */
package com.solveza.library.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChannelViewHolder {

	final ChannelAdapter adapter;
	TextView label;
	ImageView icon;

	ChannelViewHolder(ChannelAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}

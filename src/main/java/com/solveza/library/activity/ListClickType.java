/*
 * The kind of list a ListItemClickListener serves, which picks the detail screen it opens.
 */
package com.solveza.library.activity;

public enum ListClickType {
	CLICK_NEWS_LIST,CLICK_BOOKS_LIST,CLICK_QIAN_TU_INTRO_LIST;
}

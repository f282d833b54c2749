/*
 * Requests books from the CMS as BookEntity items; the detail address gives the handler its first
 * book alone, and any other address gives the whole list.
 */
package com.solveza.library.net.loader;

import android.content.Context;
import android.os.Handler;

import com.solveza.library.entity.BookEntity;
import com.solveza.library.net.http.HttpJsonRequest;

import java.util.List;
import java.util.Map;

/**
 * 图书请求：列表得到BookEntity的List，详情得到一个BookEntity
 */
public class BookInfoLoader extends HttpJsonRequest {

	public BookInfoLoader(Context context, Handler handler) {
		super(context, handler);
	}

	public void load(String url, Map params) {
		fetch(url, params, BookEntity.class);
	}

	@Override
	protected Object toResult(String url, List items) {
		// An empty detail list throws here, which run reports as what 101.
		return BookEntity.URL_DETAIL.equals(url) ? items.get(0) : items;
	}
}

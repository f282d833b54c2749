/*
 * Requests articles as ArticleEntity items. The detail address answers with its first article,
 * other addresses with the list, and loadTopOne with the first article's contents.
 */
package com.solveza.library.net.loader;

import android.content.Context;
import android.os.Handler;

import com.solveza.library.entity.ArticleEntity;
import com.solveza.library.net.http.HttpJsonRequest;

import java.util.List;
import java.util.Map;

/**
 * 文章请求：列表和搜索得到ArticleEntity的List，详情得到一个ArticleEntity，loadTopOne得到栏目第一篇文章的内容
 */
public class NewsLoader extends HttpJsonRequest {
	/**
	 * Once set it stays set, so every later fetch by this loader also answers with contents.
	 */
	private boolean topOne = false;

	public NewsLoader(Context context, Handler handler) {
		super(context, handler);
	}

	public void load(String url, Map params) {
		fetch(url, params, ArticleEntity.class);
	}

	public void loadTopOne(String url, Map params) {
		topOne = true;
		fetch(url, params, ArticleEntity.class);
	}

	@Override
	protected Object toResult(String url, List items) {
		if (topOne) {
			return ((ArticleEntity) items.get(0)).getContents();
		}
		return ArticleEntity.URL_DETAIL.equals(url) ? items.get(0) : items;
	}
}

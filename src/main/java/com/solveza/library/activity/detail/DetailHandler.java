/*
 * Applies loader results to a WebDetailActivity on the handler's thread: code 100 with an article
 * or book stores it and loads it, code 100 with a plain string loads that HTML directly, and codes
 * 101 and 204 show a toast. Whatever the code, the refresh spinner is then stopped.
 */
package com.solveza.library.activity.detail;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.solveza.library.entity.ArticleEntity;
import com.solveza.library.entity.BookEntity;

@SuppressLint("HandlerLeak")
class DetailHandler extends Handler {

    final WebDetailActivity activity;
	
	DetailHandler(WebDetailActivity activity) {
        this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 100:
			Object obj = msg.obj;
			if (obj != null) {
                if (obj instanceof ArticleEntity) {
                    activity.article = (ArticleEntity) obj;
                    activity.loadArticle();
                } else if (obj instanceof BookEntity) {
                    activity.book = (BookEntity) obj;
                    activity.loadBook();
                } else if (obj instanceof String) {
                    // The string is taken as raw body HTML and goes through the same formatContent
                    // rewrite and base URL as the entities do.
                    activity.contentView.loadDataWithBaseURL("http://203.0.113.10:8252", activity.formatContent((String) obj), "text/html", "UTF-8",
                            null);
                }
			}
			break;
		case 101:
		case 204:
			Toast.makeText(activity.getApplicationContext(), "网络错误", Toast.LENGTH_SHORT).show();
			break;
		}
        activity.refreshLayout.setRefreshing(false);
	}
	
}

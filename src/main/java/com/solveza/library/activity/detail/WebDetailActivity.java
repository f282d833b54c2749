/*
 * Abstract base for screens that show one article or book as HTML in a WebView under a
 * pull-to-refresh spinner. Subclasses request content with the handler from getHandler;
 * DetailHandler stores the result in article or book and calls loadArticle or loadBook, which
 * rewrite the HTML with formatContent and load it. Rewritten pictures call back into
 * ImageJsInterface to open the image viewer, and the share button sends the current title.
 */
package com.solveza.library.activity.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solveza.library.R;
import com.solveza.library.activity.BaseActivity;
import com.solveza.library.activity.ViewInject;
import com.solveza.library.entity.ArticleEntity;
import com.solveza.library.entity.BookEntity;

public abstract class WebDetailActivity extends BaseActivity implements
		OnRefreshListener {

	@ViewInject(viewId = R.id.news_detail_content_wb)
	WebView contentView;

	@ViewInject(viewId = R.id.swipe_refresh_layout)
	SwipeRefreshLayout refreshLayout;

	/**
	 * Created with the activity, so it exists before any subclass hands it to a loader.
	 */
	private DetailHandler handler = new DetailHandler(this);
	/**
	 * Set by DetailHandler just before loadArticle or loadBook reads them.
	 */
	ArticleEntity article;
	BookEntity book;
	private String columnId;

	/**
	 * Adds a line break, a width-fitting style and a click handler before each picture, then turns
	 * every double quote into a single one, including those just added, and drops CRLF pairs; for
	 * example <img src="a.png"> becomes </br><img style='max-width:100%;height:auto'
	 * onclick='window.imageListener.showImageView(this.src)' src='a.png'>.
	 */
	String formatContent(String content) {
		return content
				.replaceAll("<img",
						"</br><img style='max-width:100%;height:auto' onclick=\"window.imageListener.showImageView(this.src)\"")
				.replaceAll("\"", "'").replaceAll("\r\n", "");
	}

    /**
     * A pull only turns the spinner on; DetailHandler turns it off when the next message arrives.
     */
    @Override
    public void onRefresh() {
        showLoading();
    }

    @Override
	public void onHelpClick() {
		super.onHelpClick();
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
		if (article != null) {
			shareIntent.putExtra(Intent.EXTRA_TEXT, article.getTitle());
		}
        // Both extras use the same key, so with both entities set the book title replaces the
        // article's.
        if (book != null)
            shareIntent.putExtra(Intent.EXTRA_TEXT, book.getTitle());
		startActivity(Intent.createChooser(shareIntent, getTitle()));
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void initViews() {
		super.initViews();
		injectViews(WebDetailActivity.class);
		columnId = getIntent().getStringExtra("clid");

		setHelpIcon(R.drawable.title_share_btn);

		contentView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		WebSettings webSettings = contentView.getSettings(); // 获得设置对象
		// A narrow viewport, overview mode and single-column layout together fit the page to the
		// screen width.
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		webSettings
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setJavaScriptEnabled(true);
		// Before Android 4.2 a page's script reaches every public method of a bridge by reflection,
		// so the bridge is added only where just its @JavascriptInterface methods are exposed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			contentView.addJavascriptInterface(new ImageJsInterface(this),
					"imageListener");
		// The title first comes from the intent; loadArticle and loadBook later set it again from
		// the entity.
		setTitleByClid(getIntent().getStringExtra("clidindex"));
	}

	@Override
	protected void bindClicks() {
		super.bindClicks();
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorScheme(R.color.swiperef_resh_layout1,
				R.color.swiperef_resh_layout2, R.color.swiperef_resh_layout3,
				R.color.swiperef_resh_layout4);
	}

	protected ArticleEntity getArticle() {
		return article;
	}

	protected BookEntity getBook() {
		return book;
	}

    protected void showLoading() {
        refreshLayout.setRefreshing(true);
    }

	protected DetailHandler getHandler() {
		return handler;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The spinner shows from the start until DetailHandler handles its first message.
		showLoading();
	}

	protected String getColumnId() {
		return columnId;
	}
	
	protected void loadArticle() {
		contentView.loadDataWithBaseURL("http://203.0.113.10:8252",
				formatContent(article.getContents()), "text/html", "UTF-8", null);
		setTitleByClid(article.getClidindex());
	}
	
	protected void loadBook() {
		contentView.loadDataWithBaseURL("http://203.0.113.10:8252",
				formatContent(book.getContents()), "text/html", "UTF-8", null);
		setTitleByClid(book.getClidindex());
	}
}

/*
 * Robolectric tests of the web detail screens: news and book details opened through
 * ActivityLauncher, and the library intro list with its text pages. Each test waits through loaded
 * until refreshing ends, then reads the header views and the HTML the WebView was given.
 * ImageViewerTest also uses the news and page helpers.
 */
package com.solveza.library.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solveza.library.AppRun;
import com.solveza.library.R;
import com.solveza.library.activity.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

	/**
	 * Polls the main thread until the swipe-refresh spinner stops, the sign that the detail
	 * request has answered.
	 */
	static WebDetailActivity loaded(Activity detail) throws Exception {
		final WebDetailActivity web = (WebDetailActivity) detail;
		AppRun.until(() -> !web.refreshLayout.isRefreshing());
		return web;
	}

	/**
	 * The HTML from the last loadDataWithBaseURL call on the content WebView.
	 */
	static String page(WebDetailActivity detail) {
		return Shadows.shadowOf(detail.contentView).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Taps the share icon and returns the text of the send intent wrapped in the chooser.
	 */
	private static String shared(Activity detail) {
		detail.findViewById(R.id.title_iv_help_or_search).performClick();
		Intent chooser = Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	/** A news detail opened from the home screen, as a news row opens it. */
	static WebDetailActivity news(String cid) throws Exception {
		// Opens the detail through the launcher call a news row uses, in the xinwenzixun column.
		Activity home = AppRun.home();
		new ActivityLauncher(home).openNewsDetail("xinwenzixun", cid);
		return loaded(AppRun.next(home));
	}

	@Test
	public void newsDetailShowsTheArticleSharesItAndReloads() throws Exception {
		WebDetailActivity detail = news("xw001");
		assertEquals("图书馆开展冬季阅读推广活动", AppRun.text(detail, R.id.news_detail_tv_title));
		assertEquals("作者：馆办公室", AppRun.text(detail, R.id.news_detail_tv_author));
		// The expected date is today's, formatted when the test runs.
		assertEquals("时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), AppRun.text(detail, R.id.news_detail_tv_date));
		// Each picture in the page calls the imageListener bridge when tapped.
		assertTrue(page(detail).contains("onclick='window.imageListener.showImageView(this.src)'"));
		assertTrue(page(detail).contains("欢迎广大读者参加"));
		assertEquals(R.drawable.title_qiannan_news, AppRun.shown(detail, R.id.title_iv_title));
		assertEquals("图书馆开展冬季阅读推广活动", shared(detail));

		// assertNotSame compares identity, so the reload passes even when it yields the same text.
		Object shown = Shadows.shadowOf(detail.contentView).getLastLoadDataWithBaseURL();
		detail.onRefresh();
		assertTrue(detail.refreshLayout.isRefreshing());
		loaded(detail);
		assertNotSame(shown, Shadows.shadowOf(detail.contentView).getLastLoadDataWithBaseURL());
	}

	@Test
	public void newsWithoutAuthorOrDashedDateShowsThemAsTheyCome() throws Exception {
		WebDetailActivity detail = news("xw005");
		// The author comes through as sent, inner space included.
		assertEquals("作者：佚 名", AppRun.text(detail, R.id.news_detail_tv_author));
		assertEquals("时间：2025-05-05", AppRun.text(detail, R.id.news_detail_tv_date));
		// a date sent as a count of milliseconds shows as its day
		assertEquals("时间：2025-01-05", AppRun.text(news("xw025"), R.id.news_detail_tv_date));
	}

	@Test
	public void bookDetailShowsTheBookAndSharesItsTitle() throws Exception {
		Activity home = AppRun.home();
		new ActivityLauncher(home).openBooksDetail("xinshutonggao", "xs002");
		final WebDetailActivity detail = loaded(AppRun.next(home));
		assertEquals("平凡的世界", AppRun.text(detail, R.id.books_tv_bookname));
		assertEquals("路遥", AppRun.text(detail, R.id.books_tv_author));
		assertEquals("北京十月文艺出版社", AppRun.text(detail, R.id.books_tv_publishing));
		assertTrue(page(detail).contains("《平凡的世界》"));
		// Waits until the cover has loaded as a bitmap.
		AppRun.until(() -> ((ImageView) detail.findViewById(R.id.books_list_iv_thumbnail)).getDrawable() instanceof BitmapDrawable);
		assertEquals("平凡的世界", shared(detail));
	}

	@Test
	public void libraryIntroListsItsEntriesAndOpensTheirText() throws Exception {
		Activity home = AppRun.home();
		home.findViewById(R.id.index_iv_qiannan_intro).performClick();
		Activity intro = AppRun.next(home);
		ListView list = (ListView) intro.findViewById(android.R.id.list);
		// Nine rows, of which 0 and 3 are disabled headings.
		assertEquals(9, list.getAdapter().getCount());
		assertFalse(list.getAdapter().isEnabled(0));
		assertFalse(list.getAdapter().isEnabled(3));
		assertEquals("借阅须知", ((TextView) list.getAdapter().getView(7, null, list).findViewById(android.R.id.text1))
				.getText().toString());
		// scrolled down and back, each row keeps a view of its own kind: a label, or a heading's icon
		for (int dy : new int[] { 60, 60, 60, -60, -60, -60 }) {
			list.scrollListBy(dy);
			for (int i = 0; i < list.getChildCount(); i++) {
				int position = list.getFirstVisiblePosition() + i;
				TextView label = (TextView) list.getChildAt(i).findViewById(android.R.id.text1);
				// An enabled row shows its item in text1; a heading has no text1, so both sides
				// are null.
				assertEquals(list.getAdapter().isEnabled(position) ? list.getItemAtPosition(position) : null,
						label == null ? null : label.getText().toString());
			}
		}

		// Clicking row 7, the borrowing rules, opens the intro text page.
		list.performItemClick(list.getAdapter().getView(7, null, list), 7, 7);
		WebDetailActivity detail = loaded(AppRun.next(intro));
		assertEquals(QianTuIntroDetailActivity.class, detail.getClass());
		assertTrue(page(detail).contains("每证可借图书五册"));
	}
}

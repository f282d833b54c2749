package com.solveza.library.activity.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;

import com.solveza.library.AppRun;
import com.solveza.library.R;
import com.solveza.library.activity.ActivityLauncher;
import com.solveza.library.activity.detail.NewsDetailActivity;
import com.solveza.library.entity.ArticleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

	private static NewsListActivity open(int iconId) throws Exception {
		Activity home = AppRun.home();
		home.findViewById(iconId).performClick();
		final NewsListActivity list = (NewsListActivity) AppRun.next(home);
		AppRun.until(() -> list.isIdle() && list.news.size() > 0);
		return list;
	}

	private static View row(ListBaseActivity list, int position) {
		return list.listView.getAdapter().getView(position, null, list.listView);
	}

	private static void scrollToEnd(ListBaseActivity list) {
		list.listView.setSelection(list.listView.getCount() - 1);
		AppRun.idle();
		AbsListView.OnScrollListener scroll = Shadows.shadowOf(list.listView).getOnScrollListener();
		scroll.onScroll(list.listView, list.listView.getFirstVisiblePosition(), list.listView.getChildCount(),
				list.listView.getCount());
		scroll.onScrollStateChanged(list.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void newsPagesRowsNewMarksMoreRefreshAndOpen() throws Exception {
		final NewsListActivity list = open(R.id.index_iv_qiannan_news);
		assertEquals(20, list.news.size());
		for (int i = 0; i < 20; i++) {
			View row = row(list, i);
			ArticleEntity article = (ArticleEntity) list.news.get(i);
			assertEquals(article.getTitle(), AppRun.text(row, android.R.id.text1));
			assertTrue(AppRun.text(row, android.R.id.text2).matches("\\d{4}-\\d{2}-\\d{2}"));
			assertEquals(article.getIntro(), AppRun.text(row, R.id.text3));
			// the CMS dates the three newest articles within the last three days
			assertEquals(i < 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.newslist_iv_newhot).getVisibility());
		}

		// scrolled to the end while the network fails, then again: the next page
		String port = System.getProperty("socksProxyPort");
		System.setProperty("socksProxyPort", "9");
		try {
			scrollToEnd(list);
			AppRun.until(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			System.setProperty("socksProxyPort", port);
		}
		scrollToEnd(list);
		AppRun.until(() -> list.news.size() == 25);
		// the oldest article's date comes as a count of milliseconds
		assertEquals("2025-01-05", AppRun.text(row(list, 24), android.R.id.text2));

		// pulled down: page 0 again
		list.onRefresh();
		AppRun.until(() -> list.isIdle());
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(20, list.news.size());
		assertEquals(0, list.pageIndex);

		list.listView.performItemClick(row(list, 1), 1, 1);
		Activity detail = AppRun.next(list);
		assertEquals(NewsDetailActivity.class, detail.getClass());
		assertEquals(((ArticleEntity) list.news.get(1)).getCid(), detail.getIntent().getStringExtra("clid"));
	}

	@Test
	public void everyNewsColumnLists() throws Exception {
		Activity home = AppRun.home();
		for (int icon : new int[] { R.id.index_iv_qiantu_activity, R.id.index_iv_infant_qiantu,
				R.id.index_iv_qiannan_literary_family }) {
			home.findViewById(icon).performClick();
			final NewsListActivity list = (NewsListActivity) AppRun.next(home);
			AppRun.until(() -> list.news.size() == 3);
			String column = list.getIntent().getStringExtra("clidindex");
			for (Object article : list.news) {
				assertEquals(column, ((ArticleEntity) article).getClidindex());
			}
		}
	}

	@Test
	public void emptyColumnShowsTheEmptyHint() throws Exception {
		Activity home = AppRun.home();
		new ActivityLauncher(home, "weikaifang").openNewsList();
		final ListBaseActivity list = (ListBaseActivity) AppRun.next(home);
		final View hint = list.findViewById(R.id.list_iv_empty_hint);
		AppRun.until(() -> list.isIdle());
		assertEquals(View.VISIBLE, hint.getVisibility());
	}

	@Test
	public void failedRequestShowsNetworkError() throws Exception {
		Activity home = AppRun.home();
		String port = System.getProperty("socksProxyPort");
		// no proxy listens on port 9: every request fails
		System.setProperty("socksProxyPort", "9");
		try {
			home.findViewById(R.id.index_iv_qiannan_news).performClick();
			final ListBaseActivity list = (ListBaseActivity) AppRun.next(home);
			AppRun.until(() -> list.isIdle());
			assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
			assertEquals(View.VISIBLE, list.findViewById(R.id.list_iv_empty_hint).getVisibility());
		} finally {
			System.setProperty("socksProxyPort", port);
		}
	}
}

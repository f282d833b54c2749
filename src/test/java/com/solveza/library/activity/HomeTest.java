/*
 * Robolectric tests that start from the home screen reached through AppRun.home and check its
 * navigation. Each icon opens its screen with the right column extra and title picture. Back
 * pressed twice within two seconds closes every screen. The ad carousel loads, wraps, turns by
 * itself and opens articles. Screens a tap starts are read back from the activity's shadow and
 * built with AppRun.next.
 */
package com.solveza.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.solveza.library.AppRun;
import com.solveza.library.R;
import com.solveza.library.activity.detail.NewsDetailActivity;
import com.solveza.library.activity.list.BooksListActivity;
import com.solveza.library.activity.list.NewsListActivity;
import com.solveza.library.activity.list.QiantuIntroActivity;
import com.solveza.library.activity.list.SearchListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Taps an icon and checks the started intent, then builds that screen and checks its class and
	 * the title picture it shows.
	 */
	private static Activity open(Activity home, int iconId, Class<?> screen, String column, int title) throws Exception {
		home.findViewById(iconId).performClick();
		// Peeked rather than taken, so AppRun.next can still take the same intent.
		Intent intent = Shadows.shadowOf(home).peekNextStartedActivity();
		assertEquals(column, intent.getStringExtra("clidindex"));
		Activity opened = AppRun.next(home);
		assertEquals(screen, opened.getClass());
		assertEquals(title, AppRun.shown(opened, R.id.title_iv_title));
		return opened;
	}

	@Test
	public void iconsOpenTheirColumnsAndReturnCloses() throws Exception {
		Activity home = AppRun.home();
		assertEquals(MainActivity.class, home.getClass());
		open(home, R.id.index_iv_new_arrivals, BooksListActivity.class, "xinshutonggao", R.drawable.title_new_arrivals);
		open(home, R.id.index_iv_qiannan_intro, QiantuIntroActivity.class, "benguanjieshao", R.drawable.title_qiannan_intro);
		open(home, R.id.index_iv_qiantu_activity, NewsListActivity.class, "huodongxinxi", R.drawable.title_qiantu_activity);
		open(home, R.id.index_iv_qiannan_news, NewsListActivity.class, "xinwenzixun", R.drawable.title_qiannan_news);
		open(home, R.id.index_iv_infant_qiantu, NewsListActivity.class, "youerqiantu", R.drawable.title_infant_qiantu);
		Activity literary = open(home, R.id.index_iv_qiannan_literary_family, NewsListActivity.class, "shuxiangqiannan",
				R.drawable.title_qiannan_literary_family);
		Activity search = open(home, R.id.title_iv_help_or_search, SearchListActivity.class, "sousuo", R.drawable.title_search);

		// Return closes only its own screen; the search screen opened after it stays open.
		literary.findViewById(R.id.title_iv_return).performClick();
		assertTrue(literary.isFinishing());
		assertFalse(search.isFinishing());
	}

	@Test
	public void secondBackWithinTwoSecondsClosesEveryScreen() throws Exception {
		Activity home = AppRun.home();
		home.findViewById(R.id.index_iv_qiannan_news).performClick();
		Activity news = AppRun.next(home);

		// Back is pressed on home rather than on the news screen, yet the second press also
		// finishes the news screen started from it.
		AppRun.back(home);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		AppRun.back(home);
		assertTrue(home.isFinishing());
		assertTrue(news.isFinishing());
	}

	@Test
	public void backAfterTwoSecondsOnlyWarnsAgain() throws Exception {
		Activity home = AppRun.home();
		AppRun.back(home);
		// Waits past the two-second window, so the second press counts as a first press again and
		// shows another toast.
		Thread.sleep(2300);
		AppRun.back(home);
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(home.isFinishing());
	}

	/**
	 * The picture of the dot at index in the ad indicator row.
	 */
	private static int dot(MainActivity home, int index) {
		android.widget.LinearLayout dots = (android.widget.LinearLayout) home.findViewById(R.id.ly_ad_tag);
		return AppRun.shown(dots.getChildAt(index));
	}

	@Test
	public void adsLoadWrapScrollThemselvesAndOpenTheirArticles() throws Exception {
		final MainActivity home = (MainActivity) AppRun.home();
		// Six pages hold four ads: page 0 repeats the last ad and page 5 the first, as the next
		// lines check.
		AppRun.until(() -> home.adEntities.size() == 6);
		assertEquals("xw001", home.adEntities.get(1).getCid());
		assertEquals(home.adEntities.get(4), home.adEntities.get(0));
		assertEquals(home.adEntities.get(1), home.adEntities.get(5));
		// every page shows its ad's picture as loaded from the CMS (64 px wide) instead of the placeholder
		AppRun.until(() -> {
			for (ImageView view : home.adViews) {
				if (!(view.getDrawable() instanceof BitmapDrawable)
						|| ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() != 64) {
					return false;
				}
			}
			return true;
		});

		// the ad shown first, made before the ads arrived, opens its article
		home.adViews.get(1).performClick();
		Intent detail = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("xw001", detail.getStringExtra("clid"));
		// Jumps without animation; idle lets the pager settle before the click.
		home.adViewPager.setCurrentItem(3, false);
		AppRun.idle();
		home.adViews.get(3).performClick();
		assertEquals("xw003", Shadows.shadowOf(home).getNextStartedActivity().getStringExtra("clid"));

		int before = home.adViewPager.getCurrentItem();
		// Three seconds of main-thread time move the carousel one page on its own.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		int shown = home.adViewPager.getCurrentItem();
		assertEquals(1, Math.abs(shown - before));
		// The dot index is one less than the page, since page 0 is the copy before the first ad.
		assertEquals(R.drawable.point_focus2, dot(home, shown - 1));

		// the copy before the first ad stands for the last one
		home.adViewPager.setCurrentItem(0, false);
		// Landing on the leading copy moves the pager at once to page 4, the real last ad, whose
		// dot is the fourth.
		assertEquals(4, home.adViewPager.getCurrentItem());
		assertEquals(R.drawable.point_focus2, dot(home, 3));
		assertEquals(R.drawable.point_normal2, dot(home, 0));
	}

	@Test
	public void videoScreenOpensWithItsLayout() throws Exception {
		// Built straight from its class, without an intent from another screen.
		Activity video = Robolectric.buildActivity(VideoPlayActivity.class).setup().get();
		assertNotNull(video.findViewById(R.id.title_iv_title));
		video.findViewById(R.id.title_iv_return).performClick();
		assertTrue(video.isFinishing());
	}
}

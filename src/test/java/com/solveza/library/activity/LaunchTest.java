/*
 * Robolectric tests of the first run. The splash leads to a four-page guide whose dots follow the
 * page. The start button on the last page records the run and opens home, and later launches go
 * straight home. Back on the guide opens home too.
 */
package com.solveza.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.solveza.library.AppRun;
import com.solveza.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * Launches without the isFirst flag that AppRun.home writes, waits for the splash to finish
	 * and takes the guide it started.
	 */
	private static Activity guide() throws Exception {
		final Activity splash = AppRun.launch();
		assertTrue(splash instanceof SplashActivity);
		AppRun.until(() -> splash.isFinishing());
		Activity guide = AppRun.next(splash);
		assertEquals(GuideActivity.class, guide.getClass());
		return guide;
	}

	private static int dot(Activity guide, int index) {
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.ly_view_page);
		return AppRun.shown(dots.getChildAt(index));
	}

	@Test
	public void firstRunGuideEndsOnHomeAndLaterRunsGoHomeStraight() throws Exception {
		Activity guide = guide();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.vp);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(R.drawable.point_focus, dot(guide, 0));

		pager.setCurrentItem(2);
		assertEquals(R.drawable.point_focus, dot(guide, 2));
		assertEquals(R.drawable.point_normal, dot(guide, 0));

		pager.setCurrentItem(3);
		// The start button is looked up only after the main thread has run, once the last page is
		// shown.
		AppRun.until(() -> guide.findViewById(R.id.guide_start_app) != null);
		guide.findViewById(R.id.guide_start_app).performClick();
		SharedPreferences prefs = guide.getSharedPreferences("run", 0);
		assertFalse(prefs.getBoolean("isFirst", true));
		assertEquals(1, prefs.getInt("ver", 0));
		assertTrue(guide.isFinishing());
		assertEquals(MainActivity.class, AppRun.next(guide).getClass());

		// A second launch in the same test sees the preferences the guide saved.
		final Activity splash = AppRun.launch();
		AppRun.until(() -> splash.isFinishing());
		assertEquals(MainActivity.class, AppRun.next(splash).getClass());
	}

	@Test
	public void backOnTheGuideOpensHome() throws Exception {
		Activity guide = guide();
		AppRun.back(guide);
		assertTrue(guide.isFinishing());
		assertEquals(MainActivity.class, AppRun.next(guide).getClass());
	}
}

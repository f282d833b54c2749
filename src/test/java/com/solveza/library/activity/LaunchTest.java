package com.solveza.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solveza.library.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void firstRunOpensTheGuideAfterTwoSeconds() throws Exception {
		final Activity splash = AppRun.launch();
		assertTrue(splash instanceof SplashActivity);
		AppRun.until(() -> splash.isFinishing());
		assertEquals(GuideActivity.class, AppRun.next(splash).getClass());
	}
}

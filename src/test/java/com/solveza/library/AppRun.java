package com.solveza.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Runs the app as the system would: from its launcher intent, then each screen it starts. */
public final class AppRun {
	private AppRun() {
	}

	public static Activity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.solveza.library");
		return start(intent);
	}

	/** The screen that the given one started last, started as the system would. */
	public static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from + " started no screen");
		}
		return start(intent);
	}

	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** The home screen, reached from the launcher once the guide has been finished. */
	public static Activity home() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("run", 0).edit()
				.putBoolean("isFirst", false).commit();
		final Activity splash = launch();
		until(() -> splash.isFinishing());
		return next(splash);
	}

	/** The drawable resource an ImageView shows. */
	public static int shown(android.view.View imageView) {
		return shadowOf(((android.widget.ImageView) imageView).getDrawable()).getCreatedFromResId();
	}

	public static int shown(Activity activity, int imageViewId) {
		return shown(activity.findViewById(imageViewId));
	}

	/** The text a TextView shows. */
	public static String text(android.view.View view, int textViewId) {
		return ((android.widget.TextView) view.findViewById(textViewId)).getText().toString();
	}

	public static String text(Activity activity, int textViewId) {
		return text(activity.getWindow().getDecorView(), textViewId);
	}

	/** Runs what is due on the main thread. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Back pressed and released, as the key reaches the screen. */
	public static void back(Activity activity) {
		activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
	}

	/** Runs the main thread until the condition holds: background work answers through it. */
	public static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}
}

/*
 * Robolectric tests of the picture viewer. A news detail's JavaScript bridge opens
 * ImageViewActivity, whose DragImageView is then dragged, stopped at the screen bottom, zoomed to
 * two and at most three times, and closed by a tap. An empty picture address opens a viewer that
 * only shows a toast.
 */
package com.solveza.library.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;

import com.solveza.library.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

	/**
	 * Builds a touch event from x, y pairs, one pointer per pair with ids from 0; the action may
	 * carry a pointer index.
	 */
	private static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void pictureInADetailOpensToDragZoomAndTapShut() throws Exception {
		WebDetailActivity detail = DetailTest.news("xw001");
		String picture = "http://203.0.113.10:8252/CMS/upload/reading-room.png";
		assertTrue(DetailTest.page(detail).contains("/CMS/upload/reading-room.png"));
		// The bridge the detail registered under imageListener, invoked the way page script would
		// call it.
		Object listener = Shadows.shadowOf(detail.contentView).getJavascriptInterface("imageListener");
		Method show = listener.getClass().getMethod("showImageView", String.class);
		// This annotation is what lets a WebView expose the method to page script.
		assertNotNull(show.getAnnotation(JavascriptInterface.class));
		show.invoke(listener, picture);

		final ImageViewActivity viewer = (ImageViewActivity) AppRun.next(detail);
		assertEquals(picture, viewer.getIntent().getStringExtra("image_url"));
		final DragImageView image = viewer.imageView;
		// the 40 x 20 picture, scaled to the screen's width
		AppRun.until(() -> image.getWidth() == viewer.screenWidth && image.getHeight() == viewer.screenWidth / 2);

		int top = image.getTop();
		int width = image.getWidth();
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 40));
		// Forty pixels down, past the touch slop, moves the picture by the same forty.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 80));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 80));
		AppRun.idle();
		assertEquals(top + 40, image.getTop());
		assertFalse(viewer.isFinishing());
		// dragged past the bottom of the screen, it stops there
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 40));
		// The bottom stops at the screen height less the status bar.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 2000));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 100, 2000));
		AppRun.idle();
		assertEquals(viewer.screenHeight - viewer.statusBarHeight, image.getBottom());

		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 40));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				100, 40, 150, 40));
		// Fingers 50 px apart at the pointer down, then 100 px apart, give twice the width.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 75, 40, 175, 40));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				75, 40, 175, 40));
		// The lifted second finger already ended the gesture, so this up is no tap.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 75, 40));
		AppRun.idle();
		assertEquals(2 * width, image.getWidth());
		assertFalse(viewer.isFinishing());
		// no larger than three times its first size
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 40));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				100, 40, 110, 40));
		// A spread from 10 px to 300 px would be 30 times; the width stops at three times.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 40, 300, 40));
		AppRun.idle();
		assertEquals(3 * width, image.getWidth());
		// This up comes while zooming, so it does not close the viewer either.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0, 40));

		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 60, 30));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 30));
		// A down and up with no move is a tap and finishes the viewer.
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void pictureWithoutAnAddressOpensAViewerThatSaysSo() throws Exception {
		WebDetailActivity detail = DetailTest.news("xw002");
		((ImageJsInterface) Shadows.shadowOf(detail.contentView).getJavascriptInterface("imageListener")).showImageView("");
		ImageViewActivity viewer = (ImageViewActivity) AppRun.next(detail);
		// The viewer says there is no picture, yet it stays open.
		assertEquals("没有图片", ShadowToast.getTextOfLatestToast());
		assertFalse(viewer.isFinishing());
	}
}

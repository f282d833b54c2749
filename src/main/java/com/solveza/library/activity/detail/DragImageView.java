/*
 * Moves and resizes a picture view by touch. One finger drags it, and a second finger switches to
 * zoom. A one-finger touch that never passes the touch slop finishes the activity given through
 * setmActivity. Each move works from the frame saved when the gesture began and clamps it against
 * the screen size from setScreen_W and setScreen_H. FrameHolder then applies the new bounds later,
 * on the view's thread, so getLeft and its siblings lag until the main thread runs.
 */
package com.solveza.library.activity.detail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可拖动缩放的图片：单指拖动，双指缩放，轻点关闭所在页面
 */
public class DragImageView extends ImageView {
	/**
	 * The largest zoom, as a multiple of the width the picture had at its first touch; that width
	 * is also the smallest.
	 */
	private static final float MAX_SCALE = 3f;

	private Activity mActivity;
	private int screen_W;
	private int screen_H;
	private TouchMode mode = TouchMode.NONE;
	private final FrameHolder frameHolder = new FrameHolder(this);
	private final int touchSlop;

	/**
	 * Set only on the first touch, so later zooms never raise the smallest size.
	 */
	private int originalWidth;
	private float downX;
	private float downY;
	private boolean moved;
	private float startDistance;
	private int startLeft;
	private int startTop;
	private int startWidth;
	private int startHeight;

	public DragImageView(Context context) {
		this(context, null);
	}

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setmActivity(Activity activity) {
		this.mActivity = activity;
	}

	public void setScreen_W(int screen_W) {
		this.screen_W = screen_W;
	}

	public void setScreen_H(int screen_H) {
		this.screen_H = screen_H;
	}

	/**
	 * Reached by FrameUpdateTask, which FrameHolder posts.
	 */
	@Override
	protected boolean setFrame(int left, int top, int right, int bottom) {
		// Redeclaring the protected method here lets classes in this package call it; the
		// inherited declaration is open only to subclasses and its own package.
		return super.setFrame(left, top, right, bottom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (originalWidth == 0) {
				originalWidth = getWidth();
			}
			mode = TouchMode.DRAG;
			moved = false;
			// Raw screen coordinates, because the view moves under the finger and coordinates
			// relative to it would shift with each step.
			downX = event.getRawX();
			downY = event.getRawY();
			keepStartFrame();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mode = TouchMode.ZOOM;
			startDistance = spacing(event);
			keepStartFrame();
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == TouchMode.DRAG) {
				float dx = event.getRawX() - downX;
				float dy = event.getRawY() - downY;
				if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
					moved = true;
				}
				if (moved) {
					// The offset is taken from the frame saved at the down, not from the last
					// move, so rounding never builds up.
					place(startLeft + (int) dx, startTop + (int) dy, startWidth, startHeight);
				}
			} else if (mode == TouchMode.ZOOM && startDistance > 0 && startWidth > 0) {
				// Width scales with the finger spread. A start width of 400 px at 50 px apart
				// becomes 800 at 100 px apart; with originalWidth 400 it is kept between 400 and
				// 1200.
				float width = startWidth * spacing(event) / startDistance;
				int newWidth = (int) Math.max(originalWidth, Math.min(originalWidth * MAX_SCALE, width));
				// Height follows width so the aspect ratio holds: 800 × 200 / 400 gives 400.
				int newHeight = newWidth * startHeight / startWidth;
				// Zooms about the picture's centre.
				place(startLeft + (startWidth - newWidth) / 2, startTop + (startHeight - newHeight) / 2,
						newWidth, newHeight);
			}
			break;
		case MotionEvent.ACTION_UP:
			// A touch that neither moved nor zoomed is a tap, which closes the viewer.
			if (mode == TouchMode.DRAG && !moved && mActivity != null) {
				mActivity.finish();
			}
			mode = TouchMode.NONE;
			break;
		// With one finger lifted the gesture ends, so the remaining finger neither drags nor
		// counts as a tap when it rises.
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = TouchMode.NONE;
			break;
		}
		// Consuming every event keeps the later moves and ups of the gesture coming to this view.
		return true;
	}

	private void keepStartFrame() {
		startLeft = getLeft();
		startTop = getTop();
		startWidth = getWidth();
		startHeight = getHeight();
	}

	private void place(int left, int top, int width, int height) {
		left = clamp(left, width, screen_W);
		top = clamp(top, height, screen_H);
		frameHolder.moveTo(left, top, left + width, top + height);
	}

	/**
	 * Keeps a picture smaller than the screen inside it, and one larger than the screen over all of
	 * it.
	 */
	private static int clamp(int position, int size, int screen) {
		// A screen of 1080 and a size of 400 allow positions 0 to 680; a size of 2000 allows -920
		// to 0.
		return Math.max(Math.min(0, screen - size), Math.min(Math.max(0, screen - size), position));
	}

	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}

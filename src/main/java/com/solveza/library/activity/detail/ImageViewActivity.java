/*
 * Shows one picture, named by the image_url intent extra, and closes on a single tap. Touches on
 * the container go to a gesture detector whose only acting callback is onSingleTapUp. The screen
 * size is read before the picture is requested from the image loader, whose listener is given this
 * activity.
 */
package com.solveza.library.activity.detail;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solveza.library.R;
import com.solveza.library.activity.BaseActivity;
import com.solveza.library.activity.LayoutInject;
import com.solveza.library.activity.ViewInject;

@LayoutInject(layoutId = R.layout.activity_image_view)
public class ImageViewActivity extends BaseActivity implements 
		GestureDetector.OnGestureListener, View.OnTouchListener{
	
	private GestureDetector gestureDetector;
	@ViewInject(viewId = R.id.ll_image)
	private LinearLayout container;
	@ViewInject(viewId = R.id.image_view)
	DragImageView imageView;
	int screenWidth;
	int screenHeight;
	int statusBarHeight;
	ViewTreeObserver treeObserver;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void initViews() {
		super.initViews();
		
		String url = getIntent().getStringExtra("image_url");	//获取图片网址
		gestureDetector = new GestureDetector(this, this);
		container.setOnTouchListener(this);
		
		// A missing or empty address only shows a toast; the load call below still runs with the
		// same value.
		if(url == null || url.equals("")) {
			Toast.makeText(this, "没有图片", Toast.LENGTH_SHORT).show();
		}
		WindowManager windowManager = getWindowManager();
		
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		
		ImageLoader.getInstance().loadImage(url, 
				new ImageLoadListener(this));
	}


	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true claims the down event, which the touch listener must do for the rest of
		// the gesture, including the tap, to reach the detector.
		return true;
	}


	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}


	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Returning false afterward does not matter, since the activity is already finishing.
		finish();
		return false;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
	
}

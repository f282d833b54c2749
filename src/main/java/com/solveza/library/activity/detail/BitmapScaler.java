/*
 * Scales a bitmap to the given width with one factor on both axes, keeping its aspect ratio; the
 * height argument plays no part.
 */
package com.solveza.library.activity.detail;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

public class BitmapScaler
{
	// scale and keep aspect ratio
	private static int defaultScale = 1;
	private static int maxCacheBytes = 1 * 1024 * 1024;

	public BitmapScaler()
	{
		super();
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int screenWidth, int screenHeight)
	{
		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();

		Log.e("jj", "图片宽度" + bmpWidth + ",screenWidth=" + screenWidth);

		Matrix matrix = new Matrix();
		// For example a 540x800 bitmap and a width of 1080 give a factor of 2.0 and a 1080x1600
		// result.
		float scaleWidth = ((float) screenWidth / bmpWidth);
		matrix.postScale(scaleWidth, scaleWidth);
		return Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
	}

}

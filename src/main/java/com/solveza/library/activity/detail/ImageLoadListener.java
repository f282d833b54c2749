/*
 * Handles image-loader callbacks for ImageViewActivity and acts only on completion: the picture is
 * scaled to the screen width and shown in the activity's image view, and a LayoutListener is
 * hooked onto that view's tree observer so the view learns its usable size after layout. Start,
 * failure and cancel are ignored.
 */
package com.solveza.library.activity.detail;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {

    final ImageViewActivity activity;

    ImageLoadListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {
        // ImageLoader completes an empty url with no picture; the viewer then only shows its toast.
        if (loadedImage == null) {
            return;
        }
        // 给ImageView 设置图片
        Bitmap bitmap = BitmapScaler.scaleBitmap(loadedImage,
                activity.screenWidth, activity.screenHeight);
        activity.imageView.setImageBitmap(bitmap);
        activity.imageView.setmActivity(activity);

        // The observer is kept on the activity, and each completed load adds one more listener to
        // it.
        activity.treeObserver = activity.imageView.getViewTreeObserver();
        activity.treeObserver.addOnGlobalLayoutListener(new LayoutListener(this));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}

package com.solveza.library.activity.detail;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadListener implements com.b.a.b.f.a {

    final ImageViewActivity activity;

    ImageLoadListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view,
            com.b.a.b.a.b failReason) {
    }

    @Override
    public void a(String imageUri, View view,
            Bitmap loadedImage) {
        // 给ImageView 设置图片
        Bitmap bitmap = BitmapScaler.scaleBitmap(loadedImage,
                activity.screenWidth, activity.screenHeight);
        activity.imageView.setImageBitmap(bitmap);
        activity.imageView.setmActivity(activity);

        activity.treeObserver = activity.imageView.getViewTreeObserver();
        activity.treeObserver.addOnGlobalLayoutListener(new LayoutListener(this));
    }

    @Override
    public void b(String imageUri, View view) {
    }

}

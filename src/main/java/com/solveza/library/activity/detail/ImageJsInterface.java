/*
 * Bridge that WebDetailActivity registers under the name imageListener; a picture's onclick passes
 * its src here, and the image viewer screen opens with that url in the image_url extra.
 */
package com.solveza.library.activity.detail;

import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * 添加JavaScript接口，简单处理显示图片
 */
class ImageJsInterface {

    final WebDetailActivity activity;

    ImageJsInterface(WebDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Called by the onclick that formatContent adds to every picture.
     */
    @JavascriptInterface
    public void showImageView(String url) {
        Intent intent = new Intent(activity, ImageViewActivity.class);
        intent.putExtra("image_url", url);
        activity.startActivity(intent);
    }
}

package com.solveza.library.activity.detail;

/**
 * 添加JavaScript接口，简单处理显示图片
 */
class ImageJsInterface {

    final WebDetailActivity activity;

    ImageJsInterface(WebDetailActivity activity) {
        this.activity = activity;
    }
}

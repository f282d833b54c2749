/*
 * On layout, measures the status bar once and gives the image view the screen area below it.
 */
package com.solveza.library.activity.detail;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.Window;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final ImageLoadListener owner;
    LayoutListener(ImageLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout()
    {
        // 判断标题栏加通知栏高度
        if (owner.activity.statusBarHeight == 0) {
            Rect rectangle = new Rect();
            Window window = owner.activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            owner.activity.statusBarHeight = rectangle.top;
            // Example: a screen height of 1920 and a frame top of 72 give 1848.
            owner.activity.imageView.setScreen_H(owner.activity.screenHeight - owner.activity.statusBarHeight);
            owner.activity.imageView.setScreen_W(owner.activity.screenWidth);
        }
    }
}

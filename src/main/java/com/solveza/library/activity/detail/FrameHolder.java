package com.solveza.library.activity.detail;

/**
 * Moves the view to new bounds on the view's own thread.
 */
class FrameHolder {

    final DragImageView view;

    FrameHolder(DragImageView view) {
        this.view = view;
    }

    void moveTo(int left, int top, int right, int bottom) {
        view.post(new FrameUpdateTask(this, new Integer[] { left, top, right, bottom }));
    }
}

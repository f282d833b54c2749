/*
 * Runnable that passes the four stored bounds, in index order, to setFrame on the owner's view; a
 * null entry throws on unboxing.
 */
package com.solveza.library.activity.detail;

class FrameUpdateTask implements Runnable {

    final FrameHolder owner;
    
    private final Integer[] bounds;

    FrameUpdateTask(FrameHolder owner, Integer[] bounds) {
        this.owner = owner;
        this.bounds = bounds;
    }

    @Override
    public void run() {
        owner.view.setFrame(bounds[0], bounds[1], bounds[2], bounds[3]);
    }
}

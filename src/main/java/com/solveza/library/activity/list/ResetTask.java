/*
 * Runnable posted half a second after a list refresh that hides the footer and sets pageIndex back
 * to 0.
 */
package com.solveza.library.activity.list;

class ResetTask implements Runnable {
    
    final ListBaseActivity activity;
    
    ResetTask(ListBaseActivity listBaseActivity) {
        this.activity = listBaseActivity;
    }

    @Override
    public void run() {
        activity.hideFooter();
        activity.resetPageIndex();
    }
}

/*
 * Handler for BooksListActivity that refreshes the list adapter on message code 2 and ignores
 * every other code.
 */
package com.solveza.library.activity.list;

import android.os.Handler;
import android.os.Message;

class BooksHandler extends Handler {
    
    final BooksListActivity activity;
    
    BooksHandler(BooksListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2:
            activity.refreshAdapter();
            break;
        }
    }    
}

/*
 * Starts a search when the keyboard's go, done, next or search action fires; returning false
 * leaves the action unconsumed, so the editor still handles it by default.
 */
package com.solveza.library.activity.list;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchListActivity activity;

    SearchEditorActionListener(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO||actionId==EditorInfo.IME_ACTION_DONE||actionId==EditorInfo.IME_ACTION_NEXT||actionId==EditorInfo.IME_ACTION_SEARCH) {
            activity.onRefresh();
        }
        return false;
    }

}

/*
 * Fixed list built from a string array resource and shown through ChannelAdapter, with no network
 * loading; no footer is added, so the footer calls in ListBaseActivity do nothing here.
 */
package com.solveza.library.activity.list;

import android.widget.ListAdapter;

import com.solveza.library.R;
import com.solveza.library.activity.ListClickType;
import com.solveza.library.activity.LayoutInject;
import com.solveza.library.activity.adapter.ChannelAdapter;

@LayoutInject(layoutId = R.layout.activity_list)
public class QiantuIntroActivity extends ListBaseActivity {

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Nothing loads, so the spinner from the pull is stopped at once.
        setIdle();
    }
    
    @Override
    protected void loadPage(int pageIndex) {
    }

    @Override
    protected ListAdapter createAdapter() {
        String[] data = getResources().getStringArray(R.array.fu_wu_zhi_nan);
        return new ChannelAdapter(data,this);
    }

    @Override
    protected void refreshAdapter() {
    }

    @Override
    protected ListClickType getListType() {
        return ListClickType.CLICK_QIAN_TU_INTRO_LIST;
    }

    @Override
    protected void clearData() {
    }

}

/*
 * News list driven by a search box: a pull or a keyboard action calls onRefresh, which reads the
 * key, clears the rows and loads page 0 of the search results. Later pages reuse searchedKey, so
 * they match the shown results even if the box text has changed.
 */
package com.solveza.library.activity.list;

import android.os.Bundle;
import android.widget.Toast;

import com.solveza.library.R;
import com.solveza.library.activity.ClearEditText;
import com.solveza.library.activity.LayoutInject;
import com.solveza.library.activity.ViewInject;

@LayoutInject(layoutId = R.layout.activity_search_list)
public class SearchListActivity extends NewsListActivity {

    @ViewInject(viewId = R.id.search_edt_search)
    private ClearEditText searchEditText;

    /** The key of the search shown, which its next pages keep. */
    private String searchedKey = "";

    @Override
    public void onRefresh() {
        String searchKey = searchEditText.getText().toString();
        if (isIdle()) {
            if (searchKey.equals(null) || searchKey.equals("")) {
                Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
                // Ends the spinner a pull may have started.
                setIdle();
            } else {
                resetPageIndex();
                // Cleared here because a keyboard-started search has no spinner, so ListHandler
                // would not clear the rows.
                news.clear();
                searchedKey = searchKey;
                loadNews("http://203.0.113.10:8252/CMS/Custom/json_search", searchKey, 0);
            }
        }
    }

    @Override
    protected void loadPage(int pageIndex) {
        loadNews("http://203.0.113.10:8252/CMS/Custom/json_search",
                searchedKey, pageIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchEditText
                .setOnEditorActionListener(new SearchEditorActionListener(this));
    }

}

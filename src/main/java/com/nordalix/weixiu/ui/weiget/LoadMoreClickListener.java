package com.nordalix.weixiu.ui.weiget;

import android.view.View;

/**
 * A click on the footer of an XListView asks for the next page.
 */
class LoadMoreClickListener implements View.OnClickListener {
    final XListView listView;

    LoadMoreClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        // Ignored while a load runs or while load-more is off.
        listView.startLoadMore();
    }
}

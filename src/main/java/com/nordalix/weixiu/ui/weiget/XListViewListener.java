package com.nordalix.weixiu.ui.weiget;

/**
 * What an XListView asks of its owner: a fresh first page, or the next page.
 */
public interface XListViewListener {

    /**
     * Until the owner calls stopRefresh, no new pull starts.
     */
    void onRefresh();

    void onLoadMore();
}

package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x: the refresh layout as its listeners see it, to end a refresh
 * or a load-more, with or without more data to come.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Ends a refresh and stops further load-mores. */
    RefreshLayout finishRefreshWithNoMoreData();

    /** Ends a load-more and stops further ones. */
    RefreshLayout finishLoadMoreWithNoMoreData();
}

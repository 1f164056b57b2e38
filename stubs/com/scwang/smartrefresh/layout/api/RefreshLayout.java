/*
 * Small replacement of SmartRefreshLayout's RefreshLayout interface for this project: what a
 * refresh or load-more listener can call back on the layout.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableLoadMore(boolean enabled);
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app:
// own code, only the members the app uses.
package com.scwang.smartrefresh.layout.api;

/**
 * What the app calls on a refresh layout (also the argument of OnRefreshListener).
 */
public interface RefreshLayout {

    /** Starts a refresh as if the user had pulled: the OnRefreshListener is called. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableRefresh(boolean enabled);
}

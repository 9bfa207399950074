/*
 * Replaces RefreshLayout (SmartRefreshLayout v1, com.scwang.smartrefresh), which no registry serves (the
 * served v2 references android.support.* and does not load in this AndroidX build): a working
 * replacement written from the app's call sites.
 */
package com.scwang.smartrefresh.layout.api;

/** The layout as its listeners and creators see it. */
public interface RefreshLayout {
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setEnableLoadMore(boolean enabled);
}

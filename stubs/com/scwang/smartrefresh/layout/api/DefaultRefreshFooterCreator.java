/*
 * Replaces DefaultRefreshFooterCreator (SmartRefreshLayout v1, com.scwang.smartrefresh), which no registry serves (the
 * served v2 references android.support.* and does not load in this AndroidX build): a working
 * replacement written from the app's call sites.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}

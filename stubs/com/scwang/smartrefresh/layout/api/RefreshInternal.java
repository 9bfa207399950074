/*
 * Replaces RefreshInternal (SmartRefreshLayout v1, com.scwang.smartrefresh), which no registry serves (the
 * served v2 references android.support.* and does not load in this AndroidX build): a working
 * replacement written from the app's call sites.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** What the layout needs of a header or footer: its view, and to be told when it is busy. */
public interface RefreshInternal {
    View getView();

    void onBusyChanged(boolean busy);
}

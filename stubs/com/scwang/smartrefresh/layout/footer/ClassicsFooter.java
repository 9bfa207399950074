/*
 * Replaces ClassicsFooter (SmartRefreshLayout v1, com.scwang.smartrefresh), which no registry serves (the
 * served v2 references android.support.* and does not load in this AndroidX build): a working
 * replacement written from the app's call sites.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

/** The pull-up footer. */
public class ClassicsFooter extends ClassicsAbstract<ClassicsFooter> implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context, "上拉加载更多", "正在加载...");
    }
}

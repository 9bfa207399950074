/*
 * Replaces ClassicsHeader (SmartRefreshLayout v1, com.scwang.smartrefresh), which no registry serves (the
 * served v2 references android.support.* and does not load in this AndroidX build): a working
 * replacement written from the app's call sites.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

import java.util.Date;

/** The pull-down header; with last time enabled it also shows when the list was last refreshed. */
public class ClassicsHeader extends ClassicsAbstract<ClassicsHeader> implements RefreshHeader {
    private final TextView mLastTimeView;
    private boolean mEnableLastTime = true;
    private Date mLastTime;
    private boolean mWasBusy;

    public ClassicsHeader(Context context) {
        super(context, "下拉可以刷新", "正在刷新...");
        mLastTimeView = new TextView(context);
        addView(mLastTimeView);
        updateLastTime();
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        updateLastTime();
        return this;
    }

    @Override
    public void onBusyChanged(boolean busy) {
        if (mWasBusy && !busy) {
            mLastTime = new Date();
        }
        mWasBusy = busy;
        super.onBusyChanged(busy);
        if (mLastTimeView != null) {
            updateLastTime();
        }
    }

    private void updateLastTime() {
        mLastTimeView.setVisibility(mEnableLastTime && mLastTime != null ? VISIBLE : GONE);
        if (mLastTime != null) {
            mLastTimeView.setText("上次更新 " + DateFormat.format("MM-dd HH:mm", mLastTime));
        }
    }
}

/*
 * Replaces the classic header's and footer's common part (SmartRefreshLayout v1, com.scwang.smartrefresh), which no registry serves (the
 * served v2 references android.support.* and does not load in this AndroidX build): a working
 * replacement written from the app's call sites.
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

/** A centred row: an icon (the arrow, or the progress drawable while busy) and a title. */
public abstract class ClassicsAbstract<T extends ClassicsAbstract<T>> extends LinearLayout implements RefreshInternal {
    protected final ImageView mIconView;
    protected final TextView mTitleView;
    private final CharSequence mIdleText;
    private final CharSequence mBusyText;
    private Drawable mArrowDrawable;
    private Drawable mProgressDrawable;
    private boolean mBusy;

    protected ClassicsAbstract(Context context, CharSequence idleText, CharSequence busyText) {
        super(context);
        mIdleText = idleText;
        mBusyText = busyText;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mIconView = new ImageView(context);
        row.addView(mIconView, new LayoutParams(dp(20), dp(20)));
        mTitleView = new TextView(context);
        mTitleView.setPadding(dp(8), 0, 0, 0);
        row.addView(mTitleView);
        addView(row);
        onBusyChanged(false);
    }

    @SuppressWarnings("unchecked")
    public T setArrowDrawable(Drawable drawable) {
        mArrowDrawable = drawable;
        onBusyChanged(mBusy);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setProgressDrawable(Drawable drawable) {
        mProgressDrawable = drawable;
        onBusyChanged(mBusy);
        return (T) this;
    }

    /** Icon size in dp. */
    @SuppressWarnings("unchecked")
    public T setDrawableSize(int sizeDp) {
        mIconView.getLayoutParams().width = dp(sizeDp);
        mIconView.getLayoutParams().height = dp(sizeDp);
        mIconView.requestLayout();
        return (T) this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onBusyChanged(boolean busy) {
        mBusy = busy;
        Drawable icon = busy ? mProgressDrawable : mArrowDrawable;
        mIconView.setImageDrawable(icon);
        mIconView.setVisibility(icon == null ? GONE : VISIBLE);
        if (icon instanceof Animatable) {
            if (busy) {
                ((Animatable) icon).start();
            } else {
                ((Animatable) icon).stop();
            }
        }
        // This stub has only two titles, idle and busy, whereas SmartRefreshLayout's classic
        // header and footer also change their text as the pull state changes, for example to a
        // release text and a finished text.
        mTitleView.setText(busy ? mBusyText : mIdleText);
    }

    protected int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

/*
 * Part of the replacement for XPopup (com.lxj.xpopup), which no registry serves, written from the
 * app's call sites: the centred list of XPopup.Builder.asCenterList. The checked row is marked;
 * a tapped row goes to the listener with its position and text, and the popup dismisses.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    private final CharSequence mTitle;
    private final String[] mData;
    private final int[] mIconIds;
    private final int mCheckedPosition;
    private final OnSelectListener mSelectListener;

    public CenterListPopupView(Context context, CharSequence title, String[] data, int[] iconIds,
                               int checkedPosition, OnSelectListener listener) {
        super(context);
        mTitle = title;
        mData = data;
        mIconIds = iconIds;
        mCheckedPosition = checkedPosition;
        mSelectListener = listener;
    }

    @Override
    protected void onCreate() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(dp(16), dp(12), dp(16), dp(12));
        if (mTitle != null) {
            TextView title = new TextView(getContext());
            title.setText(mTitle);
            title.setTextSize(17);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 0, 0, dp(8));
            column.addView(title);
        }
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mData.length; i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            // The checked row is marked by appending a check mark to its text, where XPopup shows
            // a separate check indicator; the listener still receives the unmarked text from
            // mData.
            row.setText(i == mCheckedPosition ? mData[i] + "  ✓" : mData[i]);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight(dp(44));
            if (mIconIds != null && i < mIconIds.length) {
                row.setCompoundDrawablesWithIntrinsicBounds(mIconIds[i], 0, 0, 0);
                row.setCompoundDrawablePadding(dp(8));
            }
            row.setOnClickListener(v -> {
                if (mSelectListener != null) {
                    mSelectListener.onSelect(position, mData[position]);
                }
                dismiss();
            });
            rows.addView(row);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(rows);
        column.addView(scroll);
        mContentView.addView(column);
    }
}

/*
 * Replaces ConfirmPopupView (XPopup, com.lxj.xpopup), which no registry serves: a working
 * replacement written from the app's call sites. A title, a message, and 取消 / 确定: 确定 calls
 * the listener, both dismiss.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence mTitle;
    private final CharSequence mContent;
    private final OnConfirmListener mConfirmListener;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, OnConfirmListener listener) {
        super(context);
        mTitle = title;
        mContent = content;
        mConfirmListener = listener;
    }

    @Override
    protected void onCreate() {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(dp(20), dp(20), dp(20), dp(8));
        TextView title = new TextView(getContext());
        title.setText(mTitle);
        title.setTextSize(17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        column.addView(title);
        TextView content = new TextView(getContext());
        content.setText(mContent);
        content.setPadding(0, dp(12), 0, dp(12));
        content.setGravity(Gravity.CENTER);
        column.addView(content);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.addView(button("取消", Color.GRAY, () -> {
        }), new LinearLayout.LayoutParams(0, dp(44), 1));
        buttons.addView(button("确定", 0xFF4A90E2, () -> {
            if (mConfirmListener != null) {
                mConfirmListener.onConfirm();
            }
        }), new LinearLayout.LayoutParams(0, dp(44), 1));
        column.addView(buttons);
        mContentView.addView(column);
    }

    private TextView button(String text, int color, Runnable action) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(v -> {
            // This stub dismisses before running the action, so onConfirm runs after the popup has
            // begun dismissing; XPopup's confirm button calls onConfirm first and dismisses
            // afterwards.
            dismiss();
            action.run();
        });
        return button;
    }
}

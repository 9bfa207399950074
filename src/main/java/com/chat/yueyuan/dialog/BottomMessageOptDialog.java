/*
 * Three-action sheet for the message centre; each option sends its fixed result code through
 * select to the listener, and a tap when no listener is set has no effect.
 */
package com.chat.yueyuan.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chat.yueyuan.R;

/**
 * Message-centre actions: 1 for the do-not-disturb settings, 2 to clear unread counts and 3 to
 * delete every conversation.
 */
public class BottomMessageOptDialog extends BaseBottomDialog {
    OnDialogCallbackListener mCallback;

    public BottomMessageOptDialog(@NonNull Context context) {
        super(context, R.layout.dialog_bottom_options);
        addOption("免打扰设置", () -> select(1));
        addOption("清除未读", () -> select(2));
        addOption("删除消息", () -> select(3));
    }

    /**
     * Result codes 1 to 3 follow the addOption calls above; callers must match those numbers.
     */
    private void select(int resultCode) {
        if (mCallback != null) {
            mCallback.onDialogSelectItem(resultCode);
        }
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallbackListener {
        void onDialogSelectItem(int resultCode);
    }
}

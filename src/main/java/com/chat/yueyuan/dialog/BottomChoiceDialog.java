/*
 * Three-option sheet for a photo; each option passes its fixed code (1, 2 or 3) to the listener
 * through select, and a tap does nothing when no listener is set.
 */
package com.chat.yueyuan.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chat.yueyuan.R;

/**
 * Bottom sheet for a picked photo. A tap reports 1 for "设为封面", 2 for "删除" and 3 for "预览".
 */
public class BottomChoiceDialog extends BaseBottomDialog {
    OnDialogCallbackListener mCallback;

    public BottomChoiceDialog(@NonNull Context context) {
        super(context, R.layout.dialog_bottom_options);
        addOption("设为封面", () -> select(1));
        addOption("删除", () -> select(2));
        addOption("预览", () -> select(3));
    }

    /**
     * The codes are fixed by the constructor above; callers switch on these numbers.
     */
    private void select(int type) {
        if (mCallback != null) {
            mCallback.onDialogSelectItem(type);
        }
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallbackListener {
        void onDialogSelectItem(int type);
    }
}

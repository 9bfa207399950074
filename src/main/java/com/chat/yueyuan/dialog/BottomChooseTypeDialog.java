/*
 * Two-option sheet; each option routes a fixed code through select to the listener, and a tap with
 * no listener set does nothing.
 */
package com.chat.yueyuan.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chat.yueyuan.R;

/**
 * Asks which kind of media to pick: 0 for pictures, 1 for videos.
 */
public class BottomChooseTypeDialog extends BaseBottomDialog {
    OnDialogCallbackListener mCallback;

    public BottomChooseTypeDialog(@NonNull Context context) {
        super(context, R.layout.dialog_bottom_options);
        addOption("图片", () -> select(0));
        addOption("视频", () -> select(1));
    }

    /**
     * Callers must read 0 and 1 exactly as the constructor assigns them.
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

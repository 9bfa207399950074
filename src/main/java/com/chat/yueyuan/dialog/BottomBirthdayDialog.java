/*
 * Shows a date picker capped at today and preset to a start value. Confirm converts the picker's
 * zero-based month to 1 to 12, passes year, month and day to the listener if one is set, then
 * dismisses.
 */
package com.chat.yueyuan.dialog;

import android.content.Context;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import com.chat.yueyuan.R;

/**
 * Date wheels for a birthday, no later than today. Confirm reports year, month (1 to 12) and day.
 */
public class BottomBirthdayDialog extends BaseBottomDialog {
    OnDialogCallbackListener mCallback;

    public BottomBirthdayDialog(@NonNull Context context) {
        super(context, R.layout.dialog_bottom_date);
        setTitleTv("选择生日");
        DatePicker picker = findViewById(R.id.date_picker);
        picker.setMaxDate(System.currentTimeMillis());
        picker.updateDate(1995, 0, 1);
        findViewById(R.id.dialog_sure_tv).setOnClickListener(v -> {
            if (mCallback != null) {
                // getMonth is zero-based, so a picked month index of 11 is reported as 12.
                mCallback.onDialogSelectItem(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
            }
            dismiss();
        });
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallbackListener {
        void onDialogSelectItem(int year, int month, int day);
    }
}

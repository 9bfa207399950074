/*
 * Date picker capped at today: confirm formats the picked day into a string, the today button
 * passes null, and both go through pick, which notifies the listener if one is set and then
 * dismisses.
 */
package com.chat.yueyuan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import com.chat.yueyuan.R;

import java.util.Locale;

/**
 * Picks the day the team statistics are filtered by. Confirm reports the date as yyyy-MM-dd;
 * "今天" reports null, which takes the filter off.
 */
public class BottomDatePickerDialog extends BaseBottomDialog {
    OnDatePickerListener mListener;

    public BottomDatePickerDialog(@NonNull Context context) {
        super(context, R.layout.dialog_bottom_date);
        setTitleTv("选择日期");
        DatePicker picker = findViewById(R.id.date_picker);
        picker.setMaxDate(System.currentTimeMillis());
        // Locale.US keeps the digits ASCII on every device; the zero-based month gets 1 added and
        // %02d pads, so month index 0 with day 7 becomes -01-07.
        findViewById(R.id.dialog_sure_tv).setOnClickListener(v -> pick(String.format(Locale.US, "%04d-%02d-%02d",
                picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth())));
        View today = findViewById(R.id.date_today_tv);
        today.setVisibility(View.VISIBLE);
        today.setOnClickListener(v -> pick(null));
    }

    private void pick(String date) {
        if (mListener != null) {
            mListener.onDatePicked(date);
        }
        dismiss();
    }

    public void setOnDatePickerListener(OnDatePickerListener listener) {
        this.mListener = listener;
    }

    public interface OnDatePickerListener {
        void onDatePicked(String date);
    }
}

package com.chat.yueyuan.dialog;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.FilterBean;

/**
 * Search filter for the home lists: a keyword and an age range. Confirm reports them as a
 * FilterBean, empty fields as empty strings, which the request leaves out.
 */
public class BottomFilterDialog extends BaseBottomDialog {
    OnDialogCallbackListener mCallback;

    public BottomFilterDialog(@NonNull Context context) {
        super(context, R.layout.dialog_bottom_filter);
        setTitleTv("筛选");
        EditText keyEt = findViewById(R.id.filter_key_et);
        EditText startAgeEt = findViewById(R.id.filter_start_age_et);
        EditText endAgeEt = findViewById(R.id.filter_end_age_et);
        findViewById(R.id.dialog_sure_tv).setOnClickListener(v -> {
            FilterBean info = new FilterBean();
            info.setKey(keyEt.getText().toString().trim());
            info.setStartAge(startAgeEt.getText().toString().trim());
            info.setEndAge(endAgeEt.getText().toString().trim());
            if (mCallback != null) {
                mCallback.onDialogSelectItem(info);
            }
            dismiss();
        });
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallbackListener {
        void onDialogSelectItem(FilterBean info);
    }
}

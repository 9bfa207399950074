package com.chat.yueyuan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.PickerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One wheel of PickerBean names. Confirm reports the bean under the wheel; with no data it only
 * dismisses.
 */
public class BottomSignWheelViewDialog extends BaseBottomDialog {
    OnDialogCallbackListener mCallback;
    private final NumberPicker mWheel;
    private List<PickerBean> mDatas = new ArrayList<>();

    public BottomSignWheelViewDialog(@NonNull Context context) {
        super(context, R.layout.dialog_bottom_wheel);
        mWheel = findViewById(R.id.wheel_first);
        findViewById(R.id.wheel_second).setVisibility(View.GONE);
        findViewById(R.id.wheel_third).setVisibility(View.GONE);
        findViewById(R.id.dialog_sure_tv).setOnClickListener(v -> {
            if (mCallback != null && !mDatas.isEmpty()) {
                mCallback.onDialogSelectItem(mDatas.get(mWheel.getValue()));
            }
            dismiss();
        });
    }

    /**
     * Copies the list, so the caller may clear and refill its own between opens.
     */
    public void setNewDatas(List<PickerBean> datas) {
        mDatas = new ArrayList<>(datas);
        List<String> names = new ArrayList<>();
        for (PickerBean bean : mDatas) {
            names.add(bean.getName());
        }
        fillWheel(mWheel, names);
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallbackListener {
        void onDialogSelectItem(PickerBean pickerBean);
    }
}

package com.chat.yueyuan.dialog;

import android.content.Context;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.AddressInfo;
import com.chat.yueyuan.view.UserAddressProvider;

import java.util.List;

/**
 * Province, city and area on three linked wheels fed by UserAddressProvider. Turning a wheel
 * refills the ones to its right. Confirm reports the three names; a missing level reports "".
 */
public class BottomAdressDialog extends BaseBottomDialog {
    OnDialogCallbackListener mCallback;
    private final NumberPicker mProvinceWheel;
    private final NumberPicker mCityWheel;
    private final NumberPicker mAreaWheel;
    private UserAddressProvider mProvider;
    private List<String> mProvinces;
    private List<String> mCities;
    private List<String> mAreas;

    public BottomAdressDialog(@NonNull Context context) {
        super(context, R.layout.dialog_bottom_wheel);
        mProvinceWheel = findViewById(R.id.wheel_first);
        mCityWheel = findViewById(R.id.wheel_second);
        mAreaWheel = findViewById(R.id.wheel_third);
        mProvinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities());
        mCityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillAreas());
        findViewById(R.id.dialog_sure_tv).setOnClickListener(v -> {
            if (mCallback != null && mProvider != null && !mProvinces.isEmpty()) {
                mCallback.onDialogSelectItem(mProvinces.get(mProvinceWheel.getValue()),
                        pick(mCities, mCityWheel), pick(mAreas, mAreaWheel));
            }
            dismiss();
        });
    }

    public void setPickerData(List<AddressInfo> addressInfos) {
        mProvider = new UserAddressProvider(addressInfos);
        mProvinces = mProvider.provideFirstData();
        fillWheel(mProvinceWheel, mProvinces);
        fillCities();
    }

    private void fillCities() {
        mCities = mProvinces.isEmpty() ? mProvinces : mProvider.linkageSecondData(mProvinceWheel.getValue());
        fillWheel(mCityWheel, mCities);
        fillAreas();
    }

    private void fillAreas() {
        mAreas = mCities.isEmpty() ? mCities : mProvider.linkageThirdData(mProvinceWheel.getValue(), mCityWheel.getValue());
        fillWheel(mAreaWheel, mAreas);
    }

    private static String pick(List<String> values, NumberPicker wheel) {
        return values.isEmpty() ? "" : values.get(wheel.getValue());
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallbackListener {
        void onDialogSelectItem(String provinceName, String cityName, String areaName);
    }
}

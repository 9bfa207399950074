/*
 * Bottom sheet with three NumberPicker wheels for province, city and area. It is fed by
 * UserAddressProvider once setPickerData is called. Changing the province wheel refills cities and
 * then areas; changing the city wheel refills areas. On confirm, the indexes are read again and
 * clamped to the lists, so an out-of-range value falls back to the last entry. The dialog
 * dismisses whether or not anything was reported.
 */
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
    /**
     * Stays null until setPickerData is called; the confirm handler checks for that.
     */
    private UserAddressProvider mProvider;
    private List<String> mProvinces;
    /**
     * Kept so fillAreas can tell whether the chosen province has no cities.
     */
    private List<String> mCities;

    public BottomAdressDialog(@NonNull Context context) {
        super(context, R.layout.dialog_bottom_wheel);
        mProvinceWheel = findViewById(R.id.wheel_first);
        mCityWheel = findViewById(R.id.wheel_second);
        mAreaWheel = findViewById(R.id.wheel_third);
        // The listeners chain: a province change runs fillCities, which ends by running fillAreas.
        mProvinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities());
        mCityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillAreas());
        findViewById(R.id.dialog_sure_tv).setOnClickListener(v -> {
            // The null check on mProvider short-circuits before mProvinces is read, since both are
            // unset until setPickerData. An empty province list reports nothing.
            if (mCallback != null && mProvider != null && !mProvinces.isEmpty()) {
                // Read again from the wheels, which a caller may also have set without a change
                // event.
                int province = mProvinceWheel.getValue();
                List<String> cities = mProvider.linkageSecondData(province);
                // Clamps the city index. With 3 cities and a wheel value of 5, min(5, 2) gives 2;
                // with no cities it gives 0.
                int city = Math.min(mCityWheel.getValue(), Math.max(cities.size() - 1, 0));
                List<String> areas = cities.isEmpty() ? cities : mProvider.linkageThirdData(province, city);
                // pick clamps the area index in the same way and returns "" for an empty level.
                mCallback.onDialogSelectItem(mProvinces.get(province), pick(cities, city), pick(areas, mAreaWheel.getValue()));
            }
            dismiss();
        });
    }

    /**
     * Replaces any earlier data. fillWheel resets the province wheel to 0 before the cities are
     * derived from it.
     */
    public void setPickerData(List<AddressInfo> addressInfos) {
        mProvider = new UserAddressProvider(addressInfos);
        mProvinces = mProvider.provideFirstData();
        fillWheel(mProvinceWheel, mProvinces);
        fillCities();
    }

    private void fillCities() {
        // With no provinces, mCities becomes the same empty list, so the provider is not asked for
        // index 0.
        mCities = mProvinces.isEmpty() ? mProvinces : mProvider.linkageSecondData(mProvinceWheel.getValue());
        fillWheel(mCityWheel, mCities);
        fillAreas();
    }

    private void fillAreas() {
        fillWheel(mAreaWheel, mCities.isEmpty() ? mCities : mProvider.linkageThirdData(mProvinceWheel.getValue(), mCityWheel.getValue()));
    }

    private static String pick(List<String> values, int index) {
        // With values {A, B} and index 4, min(4, 1) picks B.
        return values.isEmpty() ? "" : values.get(Math.min(index, values.size() - 1));
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallbackListener {
        void onDialogSelectItem(String provinceName, String cityName, String areaName);
    }
}

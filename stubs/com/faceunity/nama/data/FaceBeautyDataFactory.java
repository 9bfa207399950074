/*
 * Stand-in for FaceUnity's FaceBeautyDataFactory (nama demo module), a beauty renderer no registry
 * serves, written from the app's call sites. The beauty settings: the filter, the parameter
 * intensities and the on/off switch are kept; loading them into the renderer does nothing, as the
 * unlicensed renderer takes none. Its one filter is the original image.
 */
package com.faceunity.nama.data;

import com.faceunity.core.model.facebeauty.FaceBeauty;
import com.faceunity.nama.entity.FaceBeautyFilterBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceBeautyDataFactory {
    public FaceBeauty defaultFaceBeauty = new FaceBeauty();
    private final List<FaceBeautyFilterBean> mBeautyFilters =
            Collections.singletonList(new FaceBeautyFilterBean("origin", 0));
    private final Map<String, Double> mParamIntensities = new HashMap<>();
    private int mCurrentFilterIndex;
    private boolean mFaceBeautyEnabled;

    public List<FaceBeautyFilterBean> getBeautyFilters() {
        return mBeautyFilters;
    }

    public void setCurrentFilterIndex(int index) {
        mCurrentFilterIndex = index;
    }

    public void onFilterSelected(String key, double intensity, int desRes) {
        defaultFaceBeauty.setFilterName(key);
        defaultFaceBeauty.setFilterIntensity(intensity);
    }

    public void updateParamIntensity(String key, double value) {
        mParamIntensities.put(key, value);
    }

    public void enableFaceBeauty(boolean enable) {
        mFaceBeautyEnabled = enable;
    }

    public void loadFaceBeautyData() {
    }

    public void unLoadFaceBeautyData() {
    }
}

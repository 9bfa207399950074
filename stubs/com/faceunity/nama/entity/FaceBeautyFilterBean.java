/*
 * Stand-in for FaceUnity's FaceBeautyFilterBean (nama demo module), a beauty renderer no registry
 * serves, written from the app's call sites. One filter of the beauty filter list: its key and the
 * string resource describing it (0 for none).
 */
package com.faceunity.nama.entity;

public class FaceBeautyFilterBean {
    private final String mKey;
    private final int mDesRes;

    public FaceBeautyFilterBean(String key, int desRes) {
        mKey = key;
        mDesRes = desRes;
    }

    public String getKey() {
        return mKey;
    }

    public int getDesRes() {
        return mDesRes;
    }
}

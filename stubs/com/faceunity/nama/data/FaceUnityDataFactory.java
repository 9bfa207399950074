/*
 * Stand-in for FaceUnity's FaceUnityDataFactory (nama demo module), a beauty renderer no registry
 * serves, written from the app's call sites. Holds the beauty settings; binding them to the
 * renderer does nothing, as the unlicensed renderer takes none.
 */
package com.faceunity.nama.data;

public class FaceUnityDataFactory {
    private static final FaceUnityDataFactory INSTANCE = new FaceUnityDataFactory();

    public FaceBeautyDataFactory mFaceBeautyDataFactory = new FaceBeautyDataFactory();

    public static FaceUnityDataFactory getInstance() {
        return INSTANCE;
    }

    public void bindCurrentRenderer() {
    }
}

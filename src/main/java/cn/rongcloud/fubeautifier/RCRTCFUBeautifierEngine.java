/*
 * Abstract API for FaceUnity beauty on the RTC camera stream. Callers obtain the implementation
 * through getInstance, pass licence data to register, switch beauty on or off with
 * setBeautyEnable, and then tune the look with the remaining setters. register and setBeautyEnable
 * report their outcome through FUBeautifierResultCallback: onSuccess, or onFailed with a code.
 * Every other method returns nothing and takes a single value or a few plain values.
 */
package cn.rongcloud.fubeautifier;

import android.content.Context;

/**
 * FaceUnity beauty for the RTC camera stream: licence registration, switching it on and off, and
 * the beauty parameters. RCRTCFUBeautifierEngineImpl is the one instance.
 */
public abstract class RCRTCFUBeautifierEngine {

    /**
     * The instance comes from RCRTCFUBeautifierEngineImpl.create(), and its result is cast to this
     * type.
     */
    public static RCRTCFUBeautifierEngine getInstance() {
        return (RCRTCFUBeautifierEngine) RCRTCFUBeautifierEngineImpl.create();
    }

    public abstract void reset();

    /**
     * The outcome arrives through callback rather than a return value; the codes onFailed can
     * carry are described in FUBeautifierResultCallback.
     */
    public abstract void register(Context context, byte[] packageData, byte[] authData, FUBeautifierResultCallback callback);

    /**
     * Like register, this reports back through callback with onSuccess or onFailed.
     */
    public abstract void setBeautyEnable(boolean enable, FUBeautifierResultCallback callback);

    public abstract void setDisplayOrientation(int orientation);

    public abstract void setIsFrontCamera(boolean front);

    /**
     * Takes the filter by name together with its strength, both in one call.
     */
    public abstract void setFilter(String filterName, float intensity);

    public abstract void setColorIntensity(float intensity);

    public abstract void setRedIntensity(float intensity);

    public abstract void setSharpenIntensity(float intensity);

    /**
     * Sets the blur type, the skin-detection switch and the blur intensity together;
     * setBlurIntensity below takes only an intensity.
     */
    public abstract void setSkinBlurOption(int blurType, boolean skinDetect, float blurIntensity);

    public abstract void setBlurIntensity(float intensity);

    public abstract void setEyeBrightIntensity(float intensity);

    public abstract void setToothIntensity(float intensity);

    public abstract void setRemovePouchIntensity(float intensity);

    public abstract void setRemoveLawPatternIntensity(float intensity);

    public abstract void setFaceShape(int shapeType);

    public abstract void setFaceShapeLevel(float level);

    public abstract void setFaceShapeChangeFrames(int intensity);

    public abstract void setEyeEnlargingIntensity(float intensity);

    public abstract void setEyeCircleIntensity(float intensity);

    public abstract void setCheekThinningIntensity(float intensity);

    public abstract void setCheekVIntensity(float intensity);

    public abstract void setCheekNarrowIntensity(float intensity);

    public abstract void setCheekSmallIntensity(float intensity);

    public abstract void setNoseIntensity(float intensity);

    public abstract void setForeheadIntensity(float intensity);

    public abstract void setMouthIntensity(float intensity);

    public abstract void setChinIntensity(float intensity);

    public abstract void setCanthusIntensity(float intensity);

    public abstract void setSmileIntensity(float intensity);

    public abstract void setPhiltrumIntensity(float intensity);

    public abstract void setLongNoseIntensity(float intensity);

    public abstract void setEyeSpaceIntensity(float intensity);

    public abstract void setEyeRotateIntensity(float intensity);

    public abstract void setLowerJawIntensity(float intensity);

    public abstract void setCheekBonesIntensity(float intensity);
}

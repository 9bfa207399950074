/*
 * Stand-in for FaceUnity's FaceBeauty (core SDK), a beauty renderer no registry serves, written
 * from the app's call sites. The beauty parameters: each setter keeps its value (the unlicensed
 * renderer applies none).
 */
package com.faceunity.core.model.facebeauty;

import java.util.HashMap;
import java.util.Map;

/**
 * Each setter only stores its value in this map under a fixed name. Unlike the FaceUnity SDK,
 * where setting a parameter updates the loaded beauty effect, no value here reaches a renderer.
 */
public class FaceBeauty {
    private final Map<String, Object> mParams = new HashMap<>();

    public void setFilterName(String name) { mParams.put("filterName", name); }
    public void setFilterIntensity(double value) { mParams.put("filterIntensity", value); }
    public void setColorIntensity(double value) { mParams.put("colorIntensity", value); }
    public void setRedIntensity(double value) { mParams.put("redIntensity", value); }
    public void setSharpenIntensity(double value) { mParams.put("sharpenIntensity", value); }
    public void setBlurType(int type) { mParams.put("blurType", type); }
    public void setEnableSkinDetect(boolean enable) { mParams.put("enableSkinDetect", enable); }
    public void setNonSkinBlurIntensity(double value) { mParams.put("nonSkinBlurIntensity", value); }
    public void setBlurIntensity(double value) { mParams.put("blurIntensity", value); }
    public void setEyeBrightIntensity(double value) { mParams.put("eyeBrightIntensity", value); }
    public void setToothIntensity(double value) { mParams.put("toothIntensity", value); }
    public void setRemovePouchIntensity(double value) { mParams.put("removePouchIntensity", value); }
    public void setRemoveLawPatternIntensity(double value) { mParams.put("removeLawPatternIntensity", value); }
    public void setFaceShape(int shape) { mParams.put("faceShape", shape); }
    public void setFaceShapeIntensity(double value) { mParams.put("faceShapeIntensity", value); }
    public void setChangeFramesIntensity(int frames) { mParams.put("changeFramesIntensity", frames); }
    public void setEyeEnlargingIntensity(double value) { mParams.put("eyeEnlargingIntensity", value); }
    public void setEyeCircleIntensity(double value) { mParams.put("eyeCircleIntensity", value); }
    public void setCheekThinningIntensity(double value) { mParams.put("cheekThinningIntensity", value); }
    public void setCheekVIntensity(double value) { mParams.put("cheekVIntensity", value); }
    public void setCheekNarrowIntensity(double value) { mParams.put("cheekNarrowIntensity", value); }
    public void setCheekSmallIntensity(double value) { mParams.put("cheekSmallIntensity", value); }
    public void setNoseIntensity(double value) { mParams.put("noseIntensity", value); }
    public void setForHeadIntensity(double value) { mParams.put("forHeadIntensity", value); }
    public void setMouthIntensity(double value) { mParams.put("mouthIntensity", value); }
    public void setChinIntensity(double value) { mParams.put("chinIntensity", value); }
    public void setCanthusIntensity(double value) { mParams.put("canthusIntensity", value); }
    public void setSmileIntensity(double value) { mParams.put("smileIntensity", value); }
    public void setPhiltrumIntensity(double value) { mParams.put("philtrumIntensity", value); }
    public void setLongNoseIntensity(double value) { mParams.put("longNoseIntensity", value); }
    public void setEyeSpaceIntensity(double value) { mParams.put("eyeSpaceIntensity", value); }
    public void setEyeRotateIntensity(double value) { mParams.put("eyeRotateIntensity", value); }
    public void setLowerJawIntensity(double value) { mParams.put("lowerJawIntensity", value); }
    public void setCheekBonesIntensity(double value) { mParams.put("cheekBonesIntensity", value); }
}

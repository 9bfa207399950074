/*
 * Stand-in for FaceUnity's FURenderer (nama demo module), a beauty renderer no registry serves,
 * written from the app's call sites. The licence stays in force: setup() refuses every auth pack
 * (the app's base.authpack holds no key), so the renderer never gets ready: it loads no AI
 * processor, prepares nothing and renders no frame (the caller keeps its own frame). The settings
 * it is given are kept.
 */
package com.faceunity.nama;

import android.content.Context;

import com.faceunity.core.entity.FURenderOutputData;
import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUInputBufferEnum;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.nama.listener.FURendererListener;

public class FURenderer {
    /** What setup() answers: the auth pack is refused. */
    private static final int AUTH_REFUSED = -1;
    private static final FURenderer INSTANCE = new FURenderer();

    private boolean mMarkFpsEnable;
    private FUInputTextureEnum mInputTextureType;
    private FUInputBufferEnum mInputBufferType;
    private int mDeviceOrientation;
    private CameraFacingEnum mCameraFacing = CameraFacingEnum.CAMERA_FRONT;
    private FURendererListener mListener;

    public static FURenderer getInstance() {
        return INSTANCE;
    }

    public int setup(Context context, byte[] authpack) {
        return AUTH_REFUSED;
    }

    public void setMarkFPSEnable(boolean enable) {
        mMarkFpsEnable = enable;
    }

    public void setInputTextureType(FUInputTextureEnum type) {
        mInputTextureType = type;
    }

    public void setInputBufferType(FUInputBufferEnum type) {
        mInputBufferType = type;
    }

    public void setDeviceOrientation(int orientation) {
        mDeviceOrientation = orientation;
    }

    public void setCameraFacing(CameraFacingEnum facing) {
        mCameraFacing = facing;
    }

    /** Without a licence the renderer is never prepared: the listener is kept, not called. */
    public void prepareRenderer(FURendererListener listener) {
        mListener = listener;
    }

    public void release() {
        mListener = null;
    }

    public void loadAIProcessor() {
    }

    public void unLoadAIProcessor() {
    }

    public boolean isLoadAiProcess() {
        return false;
    }

    public FURenderOutputData onDrawFrameInputWithReturn(byte[] nv21, int width, int height) {
        return null;
    }

    public FURenderOutputData onDrawFrameInputWithReturn(int texId, int width, int height) {
        return null;
    }
}

/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): the default camera stream. There is no
 * camera here: starting, stopping and switching only change the state that is read back.
 */
package cn.rongcloud.rtc.api.stream;

import android.hardware.Camera;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.core.CameraVideoCapturer;

public class RCRTCCameraOutputStream extends RCRTCVideoOutputStream {
    private volatile boolean mCapturing;
    private volatile boolean mFrontCamera = true;
    private volatile boolean mPreviewMirror = true;
    private volatile boolean mEncoderMirror;
    private volatile int mFrameOrientation;
    private volatile int mDisplayOrientation;
    private volatile boolean mTinyStream = true;
    private volatile RCRTCVideoStreamConfig mTinyConfig;

    public RCRTCCameraOutputStream(String tag) {
        super(tag);
    }

    public void startCamera(IRCRTCResultDataCallback<Boolean> callback) {
        startCamera(mFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK,
                mPreviewMirror, callback);
    }

    /**
     * Here no camera permission or device is touched: the state flags flip and success is reported
     * at once on the caller's thread, with the front-camera flag as data, so this never fails,
     * unlike the SDK, which opens the device camera.
     */
    public void startCamera(int cameraId, boolean mirror, IRCRTCResultDataCallback<Boolean> callback) {
        mFrontCamera = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
        mPreviewMirror = mirror;
        mCapturing = true;
        setResourceState(RCRTCResourceState.NORMAL);
        if (callback != null) {
            callback.onSuccess(mFrontCamera);
        }
    }

    public void stopCamera(IRCRTCResultCallback callback) {
        mCapturing = false;
        setResourceState(RCRTCResourceState.DISABLED);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isCapturing() {
        return mCapturing;
    }

    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler) {
        switchCamera(mFrontCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT,
                mPreviewMirror, handler);
    }

    public void switchCamera(int cameraId, boolean mirror, CameraVideoCapturer.CameraSwitchHandler handler) {
        if (!mCapturing) {
            if (handler != null) {
                handler.onCameraSwitchError("camera is not started");
            }
            return;
        }
        mFrontCamera = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
        mPreviewMirror = mirror;
        if (handler != null) {
            handler.onCameraSwitchDone(mFrontCamera);
        }
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    public boolean isPreviewMirror() {
        return mPreviewMirror;
    }

    public void setPreviewMirror(boolean mirror) {
        mPreviewMirror = mirror;
    }

    public boolean isEncoderMirror() {
        return mEncoderMirror;
    }

    public void setEncoderMirror(boolean mirror) {
        mEncoderMirror = mirror;
    }

    public void setFrameOrientation(int orientation) {
        mFrameOrientation = orientation;
    }

    public void setCameraDisplayOrientation(int orientation) {
        mDisplayOrientation = orientation;
    }

    public void enableTinyStream(boolean enable) {
        mTinyStream = enable;
    }

    public boolean isTinyStreamEnabled() {
        return mTinyStream;
    }

    /** A tiny stream config is accepted when it is present. */
    public boolean setTinyVideoConfig(RCRTCVideoStreamConfig config) {
        if (config == null) {
            return false;
        }
        mTinyConfig = config;
        return true;
    }
}

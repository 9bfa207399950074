/*
 * Adapts the RTC camera stream to the call library's camera stream interface. The wrapper takes
 * the camera stream's tag as its own and keeps the stream for getCameraStream. It forwards start,
 * stop and switch to RTCManager, and routes each result or error code through the RCCallClientImpl
 * callback helpers instead of straight to the caller.
 */
package cn.rongcloud.calllib.rtc;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.RCCallCameraOutputStream;
import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;

/**
 * The default camera stream as the call library hands it out. Publishing it publishes the RTC
 * default video stream (CallUtils.defaultStreamClassCast); camera results reach the caller on the
 * main thread.
 */
public class RCCallCameraOutputStreamWrapper extends RCRTCVideoOutputStream implements RCCallCameraOutputStream {
    /**
     * This stream is only returned by getCameraStream. The camera controls below act through
     * RTCManager, not through this object.
     */
    private final RCRTCCameraOutputStream mCameraStream;
    private final RCCallClientImpl mCallClient;

    public RCCallCameraOutputStreamWrapper(RCRTCCameraOutputStream cameraStream, RCCallClientImpl callClient) {
        super(cameraStream.getTag());
        mCameraStream = cameraStream;
        mCallClient = callClient;
    }

    public RCRTCCameraOutputStream getCameraStream() {
        return mCameraStream;
    }

    @Override
    public void startCamera(IRCCallResultDataCallback<Boolean> callback) {
        // RTCManager's Boolean result or error is passed to the caller only through mCallClient's
        // helpers.
        RTCManager.getInstance().startCamera(mainThread(callback));
    }

    @Override
    public void stopCamera(final IRCCallResultCallback callback) {
        // Uses the helpers that take no data, since stopping reports only success or an error
        // code. The routing is otherwise the same as mainThread.
        RTCManager.getInstance().stopCamera(new IRCCallResultCallback() {
            @Override
            public void onSuccess() {
                mCallClient.onSuccessCallback(callback);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                mCallClient.onFailedCallback(errorCode, callback);
            }
        });
    }

    @Override
    public void switchCamera(IRCCallResultDataCallback<Boolean> callback) {
        RTCManager.getInstance().switchCamera(mainThread(callback));
    }

    /**
     * Builds a new adapter for each call. It hands success data or an error code, together with
     * the caller's callback, to the matching RCCallClientImpl helper. startCamera and switchCamera
     * both use it.
     */
    private IRCCallResultDataCallback<Boolean> mainThread(final IRCCallResultDataCallback<Boolean> callback) {
        return new IRCCallResultDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                mCallClient.onSuccessCallback(data, callback);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                mCallClient.onFailedCallback(errorCode, callback);
            }
        };
    }
}

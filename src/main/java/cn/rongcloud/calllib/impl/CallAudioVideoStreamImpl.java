/*
 * Holds the local microphone and camera output streams for a call connection. The microphone
 * stream is the RTC manager's default audio stream, used as is. The camera stream wraps the
 * default video stream together with the connection. Both are created once in the constructor and
 * only handed out afterwards.
 */
package cn.rongcloud.calllib.impl;

import cn.rongcloud.calllib.api.RCCallAudioVideoStream;
import cn.rongcloud.calllib.api.RCCallCameraOutputStream;
import cn.rongcloud.calllib.rtc.RCCallCameraOutputStreamWrapper;
import cn.rongcloud.calllib.rtc.RTCManager;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;

/**
 * 该类作用是管理{@link RCCallClientImpl} 内的一对出自于本地的输出流（麦克风与摄像头）。
 */
public class CallAudioVideoStreamImpl extends RCCallAudioVideoStream {
    // 内置流
    private final RCRTCMicOutputStream mMicOutputStream;
    /**
     * A wrapper created here around the default video stream, not the default stream itself.
     */
    private final RCCallCameraOutputStream mCameraOutputStream;

    public CallAudioVideoStreamImpl(RCCallClientImpl conn) {
        // 直接使用默认音频流
        mMicOutputStream = RTCManager.getInstance().getDefaultAudioStream();
        // 自定义视频实现
        mCameraOutputStream = new RCCallCameraOutputStreamWrapper(RTCManager.getInstance().getDefaultVideoStream(), conn);
        // Reports the two freshly created streams so their creation shows up in the library's
        // status log.
        CallReportUtil.libStatus("createLocalAudioVideoStream", "RCCallCameraOutputStream|RCRTCMicOutputStream", mCameraOutputStream, mMicOutputStream);
    }

    @Override
    public RCRTCMicOutputStream getMicOutputStream() {
        return mMicOutputStream;
    }

    @Override
    public RCCallCameraOutputStream getCameraOutputStream() {
        return mCameraOutputStream;
    }
}

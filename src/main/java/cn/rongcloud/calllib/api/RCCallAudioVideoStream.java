package cn.rongcloud.calllib.api;

import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;

/** The local user's default microphone and camera streams. */
public abstract class RCCallAudioVideoStream {
    public abstract RCRTCMicOutputStream getMicOutputStream();

    public abstract RCCallCameraOutputStream getCameraOutputStream();
}

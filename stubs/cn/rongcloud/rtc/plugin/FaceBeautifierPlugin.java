/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): the beauty plugin the RTC engine would
 * hand each camera frame to. The stand-in engine captures no frames, so it never calls it.
 */
package cn.rongcloud.rtc.plugin;

import android.content.Context;

import cn.rongcloud.rtc.api.stream.RCRTCVideoFrameType;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;

public interface FaceBeautifierPlugin {
    void init(Context context);

    void start();

    void processFrame(RCRTCVideoFrame videoFrame, RCRTCVideoFrameType videoFrameType, int cameraId);

    void stop();

    void unInit();
}

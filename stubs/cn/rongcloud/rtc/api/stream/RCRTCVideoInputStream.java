/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): streams carry no media here; they keep
 * the state (tag, media type, enabled, views, configs) the call library reads back.
 */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCStreamType;

public class RCRTCVideoInputStream extends RCRTCInputStream {
    private volatile RCRTCVideoView mVideoView;
    private volatile RCRTCStreamType mStreamType = RCRTCStreamType.NORMAL;

    public RCRTCVideoInputStream(String userId, String tag) {
        super(userId, tag, RCRTCMediaType.VIDEO);
    }

    public void setVideoView(RCRTCVideoView view) {
        mVideoView = view;
    }

    public RCRTCVideoView getVideoView() {
        return mVideoView;
    }

    public void setStreamType(RCRTCStreamType streamType) {
        mStreamType = streamType;
    }

    public RCRTCStreamType getStreamType() {
        return mStreamType;
    }
}

/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): streams carry no media here; they keep
 * the state (tag, media type, enabled, views, configs) the call library reads back.
 */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RCRTCVideoOutputStream extends RCRTCOutputStream {
    private volatile RCRTCVideoView mVideoView;
    private volatile RCRTCVideoStreamConfig mVideoConfig = RCRTCVideoStreamConfig.Builder.create().build();

    public RCRTCVideoOutputStream(String tag) {
        super(tag, RCRTCMediaType.VIDEO);
    }

    /** The local preview; with no camera frames it stays blank. */
    public void setVideoView(RCRTCVideoView view) {
        mVideoView = view;
    }

    public RCRTCVideoView getVideoView() {
        return mVideoView;
    }

    public void setVideoConfig(RCRTCVideoStreamConfig config) {
        mVideoConfig = config;
    }

    public RCRTCVideoStreamConfig getVideoConfig() {
        return mVideoConfig;
    }
}

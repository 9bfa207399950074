/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): streams carry no media here; they keep
 * the state (tag, media type, enabled, views, configs) the call library reads back.
 */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCParamsType;

/**
 * Immutable video settings made through Builder, defaulting to 480x640 at 15 fps with bitrates 200
 * to 900; calling setVideoResolution alone leaves minRate and maxRate at those defaults.
 */
public class RCRTCVideoStreamConfig {
    private final RCRTCParamsType.RCRTCVideoResolution mResolution;
    private final RCRTCParamsType.RCRTCVideoFps mFps;
    private final int mMinRate;
    private final int mMaxRate;

    private RCRTCVideoStreamConfig(Builder builder) {
        mResolution = builder.resolution;
        mFps = builder.fps;
        mMinRate = builder.minRate;
        mMaxRate = builder.maxRate;
    }

    public RCRTCParamsType.RCRTCVideoResolution getVideoResolution() {
        return mResolution;
    }

    public RCRTCParamsType.RCRTCVideoFps getVideoFps() {
        return mFps;
    }

    public int getMinRate() {
        return mMinRate;
    }

    public int getMaxRate() {
        return mMaxRate;
    }

    public static class Builder {
        private RCRTCParamsType.RCRTCVideoResolution resolution = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_640;
        private RCRTCParamsType.RCRTCVideoFps fps = RCRTCParamsType.RCRTCVideoFps.Fps_15;
        private int minRate = resolution.getMinBitRate();
        private int maxRate = resolution.getMaxBitRate();

        public static Builder create() {
            return new Builder();
        }

        public Builder setVideoResolution(RCRTCParamsType.RCRTCVideoResolution resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder setVideoFps(RCRTCParamsType.RCRTCVideoFps fps) {
            this.fps = fps;
            return this;
        }

        public Builder setMinRate(int minRate) {
            this.minRate = minRate;
            return this;
        }

        public Builder setMaxRate(int maxRate) {
            this.maxRate = maxRate;
            return this;
        }

        public RCRTCVideoStreamConfig build() {
            return new RCRTCVideoStreamConfig(this);
        }
    }
}

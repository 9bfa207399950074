/*
 * Video settings for a call: maximum and minimum rate, frame rate and resolution. Builder.create
 * returns CallPlusCallVideoConfigImpl.Builder, and build yields the config.
 * CallPlusClientImpl.setVideoConfig casts the config to CallPlusCallVideoConfigImpl before
 * converting it for the RTC engine, so a config passed there must come from this builder.
 */
package cn.rongcloud.callplus.api;

import cn.rongcloud.callplus.impl.CallPlusCallVideoConfigImpl;

public interface RCCallPlusVideoConfig {
    int getMaxRate();

    int getMinRate();

    RCCallPlusVideoFps getVideoFps();

    RCCallPlusVideoResolution getVideoResolution();

    /** Whether the other config asks for the same rates, fps and resolution. */
    boolean equalsEx(RCCallPlusVideoConfig other);

    abstract class Builder {
        public static Builder create() {
            return new CallPlusCallVideoConfigImpl.Builder();
        }

        public abstract Builder setMaxRate(int maxRate);

        public abstract Builder setMinRate(int minRate);

        public abstract Builder setVideoFps(RCCallPlusVideoFps videoFps);

        public abstract Builder setVideoResolution(RCCallPlusVideoResolution videoResolution);

        public abstract RCCallPlusVideoConfig build();
    }
}

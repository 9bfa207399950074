/*
 * Holds a video setting as final values: maximum and minimum bit rate, frame rate and resolution.
 * It compares two settings field by field and converts itself to the RTC layer's
 * RCRTCVideoStreamConfig. Instances come from the nested Builder, which starts from RTC defaults
 * so that any field left unset keeps its default. Setters store values as given without range or
 * consistency checks.
 */
package cn.rongcloud.callplus.impl;

import cn.rongcloud.callplus.api.RCCallPlusVideoConfig;
import cn.rongcloud.callplus.api.RCCallPlusVideoFps;
import cn.rongcloud.callplus.api.RCCallPlusVideoResolution;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.center.config.RCConfigDefaultValues;

public final class CallPlusCallVideoConfigImpl implements RCCallPlusVideoConfig {
    private final int maxRate;
    private final int minRate;
    private final RCCallPlusVideoFps videoFps;
    private final RCCallPlusVideoResolution videoResolution;

    public CallPlusCallVideoConfigImpl(
            int maxRate,
            int minRate,
            RCCallPlusVideoFps videoFps,
            RCCallPlusVideoResolution videoResolution) {
        this.maxRate = maxRate;
        this.minRate = minRate;
        this.videoFps = videoFps;
        this.videoResolution = videoResolution;
    }

    @Override
    public int getMaxRate() {
        return maxRate;
    }

    @Override
    public int getMinRate() {
        return minRate;
    }

    @Override
    public RCCallPlusVideoFps getVideoFps() {
        return videoFps;
    }

    @Override
    public RCCallPlusVideoResolution getVideoResolution() {
        return videoResolution;
    }

    @Override
    public boolean equalsEx(RCCallPlusVideoConfig videoStreamConfig) {
        // Enums are compared by identity, and a null argument gives false. Any
        // RCCallPlusVideoConfig implementation with matching values counts as equal, whatever its
        // class.
        return videoStreamConfig != null
                && getMinRate() == videoStreamConfig.getMinRate()
                && getMaxRate() == videoStreamConfig.getMaxRate()
                && getVideoFps() == videoStreamConfig.getVideoFps()
                && getVideoResolution() == videoStreamConfig.getVideoResolution();
    }

    public static class Builder extends RCCallPlusVideoConfig.Builder {

        /**
         * Default bit rates are taken from the RESOLUTION_480_640 entry, even though the default
         * resolution comes separately from RCConfigDefaultValues.
         */
        private int maxRate = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_640.getMaxBitRate();
        private int minRate = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_640.getMinBitRate();
        /**
         * Converts the RTC default frame rate and resolution into call-plus enums, by fps value
         * and by resolution label respectively.
         */
        private RCCallPlusVideoFps videoFps = RCCallPlusVideoFps.parseVideoFps(RCConfigDefaultValues.VIDEO_FPS.getFps());
        private RCCallPlusVideoResolution videoResolution = RCCallPlusVideoResolution.getVideoResolution(RCConfigDefaultValues.VIDEO_RESOLUTION.getLabel());

        public Builder() {
        }

        @Override
        public RCCallPlusVideoConfig build() {
            // Each build creates a new instance from the current builder values, so later setter
            // calls on the same builder do not change configs already built.
            return new CallPlusCallVideoConfigImpl(
                    maxRate,
                    minRate,
                    videoFps,
                    videoResolution);
        }

        @Override
        public RCCallPlusVideoConfig.Builder setMaxRate(int maxRate) {
            // Stores the value without validation, so a minimum above the maximum is accepted here
            // and passed on unchanged.
            this.maxRate = maxRate;
            return this;
        }

        @Override
        public RCCallPlusVideoConfig.Builder setMinRate(int minRate) {
            this.minRate = minRate;
            return this;
        }

        @Override
        public RCCallPlusVideoConfig.Builder setVideoFps(RCCallPlusVideoFps videoFps) {
            this.videoFps = videoFps;
            return this;
        }

        @Override
        public RCCallPlusVideoConfig.Builder setVideoResolution(RCCallPlusVideoResolution videoResolution) {
            this.videoResolution = videoResolution;
            return this;
        }

    }

    public String formatLogString() {
        return "{" +
                "maxRate=" + maxRate +
                ", minRate=" + minRate +
                ", videoFps=" + videoFps +
                ", videoResolution=" + videoResolution +
                '}';
    }

    /**
     * A null frame rate or resolution is passed to the RTC builder as null rather than replaced
     * with a default.
     */
    public RCRTCVideoStreamConfig toRTCVideoConfig(){
        return RCRTCVideoStreamConfig.Builder.create()
                .setMaxRate(maxRate)
                .setMinRate(minRate)
                .setVideoFps(videoFps == null ? null : videoFps.toRTCVideoFps())
                .setVideoResolution(videoResolution == null ? null : videoResolution.toRTCVideoResolution())
                .build();
    }
}

/*
 * Collects the audio processing settings and an optional quality and scenario pair for a call. The
 * processing settings are AGC, echo cancellation, noise suppression, the pre-amplifier and the
 * high-pass filter. The nested Builder creates one config instance along with itself. Each of its
 * setters writes into that instance's RTC audio stream builder, converting CallPlus enums to RTC
 * enums by numeric value. build() returns that same instance every time, so setter calls made
 * after build() still change a config already handed out. The getters call the RTC builder's
 * build() at read time.
 */
package cn.rongcloud.callplus.impl;

import cn.rongcloud.callplus.api.RCCallPlusAECMode;
import cn.rongcloud.callplus.api.RCCallPlusAudioConfig;
import cn.rongcloud.callplus.api.RCCallPlusAudioQuality;
import cn.rongcloud.callplus.api.RCCallPlusAudioScenario;
import cn.rongcloud.callplus.api.RCCallPlusNSLevel;
import cn.rongcloud.callplus.api.RCCallPlusNSMode;
import cn.rongcloud.rtc.api.stream.RCRTCAudioStreamConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.center.config.RCConfigDefaultValues;
import cn.rongcloud.rtc.center.stream.RCAudioStreamConfigImpl;

public final class CallPlusCallAudioConfigImpl extends RCCallPlusAudioConfig {


    /**
     * These stay null until setAudioQuality receives a non-null argument, so callers of
     * getAudioQuality and getAudioScenario must handle null.
     */
    private RCRTCParamsType.AudioQuality mAudioQuality = null;
    private RCRTCParamsType.AudioScenario mAudioScenario = null;
    private final RCRTCAudioStreamConfig.Builder mAudioStreamConfigBuilder
            = RCRTCAudioStreamConfig.Builder.create();

    /**
     * 内部使用
     */
    public String formatLogString() {
        if (mAudioStreamConfigBuilder == null) {
            return "null";
        }
        // Builds an RTC config from the current settings and casts it to RCAudioStreamConfigImpl
        // to reach its log formatter. The cast depends on the RTC builder producing that
        // implementation class.
        return ((RCAudioStreamConfigImpl) mAudioStreamConfigBuilder.build()).formatLogString();
    }

    /**
     * Despite the name, this returns a built config rather than the builder. It calls build() at
     * read time, so it reflects every setter applied up to that point.
     */
    public RCRTCAudioStreamConfig getAudioStreamConfigBuilder() {
        return mAudioStreamConfigBuilder.build();
    }

    public RCRTCParamsType.AudioScenario getAudioScenario() {
        return mAudioScenario;
    }

    public RCRTCParamsType.AudioQuality getAudioQuality() {
        return mAudioQuality;
    }

    /**
     * 音频配置构建器
     */
    public static class Builder extends RCCallPlusAudioConfig.Builder {

        /**
         * There is exactly one config per Builder. The setters reach its private fields directly,
         * which Java allows because Builder is nested in the config class.
         */
        private final CallPlusCallAudioConfigImpl audioConfig
                = new CallPlusCallAudioConfigImpl();

        @Override
        public RCCallPlusAudioConfig build() {
            return audioConfig;
        }

        @Override
        public RCCallPlusAudioConfig.Builder enableAGCLimiter(boolean enableAGCLimiter) {
            audioConfig.mAudioStreamConfigBuilder.enableAGCLimiter(enableAGCLimiter);
            return this;
        }

        @Override
        public RCCallPlusAudioConfig.Builder setAGCTargetdbov(int AGCTargetdbov) {
            audioConfig.mAudioStreamConfigBuilder.setAGCTargetdbov(AGCTargetdbov);
            return this;
        }

        @Override
        public RCCallPlusAudioConfig.Builder enableHighPassFilter(boolean enableHighPassFilter) {
            audioConfig.mAudioStreamConfigBuilder.enableHighPassFilter(enableHighPassFilter);
            return this;
        }

        @Override
        public RCCallPlusAudioConfig.Builder setPreAmplifierLevel(float preAmplifierLevel) {
            audioConfig.mAudioStreamConfigBuilder.setPreAmplifierLevel(preAmplifierLevel);
            return this;
        }

        @Override
        public RCCallPlusAudioConfig.Builder enablePreAmplifier(boolean enablePreAmplifier) {
            audioConfig.mAudioStreamConfigBuilder.enablePreAmplifier(enablePreAmplifier);
            return this;
        }

        @Override
        public RCCallPlusAudioConfig.Builder enableAGCControl(boolean AGCControl) {
            audioConfig.mAudioStreamConfigBuilder.enableAGCControl(AGCControl);
            return this;
        }

        @Override
        public RCCallPlusAudioConfig.Builder enableEchoFilter(boolean echoFilter) {
            audioConfig.mAudioStreamConfigBuilder.enableEchoFilter(echoFilter);
            return this;
        }

        @Override
        public RCCallPlusAudioConfig.Builder setEchoCancel(RCCallPlusAECMode echoCancel) {
            // A null mode falls back to AEC_MODE2. Otherwise the CallPlus mode's numeric value is
            // parsed into the RTC mode, so both enums must share value codes.
            RCRTCParamsType.AECMode mode =
                    RCRTCParamsType.AECMode
                            .parseValue(echoCancel == null ? RCRTCParamsType.AECMode.AEC_MODE2.getValue() : echoCancel.getValue());
            audioConfig.mAudioStreamConfigBuilder.setEchoCancel(mode);
            return this;
        }

        @Override
        public RCCallPlusAudioConfig.Builder setNoiseSuppressionLevel(RCCallPlusNSLevel noiseSuppressionLevel) {
            // A null level falls back to the RTC default noise suppression level from
            // RCConfigDefaultValues, so it is never forwarded as null.
            RCRTCParamsType.NSLevel level =
                    RCRTCParamsType.NSLevel
                            .parseValue(noiseSuppressionLevel == null ? RCConfigDefaultValues.AUDIO_NOISE_SUPPRESSION_LEVEL.getValue() : noiseSuppressionLevel.getValue());
            audioConfig.mAudioStreamConfigBuilder.setNoiseSuppressionLevel(level);
            return this;
        }

        @Override
        public RCCallPlusAudioConfig.Builder setNoiseSuppression(RCCallPlusNSMode noiseSuppression) {
            // Follows the same fallback pattern as the level setter, using the RTC default noise
            // suppression mode when the argument is null.
            RCRTCParamsType.NSMode mode =
                    RCRTCParamsType.NSMode
                            .parseValue(noiseSuppression == null ? RCConfigDefaultValues.AUDIO_NOISE_SUPPRESSION.getValue() : noiseSuppression.getValue());
            audioConfig.mAudioStreamConfigBuilder.setNoiseSuppression(mode);
            return this;
        }

        @Override
        public RCCallPlusAudioConfig.Builder setAGCCompression(int agcCompression) {
            audioConfig.mAudioStreamConfigBuilder.setAGCCompression(agcCompression);
            return this;
        }

        @Override
        public RCCallPlusAudioConfig.Builder setAudioQuality(RCCallPlusAudioQuality audioQuality, RCCallPlusAudioScenario audioScenario) {
            // Each argument is applied only if it is non-null. Quality and scenario can therefore
            // be set in separate calls, and passing null keeps the value set earlier. Quality is
            // resolved from the CallPlus bitrate, and scenario from its numeric value.
            if (audioQuality != null) {
                audioConfig.mAudioQuality =
                        RCRTCParamsType.AudioQuality.getAudioQuality(audioQuality.getBitrate());
            }

            if (audioScenario != null) {
                audioConfig.mAudioScenario =
                        RCRTCParamsType.AudioScenario.valueOf(audioScenario.getValue());
            }
            return this;
        }
    }
}

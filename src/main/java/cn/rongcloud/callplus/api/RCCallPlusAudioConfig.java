/*
 * Audio processing settings for a call, built only through Builder: gain control, echo and noise
 * handling, filters, pre-amplification and the quality profile.
 */
package cn.rongcloud.callplus.api;

import cn.rongcloud.callplus.impl.CallPlusCallAudioConfigImpl;

public abstract class RCCallPlusAudioConfig {

    public abstract static class Builder {
        /**
         * Returns the implementation's builder; each setter returns a Builder, so settings chain
         * before build().
         */
        public static Builder create() {
            return new CallPlusCallAudioConfigImpl.Builder();
        }

        public abstract Builder enableAGCControl(boolean enable);

        public abstract Builder enableAGCLimiter(boolean enable);

        public abstract Builder enableEchoFilter(boolean enable);

        public abstract Builder enableHighPassFilter(boolean enable);

        public abstract Builder enablePreAmplifier(boolean enable);

        public abstract Builder setAGCCompression(int compression);

        public abstract Builder setAGCTargetdbov(int targetdbov);

        /**
         * Quality and scenario are set together in one call; RCCallPlusAudioScenario is DEFAULT,
         * MUSIC_CLASSROOM or MUSIC_CHATROOM.
         */
        public abstract Builder setAudioQuality(RCCallPlusAudioQuality audioQuality, RCCallPlusAudioScenario audioScenario);

        public abstract Builder setEchoCancel(RCCallPlusAECMode echoCancel);

        public abstract Builder setNoiseSuppression(RCCallPlusNSMode noiseSuppression);

        public abstract Builder setNoiseSuppressionLevel(RCCallPlusNSLevel level);

        public abstract Builder setPreAmplifierLevel(float level);

        public abstract RCCallPlusAudioConfig build();
    }
}

/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): streams carry no media here; they keep
 * the state (tag, media type, enabled, views, configs) the call library reads back.
 */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.center.stream.RCAudioStreamConfigImpl;

import java.util.LinkedHashMap;
import java.util.Map;

public interface RCRTCAudioStreamConfig {

    class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public static Builder create() {
            return new Builder();
        }

        private Builder set(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder enableAGCControl(boolean enable) {
            return set("AGCControl", enable);
        }

        public Builder enableAGCLimiter(boolean enable) {
            return set("AGCLimiter", enable);
        }

        public Builder enableEchoFilter(boolean enable) {
            return set("echoFilter", enable);
        }

        public Builder enableHighPassFilter(boolean enable) {
            return set("highPassFilter", enable);
        }

        public Builder enablePreAmplifier(boolean enable) {
            return set("preAmplifier", enable);
        }

        public Builder setAGCCompression(int compression) {
            return set("AGCCompression", compression);
        }

        public Builder setAGCTargetdbov(int targetdbov) {
            return set("AGCTargetdbov", targetdbov);
        }

        public Builder setEchoCancel(RCRTCParamsType.AECMode mode) {
            return set("echoCancel", mode);
        }

        public Builder setNoiseSuppression(RCRTCParamsType.NSMode mode) {
            return set("noiseSuppression", mode);
        }

        public Builder setNoiseSuppressionLevel(RCRTCParamsType.NSLevel level) {
            return set("noiseSuppressionLevel", level);
        }

        public Builder setPreAmplifierLevel(float level) {
            return set("preAmplifierLevel", level);
        }

        public RCRTCAudioStreamConfig build() {
            return new RCAudioStreamConfigImpl(new LinkedHashMap<>(values));
        }
    }
}

/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): no media engine runs here; these are the
 * types and values the call library uses.
 */
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.socks.RCRTCProxy;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.center.config.RCRTCConfigImpl;

import java.util.LinkedHashMap;
import java.util.Map;

public interface RCRTCConfig {

    /** Each setter is kept under its name; the engine stand-in has no codec or device to apply it to. */
    class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public static Builder create() {
            return new Builder();
        }

        private Builder set(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder enableAutoReconnect(boolean enable) {
            return set("autoReconnect", enable);
        }

        public Builder enableCamera2(boolean enable) {
            return set("camera2", enable);
        }

        public Builder enableEncoderTexture(boolean enable) {
            return set("encoderTexture", enable);
        }

        public Builder enableHardwareDecoder(boolean enable) {
            return set("hardwareDecoder", enable);
        }

        public Builder enableHardwareEncoder(boolean enable) {
            return set("hardwareEncoder", enable);
        }

        public Builder enableHardwareEncoderHighProfile(boolean enable) {
            return set("hardwareEncoderHighProfile", enable);
        }

        public Builder enableLowLatencyRecording(boolean enable) {
            return set("lowLatencyRecording", enable);
        }

        public Builder enableMicrophone(boolean enable) {
            return set("microphone", enable);
        }

        public Builder enableSRTP(boolean enable) {
            return set("SRTP", enable);
        }

        public Builder enableStereo(boolean enable) {
            return set("stereo", enable);
        }

        public Builder enableVersionMismatch(boolean enable) {
            return set("versionMismatch", enable);
        }

        public Builder enableVideoStreamAdaptExactOutput(boolean enable) {
            return set("videoStreamAdaptExactOutput", enable);
        }

        public Builder setAudioBitrate(int bitrate) {
            return set("audioBitrate", bitrate);
        }

        public Builder setAudioCodecType(RCRTCParamsType.AudioCodecType type) {
            return set("audioCodecType", type);
        }

        public Builder setAudioSampleRate(int sampleRate) {
            return set("audioSampleRate", sampleRate);
        }

        public Builder setAudioSource(int audioSource) {
            return set("audioSource", audioSource);
        }

        public Builder setCustomizedCameraParameter(Map<String, String> parameter) {
            return set("customizedCameraParameter", parameter);
        }

        public Builder setHardwareDecoderColor(int color) {
            return set("hardwareDecoderColor", color);
        }

        public Builder setHardwareEncoderBitrateMode(RCRTCParamsType.VideoBitrateMode mode) {
            return set("hardwareEncoderBitrateMode", mode);
        }

        public Builder setHardwareEncoderColor(int color) {
            return set("hardwareEncoderColor", color);
        }

        public Builder setHardwareEncoderFrameRate(int frameRate) {
            return set("hardwareEncoderFrameRate", frameRate);
        }

        public Builder setProxy(RCRTCProxy proxy) {
            return set("proxy", proxy);
        }

        public Builder setStatusReportInterval(int interval) {
            return set("statusReportInterval", interval);
        }

        public RCRTCConfig build() {
            return new RCRTCConfigImpl(new LinkedHashMap<>(values));
        }
    }
}

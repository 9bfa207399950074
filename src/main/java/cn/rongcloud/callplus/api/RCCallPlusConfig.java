/*
 * Settings given to init for the RTC engine under the calls: small stream, hardware codecs,
 * encoder texture, recording latency, stereo, audio codec and sample rate, audio source, color
 * formats, encoder frame rate and bitrate mode, and a proxy.
 */
package cn.rongcloud.callplus.api;

import cn.rongcloud.callplus.impl.CallPlusCallConfigImpl;
import cn.rongcloud.rtc.api.socks.RCRTCProxy;
import cn.rongcloud.rtc.base.RCRTCParamsType;

/** Settings handed to init. */
public interface RCCallPlusConfig {

    abstract class Builder {
        /**
         * Returns the implementation's builder; every setter returns a Builder, so calls chain,
         * ending with build().
         */
        public static Builder create() {
            return new CallPlusCallConfigImpl.Builder();
        }

        public abstract Builder enableTinyStream(boolean enable);

        public abstract Builder enableHardwareDecoder(boolean enable);

        public abstract Builder enableHardwareEncoder(boolean enable);

        public abstract Builder enableHardwareEncoderHighProfile(boolean enable);

        public abstract Builder enableEncoderTexture(boolean enable);

        public abstract Builder enableLowLatencyRecording(boolean enable);

        public abstract Builder enableStereo(boolean enable);

        public abstract Builder enableVersionMismatch(boolean enable);

        /**
         * Codec type, bitrate mode and proxy use the RTC library's own types, RCRTCParamsType and
         * RCRTCProxy.
         */
        public abstract Builder setAudioCodecType(RCRTCParamsType.AudioCodecType type);

        public abstract Builder setAudioSampleRate(int sampleRate);

        public abstract Builder setAudioSource(int audioSource);

        public abstract Builder setHardwareDecoderColor(int color);

        public abstract Builder setHardwareEncoderColor(int color);

        public abstract Builder setHardwareEncoderFrameRate(int frameRate);

        public abstract Builder setHardwareEncoderBitrateMode(RCRTCParamsType.VideoBitrateMode mode);

        public abstract Builder setProxy(RCRTCProxy proxy);

        public abstract RCCallPlusConfig build();
    }
}

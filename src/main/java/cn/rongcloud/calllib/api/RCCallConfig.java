/*
 * Configuration the call uses when it joins its RTC room: media type, join type, audio stream
 * settings and the audio and video encryption switches. Instances come only from a Builder
 * obtained through create().
 */
package cn.rongcloud.calllib.api;

import cn.rongcloud.calllib.impl.CallConfigImpl;
import cn.rongcloud.rtc.api.stream.RCRTCAudioStreamConfig;
import cn.rongcloud.rtc.base.RCRTCJoinType;
import cn.rongcloud.rtc.base.RCRTCMediaType;

/** How the call joins its RTC room. */
public interface RCCallConfig {
    RCRTCMediaType getMediaType();

    RCRTCJoinType getJoinType();

    RCRTCAudioStreamConfig getAudioStreamConfig();

    boolean isAudioEncryptionEnable();

    boolean isVideoEncryptionEnable();

    abstract class Builder {
        public static Builder create() {
            // Always hands back CallConfigImpl's builder; RCCallClientImpl.setCallSession casts
            // its built config to CallConfigImpl, so that cast relies on this.
            return new CallConfigImpl.Builder();
        }

        public abstract Builder setMediaType(RCRTCMediaType mediaType);

        public abstract Builder setJoinType(RCRTCJoinType joinType);

        public abstract Builder setAudioConfig(RCRTCAudioStreamConfig config);

        public abstract Builder enableAudioEncryption(boolean enable);

        public abstract Builder enableVideoEncryption(boolean enable);

        public abstract RCCallConfig build();
    }
}

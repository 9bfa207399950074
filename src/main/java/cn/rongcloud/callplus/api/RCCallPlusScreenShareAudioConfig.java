/*
 * Builds the audio settings for screen sharing. Builder.create returns
 * CallPlusScreenShareAudioConfigImpl.Builder; addMatchingUsage and addMatchingUid each return a
 * Builder so calls can chain, and build yields the config.
 */
package cn.rongcloud.callplus.api;

import cn.rongcloud.callplus.impl.CallPlusScreenShareAudioConfigImpl;

public interface RCCallPlusScreenShareAudioConfig {

    abstract class Builder {
        public static Builder create() {
            return new CallPlusScreenShareAudioConfigImpl.Builder();
        }

        public abstract Builder addMatchingUsage(RCCallPlusScreenShareAudioUsage usage);

        public abstract Builder addMatchingUid(Integer uid);

        public abstract RCCallPlusScreenShareAudioConfig build();
    }
}

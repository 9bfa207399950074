/*
 * Describes how a call is started: the user ids to call, the call type, the media type and an
 * option. Builder.create returns CallPlusStartConfigImpl.BuilderImpl. Each setter returns a
 * Builder so the calls can chain, and build turns the collected values into the config that the
 * getters read.
 */
package cn.rongcloud.callplus.api;

import cn.rongcloud.callplus.impl.CallPlusStartConfigImpl;

import java.util.List;

public interface RCCallPlusStartConfig {
    RCCallPlusMediaType getMediaType();

    RCCallPlusType getCallType();

    List<String> getCallUsers();

    RCCallPlusOption getCallPlusOption();

    abstract class Builder {
        public static Builder create() {
            return new CallPlusStartConfigImpl.BuilderImpl();
        }

        public abstract Builder setCallUsers(List<String> userIds);

        public abstract Builder setMediaType(RCCallPlusMediaType mediaType);

        public abstract Builder setCallType(RCCallPlusType callType);

        public abstract Builder setCallPlusOption(RCCallPlusOption option);

        public abstract RCCallPlusStartConfig build();
    }
}

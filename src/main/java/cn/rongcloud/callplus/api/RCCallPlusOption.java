/*
 * Per-call settings built through Builder: create() returns the implementation's builder, each
 * setter returns the Builder so they chain, and build() yields the finished option.
 */
package cn.rongcloud.callplus.api;

import cn.rongcloud.callplus.impl.CallPlusOptionImpl;

/** What goes with a started call: push, extra, encryption, sync data. */
public interface RCCallPlusOption {

    abstract class Builder {
        public static Builder create() {
            return new CallPlusOptionImpl.Builder();
        }

        public abstract Builder setPushConfig(RCCallPlusPushConfig config);

        public abstract Builder setExtra(String extra);

        public abstract Builder setCallPlusEncryption(RCCallPlusEncryption encryption);

        public abstract Builder setSyncData(String syncData);

        public abstract RCCallPlusOption build();
    }
}

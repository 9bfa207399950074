/*
 * The iOS side of a call's offline push: thread id, collapse id and a rich media URI, set through
 * a chaining Builder and passed to RCCallPlusPushConfig.Builder.setIOSConfig.
 */
package cn.rongcloud.callplus.api;

import cn.rongcloud.callplus.impl.RCCallPlusIOSPushConfigImpl;

public interface RCCallPlusIOSPushConfig {

    abstract class Builder {
        public static Builder create() {
            return new RCCallPlusIOSPushConfigImpl.Builder();
        }

        public abstract Builder setThreadId(String threadId);

        public abstract Builder setApnsCollapseId(String apnsCollapseId);

        public abstract Builder setRichMediaUri(String richMediaUri);

        public abstract RCCallPlusIOSPushConfig build();
    }
}

/*
 * Offline push settings for a call signal: a template id, a title or the choice to disable it, and
 * the Android and iOS configs made by their own builders.
 */
package cn.rongcloud.callplus.api;

import cn.rongcloud.callplus.impl.CallPlusPushConfigImpl;

/** The offline push that goes with a call signal. */
public interface RCCallPlusPushConfig {

    abstract class Builder {
        /**
         * Returns the implementation's builder; setters chain, and build() yields the config.
         */
        public static Builder create() {
            return new CallPlusPushConfigImpl.Builder();
        }

        public abstract Builder setTemplateId(String templateId);

        public abstract Builder setPushTitle(String pushTitle);

        public abstract Builder setAndroidConfig(RCCallPlusAndroidPushConfig config);

        public abstract Builder setIOSConfig(RCCallPlusIOSPushConfig config);

        public abstract Builder setDisablePushTitle(boolean disablePushTitle);

        public abstract RCCallPlusPushConfig build();
    }
}

/*
 * Holds the Android side of a call's offline push, with settings grouped by push channel suffix as
 * named (Mi, HW, OPPO, Vivo, FCM, Honor); a config is obtained only through Builder.
 */
package cn.rongcloud.callplus.api;

import cn.rongcloud.callplus.impl.CallPlusAndroidPushConfigImpl;

public interface RCCallPlusAndroidPushConfig {

    abstract class Builder {
        /**
         * Returns the implementation's builder; every setter returns a Builder, so calls chain
         * before build().
         */
        public static Builder create() {
            return new CallPlusAndroidPushConfigImpl.Builder();
        }

        public abstract Builder setChannelIdMi(String channelIdMi);

        public abstract Builder setImageUrlMi(String imageUrlMi);

        public abstract Builder setChannelIdHW(String channelIdHW);

        public abstract Builder setImageUrlHW(String imageUrlHW);

        /**
         * Takes the enum rather than a string; its getImportance value is NORMAL or LOW.
         */
        public abstract Builder setImportanceHW(RCCallPlusImportanceHW importanceHW);

        public abstract Builder setCategoryHW(String categoryHW);

        public abstract Builder setChannelIdOPPO(String channelIdOPPO);

        public abstract Builder setTypeVivo(RCCallPlusVivoType typeVivo);

        public abstract Builder setCategoryVivo(String categoryVivo);

        public abstract Builder setFcmCollapseKey(String fcmCollapseKey);

        public abstract Builder setFcmImageUrl(String fcmImageUrl);

        public abstract Builder setChannelIdFCM(String channelIdFCM);

        public abstract Builder setImportanceHonor(RCCallPlusImportanceHonor importanceHonor);

        public abstract Builder setImageUrlHonor(String imageUrlHonor);

        /**
         * Produces the config to pass to RCCallPlusPushConfig.Builder.setAndroidConfig.
         */
        public abstract RCCallPlusAndroidPushConfig build();
    }
}

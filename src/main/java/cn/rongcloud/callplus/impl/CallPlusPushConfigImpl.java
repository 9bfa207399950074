/*
 * Holds the push-notification settings for a call: a title, iOS and Android configs, a template
 * id, and a three-state flag for suppressing the default title. The nested Builder fills these
 * through chained setters and freezes them into a new instance on build(). The flag is an int so
 * that "never set" can be told apart from an explicit true or false.
 */
package cn.rongcloud.callplus.impl;

import cn.rongcloud.callplus.api.RCCallPlusAndroidPushConfig;
import cn.rongcloud.callplus.api.RCCallPlusIOSPushConfig;
import cn.rongcloud.callplus.api.RCCallPlusPushConfig;

public final class CallPlusPushConfigImpl implements RCCallPlusPushConfig {

    private final String pushTitle;
    private final RCCallPlusIOSPushConfig iOSConfig;
    private final RCCallPlusAndroidPushConfig androidConfig;
    /**
     * Is -1 when the builder's setter was never called, 1 to disable and 0 to keep; the Builder
     * produces only these three values, though the public constructor accepts any int.
     */
    private final int  mDisablePushTitle;
    private final String templateId;

    public CallPlusPushConfigImpl(String pushTitle, RCCallPlusIOSPushConfig iOSConfig,
                                  RCCallPlusAndroidPushConfig androidConfig,
                                  int disablePushTitle, String templateId) {
        this.pushTitle = pushTitle;
        this.iOSConfig = iOSConfig;
        this.androidConfig = androidConfig;
        this.mDisablePushTitle = disablePushTitle;
        this.templateId = templateId;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public RCCallPlusIOSPushConfig getiOSConfig() {
        return iOSConfig;
    }

    public RCCallPlusAndroidPushConfig getAndroidConfig() {
        return androidConfig;
    }

    /**
     * Returns the raw int rather than a boolean, so callers compare it against 1, 0 or -1.
     */
    public int isDisablePushTitle() {
        return mDisablePushTitle;
    }

    public String getTemplateId() {
        return templateId;
    }

    @Override
    public String toString() {
        // The flag prints as its number, so an unset flag shows as -1.
        return "RCCallPlusPushConfig{" +
                "pushTitle='" + pushTitle + '\'' +
                ", iOSConfig=" + (iOSConfig==null?"null":iOSConfig.toString()) +
                ", androidConfig=" + (androidConfig==null?"null":androidConfig.toString()) +
                ", disablePushTitle=" + mDisablePushTitle +
                ", templateId='" + templateId + '\'' +
                '}';
    }

    public static class Builder extends RCCallPlusPushConfig.Builder {
        private RCCallPlusIOSPushConfig miOSConfig;  // iOS推送配置
        private RCCallPlusAndroidPushConfig mAndroidConfig;  // Android推送配置
        private String mPushTitle;  // 推送标题
        /**
         * Default -1 marks the flag as not chosen, and build() passes it through unchanged if
         * setDisablePushTitle was never called.
         */
        private int mDisablePushTitle = -1;
        private String mTemplateId;

        @Override
        public RCCallPlusPushConfig build() {
            // Copies the current builder fields into a new instance, so later setter calls affect
            // only later builds.
            return new CallPlusPushConfigImpl(
                    mPushTitle, miOSConfig, mAndroidConfig, mDisablePushTitle,mTemplateId);
        }


        @Override
        public RCCallPlusPushConfig.Builder setTemplateId(String templateId) {
            this.mTemplateId = templateId;
            return this;
        }

        /** 设置通知标题 */
        @Override
        public RCCallPlusPushConfig.Builder setPushTitle(String pushTitle) {

            mPushTitle = pushTitle;
            return this;
        }

        /** 设置 Android 推送配置 */
        @Override
        public RCCallPlusPushConfig.Builder setAndroidConfig(RCCallPlusAndroidPushConfig config) {

            mAndroidConfig = config;
            return this;
        }

        /** 设置 IOS 推送配置 */
        @Override
        public RCCallPlusPushConfig.Builder setIOSConfig(RCCallPlusIOSPushConfig config) {

            miOSConfig = config;
            return this;
        }

        /** 设置是否屏蔽默认的通知标题 */
        @Override
        public RCCallPlusPushConfig.Builder setDisablePushTitle(boolean disablePushTitle) {
            // Maps true to 1 and false to 0; once this is called, the builder cannot return to -1.
            mDisablePushTitle = disablePushTitle ? 1 : 0;
            return this;
        }
    }
}

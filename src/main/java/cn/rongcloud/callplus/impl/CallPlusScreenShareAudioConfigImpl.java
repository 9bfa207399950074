/*
 * Puts the CallPlus screen-share audio config on top of an RTC screen-share audio config builder
 * that each config instance holds. The nested Builder creates one config instance when it is
 * constructed, turns each usage and uid it is given into a call on that instance's RTC builder,
 * and returns the same instance from build. As a result, every build call on one Builder returns
 * the same object.
 */
package cn.rongcloud.callplus.impl;

import cn.rongcloud.callplus.api.RCCallPlusScreenShareAudioConfig;
import cn.rongcloud.callplus.api.RCCallPlusScreenShareAudioUsage;
import cn.rongcloud.rtc.api.stream.RCRTCScreenShareAudioConfig;
import cn.rongcloud.rtc.base.RCRTCParamsType;

/**
 * 描述：同 {@link RCCallPlusScreenShareAudioConfig} <br>
 * {@link #mScreenShareAudioConfigBuilder} 是具体实现类
 */
public class CallPlusScreenShareAudioConfigImpl implements RCCallPlusScreenShareAudioConfig {
    // 屏幕共享中音频配置的实现类
    private RCRTCScreenShareAudioConfig.Builder mScreenShareAudioConfigBuilder = RCRTCScreenShareAudioConfig.Builder
            .create();

    /**
     * 同 {@link RCCallPlusScreenShareAudioConfig.Builder}
     */
    public static class Builder extends RCCallPlusScreenShareAudioConfig.Builder {
        // 被构建的配置
        private CallPlusScreenShareAudioConfigImpl mScreenShareAudioConfigImpl = new CallPlusScreenShareAudioConfigImpl();

        /**
         * The config being built is created by the field initializer, so nothing is left to do
         * here.
         */
        public Builder() {

        }

        @Override
        public RCCallPlusScreenShareAudioConfig.Builder addMatchingUsage(RCCallPlusScreenShareAudioUsage usage) {
            // A null usage is recorded as UNKNOWN rather than being skipped. A non-null usage is
            // mapped to the RTC enum through its int value.
            RCRTCParamsType.RCRTCScreenShareAudioUsage rctcScreenShareAudioUsage =
                    RCRTCParamsType.RCRTCScreenShareAudioUsage.UNKNOWN;
            if (usage != null) {
                rctcScreenShareAudioUsage = RCRTCParamsType.RCRTCScreenShareAudioUsage.getAudioUsage(usage.getValue());
            }
            mScreenShareAudioConfigImpl.mScreenShareAudioConfigBuilder.addMatchingUsage(rctcScreenShareAudioUsage);
            return this;
        }

        @Override
        public RCCallPlusScreenShareAudioConfig.Builder addMatchingUid(Integer uid) {
            // The uid goes to the RTC builder unchanged, including null.
            mScreenShareAudioConfigImpl.mScreenShareAudioConfigBuilder.addMatchingUid(uid);
            return this;
        }

        @Override
        public RCCallPlusScreenShareAudioConfig build() {
            // The RTC builder's result is not kept. The caller gets the wrapper, which still holds
            // that builder, so adding more usages after build changes the object that was already
            // returned.
            mScreenShareAudioConfigImpl.mScreenShareAudioConfigBuilder.build();
            return mScreenShareAudioConfigImpl;
        }
    }
}

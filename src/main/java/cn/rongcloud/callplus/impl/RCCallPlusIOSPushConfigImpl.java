/*
 * Immutable holder for three iOS push options (thread id, APNs collapse id and rich media URI),
 * plus a builder that collects them through chained setters and hands them to the constructor in
 * build(). Any value left unset stays null, and toString prints all three values.
 */
package cn.rongcloud.callplus.impl;

import cn.rongcloud.callplus.api.RCCallPlusIOSPushConfig;

public class RCCallPlusIOSPushConfigImpl implements RCCallPlusIOSPushConfig {
    private String thread_id;
    private String apns_collapse_id;
    private String richMediaUri;

    public RCCallPlusIOSPushConfigImpl(String threadId, String apnsCollapseId, String richMediaUri) {
        this.thread_id = threadId;
        this.apns_collapse_id = apnsCollapseId;
        this.richMediaUri = richMediaUri;
    }

    public String getThread_id() {
        return thread_id;
    }

    public String getApns_collapse_id() {
        return apns_collapse_id;
    }

    public String getRichMediaUri() {
        return richMediaUri;
    }

    @Override
    public String toString() {
        return "RCCallPlusIOSPushConfig{" +
                "thread_id='" + thread_id + '\'' +
                ", apns_collapse_id='" + apns_collapse_id + '\'' +
                ", richMediaUri='" + richMediaUri + '\'' +
                '}';
    }

    /**
     * Each setter stores its argument and returns the same builder, so calls can be chained in any
     * order; a second call to the same setter overwrites the earlier value.
     */
    public static class Builder extends RCCallPlusIOSPushConfig.Builder {
        private String thread_id;
        private String apns_collapse_id;
        private String richMediaUri;

        /**
         * 构造器
         */
        public Builder() {

        }

        /**
         * 设置 thread id（仅对 iOS 生效）
         * @param threadId thread id
         */
        @Override
        public RCCallPlusIOSPushConfig.Builder setThreadId(String threadId) {
            this.thread_id = threadId;
            return this;
        }

        /**
         * 设置 apns collapse id（仅对 iOS 生效）
         * @param apnsCollapseId apns_collapse_id
         */
        @Override
        public RCCallPlusIOSPushConfig.Builder setApnsCollapseId(String apnsCollapseId) {
            this.apns_collapse_id = apnsCollapseId;
            return this;
        }

        /**
         * iOS pushConfig.
         * @param richMediaUri （仅对 iOS 生效）
         */
        @Override
        public RCCallPlusIOSPushConfig.Builder setRichMediaUri(String richMediaUri) {
            this.richMediaUri = richMediaUri;
            return this;
        }

        /**
         * 调用此方法生成 RCCallPlusIOSPushConfig 对象
         * @return RCCallPlusIOSPushConfig 对象
         */
        @Override
        public RCCallPlusIOSPushConfig build() {
            // Copies the builder's current values into a new object, so setter calls made after
            // build() do not change configs already built.
            return new RCCallPlusIOSPushConfigImpl(thread_id, apns_collapse_id, richMediaUri);
        }
    }
}

/*
 * Holds five call options: push config, extra text, encryption, sync data and a custom call id.
 * The nested Builder collects these values through chained setters and copies them into a new
 * instance on each build(). Any field that is never set stays null.
 */
package cn.rongcloud.callplus.impl;

import cn.rongcloud.callplus.api.RCCallPlusEncryption;
import cn.rongcloud.callplus.api.RCCallPlusOption;
import cn.rongcloud.callplus.api.RCCallPlusPushConfig;

public class CallPlusOptionImpl implements RCCallPlusOption {

    /**
     * All fields are final and assigned only by the constructor, so an instance never changes
     * after build().
     */
    private final RCCallPlusPushConfig pushConfig;
    private final String extra;
    private final RCCallPlusEncryption callPlusEncryption;
    private final String syncData;
    private final String customCallId;

    public CallPlusOptionImpl(RCCallPlusPushConfig pushConfig, String extra,
                              RCCallPlusEncryption encryption, String syncData, String callId) {
        this.pushConfig = pushConfig;
        this.extra = extra;
        this.callPlusEncryption = encryption;
        this.syncData = syncData;
        this.customCallId = callId;
    }

    public RCCallPlusPushConfig getPushConfig() {
        return pushConfig;
    }

    public String getExtra() {
        return extra;
    }

    public RCCallPlusEncryption getCallPlusEncryption() {
        return callPlusEncryption;
    }

    public String getSyncData() {
        return syncData;
    }

    public String getCustomCallId() {
        return customCallId;
    }

    /**
     * Push config and encryption are null-checked before their toString() is called; the String
     * fields need no guard because concatenation prints a null as the text null.
     */
    @Override
    public String toString() {
        return "RCCallPlusOption{" +
                "pushConfig=" + (pushConfig==null?"null":pushConfig.toString()) +
                ", extra='" + extra + '\'' +
                ", RCCallPlusEncryption="+(callPlusEncryption==null?"null":callPlusEncryption.toString()) +
                ", syncData='" + syncData + '\'' +
                ", customCallId='" + customCallId + '\'' +
                '}';
    }

    /**
     * Each build() reads the builder's current fields, so one builder can produce several options,
     * and later setter calls do not affect options already built.
     */
    public static class Builder extends RCCallPlusOption.Builder {

        private RCCallPlusPushConfig pushConfig;
        private String extra;
        private RCCallPlusEncryption callPlusEncryption;
        private String syncData;
        private String customCallId;

        @Override
        public RCCallPlusOption build() {
            return new CallPlusOptionImpl(pushConfig,extra,callPlusEncryption,syncData,customCallId);
        }

        @Override
        public RCCallPlusOption.Builder setPushConfig(RCCallPlusPushConfig config) {
            pushConfig = config;
            return this;
        }

        @Override
        public RCCallPlusOption.Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        @Override
        public RCCallPlusOption.Builder setCallPlusEncryption(RCCallPlusEncryption encryption) {
            this.callPlusEncryption = encryption;
            return this;
        }

        @Override
        public RCCallPlusOption.Builder setSyncData(String syncData) {
            this.syncData = syncData;
            return this;
        }

        /**
         * Sets the value build() copies into customCallId; if this is never called the option
         * carries a null call id.
         */
        public RCCallPlusOption.Builder setCustomCallId(String callId) {
            this.customCallId = callId;
            return this;
        }
    }
}

/*
 * Holds the settings for one call connection: room join type, audio stream config, media type and
 * audio and video encryption flags. The nested Builder gathers the same values and build() copies
 * them into a new instance, so the two classes' defaults must stay in step.
 */
package cn.rongcloud.calllib.impl;

import cn.rongcloud.calllib.api.RCCallConfig;
import cn.rongcloud.rtc.api.stream.RCRTCAudioStreamConfig;
import cn.rongcloud.rtc.base.RCRTCJoinType;
import cn.rongcloud.rtc.base.RCRTCMediaType;

/**
 * 该类用于配置一通通话连接的信息
 */
public class CallConfigImpl implements RCCallConfig {

    //加入房间的方式，默认KICK，即踢掉已经加入的用户
    private RCRTCJoinType mJoinType = RCRTCJoinType.KICK;
    //音频流配置
    private RCRTCAudioStreamConfig mAudioStreamConfig = null;
    //媒体的类型，音视频或纯音频
    private RCRTCMediaType mMediaType = RCRTCMediaType.VIDEO;

    /**
     * Both encryption flags default to false.
     */
    private boolean isAudioEncryptionEnable;
    private boolean isVideoEncryptionEnable;

    @Override
    public RCRTCMediaType getMediaType() {
        return mMediaType;
    }

    @Override
    public boolean isAudioEncryptionEnable() {
        return isAudioEncryptionEnable;
    }

    @Override
    public boolean isVideoEncryptionEnable() {
        return isVideoEncryptionEnable;
    }

    public void setMediaType(RCRTCMediaType mediaType) {
        mMediaType = mediaType;
    }

    @Override
    public RCRTCJoinType getJoinType() {
        return mJoinType;
    }

    @Override
    public RCRTCAudioStreamConfig getAudioStreamConfig() {
        return mAudioStreamConfig;
    }

    public void setAudioConfig(RCRTCAudioStreamConfig config) {
        this.mAudioStreamConfig = config;
    }

    public void setJoinType(RCRTCJoinType joinType) {
        this.mJoinType = joinType;
    }

    public void enableAudioEncryption(boolean enable) {
        this.isAudioEncryptionEnable = enable;
    }

    public void enableVideoEncryption(boolean enable) {
        this.isVideoEncryptionEnable = enable;
    }

    /**
     * Output omits the media type and has no separator between the audio config and the audio
     * encryption flag.
     */
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append("CallConfigImpl{");
        str.append(", JoinType=").append(mJoinType);
        str.append(", AudioStreamConfig=").append(mAudioStreamConfig == null ? " null" : mAudioStreamConfig);
        str.append("isAudioEncryptionEnable=").append(isAudioEncryptionEnable);
        str.append(" , isVideoEncryptionEnable=").append(isVideoEncryptionEnable);
        str.append("'}");
        return str.toString();
    }

    /**
     * Defaults match the outer class: KICK join type, VIDEO media type, null audio config and both
     * encryption flags off.
     */
    public static class Builder extends RCCallConfig.Builder {
        //音频流配置
        private RCRTCAudioStreamConfig mAudioStreamConfig;
        //加入房间的方式，默认KICK，即踢掉已经加入的用户
        private RCRTCJoinType mJoinType = RCRTCJoinType.KICK;
        //是否自动发布音视频
        private boolean mAutoPublish = true;
        //媒体的类型，音视频或纯音频
        private RCRTCMediaType mMediaType = RCRTCMediaType.VIDEO;

        private boolean isAudioEncryptionEnable;
        private boolean isVideoEncryptionEnable;

        /**
         * Each call returns a new config, so later builder changes do not affect configs already
         * built.
         */
        @Override
        public RCCallConfig build() {
            CallConfigImpl config = new CallConfigImpl();
            config.setAudioConfig(mAudioStreamConfig);
            config.setJoinType(mJoinType);
            config.setMediaType(mMediaType);
            config.enableAudioEncryption(isAudioEncryptionEnable);
            config.enableVideoEncryption(isVideoEncryptionEnable);
            return config;
        }

        @Override
        public RCCallConfig.Builder setAudioConfig(RCRTCAudioStreamConfig config) {
            this.mAudioStreamConfig = config;
            return this;
        }

        @Override
        public RCCallConfig.Builder setJoinType(RCRTCJoinType joinType) {
            this.mJoinType = joinType;
            return this;
        }

        @Override
        public RCCallConfig.Builder setMediaType(RCRTCMediaType mediaType) {
            this.mMediaType = mediaType;
            return this;
        }

        @Override
        public RCCallConfig.Builder enableAudioEncryption(boolean enable) {
            this.isAudioEncryptionEnable = enable;
            return this;
        }

        @Override
        public RCCallConfig.Builder enableVideoEncryption(boolean enable) {
            this.isVideoEncryptionEnable = enable;
            return this;
        }
    }
}

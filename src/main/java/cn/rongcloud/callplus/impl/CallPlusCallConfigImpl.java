/*
 * Holds the call-level RTC configuration for CallPlus. Almost every setting goes into a wrapped
 * RTC config builder, while a separate tiny-stream flag is kept outside it. The nested Builder
 * creates one config instance and every setter writes straight into that instance. build()
 * therefore returns the same mutable object each time, and later setter calls still affect it.
 * Consumers read the settings through getRTCConfigBuilder(), which builds the RTC config at call
 * time, and read the flag through isEnableTinyStream().
 */
package cn.rongcloud.callplus.impl;

import cn.rongcloud.callplus.api.RCCallPlusConfig;
import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.socks.RCRTCProxy;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.rongcloud.rtc.center.config.RCRTCConfigImpl;

import java.util.Map;

/**
 * 通话配置类
 */
public class CallPlusCallConfigImpl implements RCCallPlusConfig {

    /**
     * Tiny stream starts enabled. The flag is not stored in the RTC builder, so it does not appear
     * in the RTC config or in the toString log output.
     */
    private boolean mEnableTinyStream = true;
    private final RCRTCConfig.Builder mRTCConfigBuilder = RCRTCConfig.Builder.create();


    /**
     * 获取配置类
     *
     * @return RCRTCConfig 配置信息
     * @hide
     */
    public RCRTCConfig getRTCConfigBuilder() {
        // Calls build() at read time rather than caching the result, so the returned config
        // reflects all setter calls made up to that moment.
        return mRTCConfigBuilder.build();
    }

    /**
     * 小流是否启用
     *
     * @return true 启用，false 未启用
     * @hide
     */
    public boolean isEnableTinyStream() {
        return mEnableTinyStream;
    }

    @Override
    public String toString() {
        // Returns an empty string when the RTC builder yields null. Otherwise it casts the built
        // config to RCRTCConfigImpl to use its log formatter, and the cast relies on the RTC
        // builder producing that class.
        if (mRTCConfigBuilder == null || mRTCConfigBuilder.build() == null) {
            return "";
        }
        return ((RCRTCConfigImpl) mRTCConfigBuilder.build()).formatLogString();
    }

    /**
     * 配置类构建器
     */
    public static class Builder extends RCCallPlusConfig.Builder {

        /**
         * There is one config per Builder, and build() hands out this same object. Reusing a
         * builder after build() therefore changes a config that is already in use elsewhere.
         */
        private final CallPlusCallConfigImpl mConfig = new CallPlusCallConfigImpl();

        @Override
        public RCCallPlusConfig build() {
            return mConfig;
        }

        /**
         * 设置是否启用麦克风
         *
         * @param enable 是否启用麦克风
         * @hide
         */
        public RCCallPlusConfig.Builder enableMicrophone(boolean enable) {
            // Like most setters here, this forwards the value unchanged to the RTC builder and
            // returns this for chaining. No checks are applied at this layer.
            mConfig.mRTCConfigBuilder.enableMicrophone(enable);
            return this;
        }

        /**
         * 设置音频输出码率
         *
         * @param audioBitrate 音频输出码率
         * @hide
         */
        public RCCallPlusConfig.Builder setAudioBitrate(int audioBitrate) {
            mConfig.mRTCConfigBuilder.setAudioBitrate(audioBitrate);
            return this;
        }

        /**
         * 设置是否自动重连, 非主动内部错误导致断网后是否自动进行重连
         * <br>注意本开关只对 IM 断网|RTC房间连接中断|协商失败 产生的连接断开有效
         *
         * @param enable true 开启，false 关闭
         * @hide
         */
        public RCCallPlusConfig.Builder enableAutoReconnect(boolean enable) {
            mConfig.mRTCConfigBuilder.enableAutoReconnect(enable);
            return this;
        }

        /**
         * 设置摄像头参数
         *
         * @param parameter key:value例如 physical-stabilization : 1 开启物理防抖。注意该参数仅部分硬件可以提供相关参数。对于不提供防抖参数的设备，但是又代码执行设定该参数，那么可能会导致画面遭受重度黑色矩形
         * @hide
         */
        public RCCallPlusConfig.Builder setCustomizedCameraParameter(Map<String, String> parameter) {
            // The map reference is passed directly to the RTC builder. Whether it is copied there
            // is decided by the RTC layer, so changing the map afterwards has whatever effect that
            // layer allows.
            mConfig.mRTCConfigBuilder.setCustomizedCameraParameter(parameter);
            return this;
        }

        /**
         * 获取通话质量报告信息时间间隔，该状态报告会回调给 RCRTCRoomEventListener#onReportRTCStats(RCRTCStats)
         *
         * @param outInterval 间隔毫秒数
         * @hide
         */
        public RCCallPlusConfig.Builder setStatusReportInterval(int outInterval) {
            // The interval is in milliseconds and is forwarded without range checks. Zero or
            // negative values reach the RTC builder as they are.
            mConfig.mRTCConfigBuilder.setStatusReportInterval(outInterval);
            return this;
        }

        /**
         * 设置是否开启SRTP模式传输
         * <br>SRTP：加密以此保证数据的机密性、收敛性、重放保护和消息认证性。开启SRTP模式会在视频传输中将视频流加密之后发送到云端，其他端会进行相应的解密操作，这可能会带来额外的计算耗性能问题，默认不适合于直播模式使用，请谨慎使用。
         *
         * @param enable 是否开启
         * @hide
         */
        public RCCallPlusConfig.Builder enableSRTP(boolean enable) {
            mConfig.mRTCConfigBuilder.enableSRTP(enable);
            return this;
        }

        /**
         * 设置采集时用固定输出分辨率（宽高）采集。
         *
         * @param enable 是否开启
         * @hide
         */
        public RCCallPlusConfig.Builder enableVideoStreamAdaptExactOutput(boolean enable) {
            mConfig.mRTCConfigBuilder.enableVideoStreamAdaptExactOutput(enable);
            return this;
        }

        /**
         * 设置是否启用 Camera2 的采集管理模块
         * <p>注意：
         * <p>针对 API Level >= LOLLIPOP 的情况有效，低版本不支持 Camera2 特性
         *
         * @param enable true 启用，false 不启用
         * @hide
         */
        public RCCallPlusConfig.Builder enableCamera2(boolean enable) {
            mConfig.mRTCConfigBuilder.enableCamera2(enable);
            return this;
        }

        /**
         * 设置音频采样率
         * <p>
         * 注意：需增加 android.permission.MODIFY_AUDIO_SETTINGS 权限
         *
         * @param mAudioSampleRate 音频采样率
         * @hide
         */
        @Override
        public RCCallPlusConfig.Builder setAudioSampleRate(int mAudioSampleRate) {
            // The sample rate is forwarded without validation, so any int, including zero, reaches
            // the RTC builder unchanged.
            mConfig.mRTCConfigBuilder.setAudioSampleRate(mAudioSampleRate);
            return this;
        }

        /**
         * 是否启用立体声
         *
         * @param enable 是否启用
         * @hide
         */
        @Override
        public RCCallPlusConfig.Builder enableStereo(boolean enable) {
            mConfig.mRTCConfigBuilder.enableStereo(enable);
            return this;
        }

        /**
         * 指定音频采集方式。
         *
         * @param audioSource 指定采集方式
         *                    VOICE_RECOGNITION 语音识别录制源
         * @hide
         */
        @Override
        public RCCallPlusConfig.Builder setAudioSource(int audioSource) {
            mConfig.mRTCConfigBuilder.setAudioSource(audioSource);
            return this;
        }

        /**
         * 设置是否启用硬编高 Profile，此开关只对通话或主流资源有效
         *
         * @param enable true 启用高 Profile，false：不启用
         * @hide
         */
        @Override
        public RCCallPlusConfig.Builder enableHardwareEncoderHighProfile(boolean enable) {
            mConfig.mRTCConfigBuilder.enableHardwareEncoderHighProfile(enable);
            return this;
        }

        /**
         * 设置是否启用硬件解码，此开关只对通话或主流资源有效
         *
         * @param mHardwareDecoder true:启用硬件解码
         * @see #enableHardwareEncoderHighProfile(boolean)
         * @hide
         */
        @Override
        public RCCallPlusConfig.Builder enableHardwareDecoder(boolean mHardwareDecoder) {
            mConfig.mRTCConfigBuilder.enableHardwareDecoder(mHardwareDecoder);
            return this;
        }

        /**
         * 设置是否启用硬编，此开关只对通话或主流资源有效
         *
         * @param mHardwareEncoder true:启用硬编
         * @see #enableHardwareEncoderHighProfile(boolean)
         *
         * @hide
         */
        @Override
        public RCCallPlusConfig.Builder enableHardwareEncoder(boolean mHardwareEncoder) {
            mConfig.mRTCConfigBuilder.enableHardwareEncoder(mHardwareEncoder);
            return this;
        }

        /**
         * 设置硬编输入 color format
         *
         * @param hwEncoderColor 颜色格式
         * @see #enableEncoderTexture(boolean)
         *
         * @hide
         */
        @Override
        public RCCallPlusConfig.Builder setHardwareEncoderColor(int hwEncoderColor) {
            // The color format int is passed through as is. Per the linked doc, it relates to the
            // encoder texture setting, which is configured separately through
            // enableEncoderTexture.
            mConfig.mRTCConfigBuilder.setHardwareEncoderColor(hwEncoderColor);
            return this;
        }

        /**
         * 设置硬编码帧率
         *
         * @see #enableEncoderTexture(boolean)
         *
         * @hide
         */
        @Override
        public RCCallPlusConfig.Builder setHardwareEncoderFrameRate(int hwEncoderFrameRate) {
            mConfig.mRTCConfigBuilder.setHardwareEncoderFrameRate(hwEncoderFrameRate);
            return this;
        }

        /**
         * 设置是否启用硬件编码时采用 Texture 的模式提供编码的原始数据，此开关只对通话或主流资源有效
         *
         * @param enable true：启用
         *
         * @hide
         */
        @Override
        public RCCallPlusConfig.Builder enableEncoderTexture(boolean enable) {
            mConfig.mRTCConfigBuilder.enableEncoderTexture(enable);
            return this;
        }

        /**
         * 设置硬编模式
         *
         * @param hardwareEncoderBitrateMode 硬编模式
         * @see #enableEncoderTexture(boolean)
         *
         * @hide
         */
        @Override
        public RCCallPlusConfig.Builder
        setHardwareEncoderBitrateMode(RCRTCParamsType.VideoBitrateMode hardwareEncoderBitrateMode) {
            // A null mode is ignored and the previously set mode stays in place. This differs from
            // setters such as setAudioCodecType, which forward null unchanged.
            if (hardwareEncoderBitrateMode == null) {
                return this;
            }
            // Re-resolves the mode through valueOf on its own numeric value. This yields the RTC
            // enum constant registered for that value before it is forwarded.
            RCRTCParamsType.VideoBitrateMode mode =
                    RCRTCParamsType.VideoBitrateMode.valueOf(hardwareEncoderBitrateMode.getValue());
            mConfig.mRTCConfigBuilder
                    .setHardwareEncoderBitrateMode(mode);
            return this;
        }

        /**
         * 设置硬解 Color
         *
         * @see #enableHardwareEncoderHighProfile(boolean)
         *
         * @hide
         */
        @Override
        public RCCallPlusConfig.Builder setHardwareDecoderColor(int hwDecoderColor) {
            mConfig.mRTCConfigBuilder.setHardwareDecoderColor(hwDecoderColor);
            return this;
        }

        /**
         * 设置是否启用低延迟录制
         *
         * @param enable true：启用
         *
         * @hide
         */
        @Override
        public RCCallPlusConfig.Builder enableLowLatencyRecording(boolean enable) {
            mConfig.mRTCConfigBuilder.enableLowLatencyRecording(enable);
            return this;
        }

        /**
         * 设置音频的编解码器类型。该类型由服务器决定，修改会导致通话中的双端无法进行通讯
         *
         * @param type 类型
         *
         * @hide
         */
        @Override
        public RCCallPlusConfig.Builder setAudioCodecType(RCRTCParamsType.AudioCodecType type) {
            // Forwarded unchanged with no null check.
            mConfig.mRTCConfigBuilder.setAudioCodecType(type);
            return this;
        }

        /**
         * 允许连接版本号不一致
         *
         * @param enable 是否允许
         *
         * @hide
         */
        @Override
        public RCCallPlusConfig.Builder enableVersionMismatch(boolean enable) {
            mConfig.mRTCConfigBuilder.enableVersionMismatch(enable);
            return this;
        }

        /**
         * 设置代理信息
         *
         * @param proxy 代理信息
         *
         * @hide
         */
        @Override
        public RCCallPlusConfig.Builder setProxy(RCRTCProxy proxy) {
            // The proxy object is forwarded unchanged, including null, and the RTC builder decides
            // how a null proxy is handled.
            mConfig.mRTCConfigBuilder.setProxy(proxy);
            return this;
        }

        /**
         * 设置是否启用小流
         *
         * @param enable 是否启用小流
         *
         * @hide
         */
        @Override
        public RCCallPlusConfig.Builder enableTinyStream(boolean enable) {
            // Stored on the config itself rather than in the RTC builder. Code that only reads
            // getRTCConfigBuilder() never sees this flag and must also query isEnableTinyStream().
            mConfig.mEnableTinyStream = enable;
            return this;
        }
    }
}

/*
 * Describes four video frame-rate levels, each with a frame count and a multiplier. It can choose
 * a level from an exact number or from a text tag, and converts it to the RTC SDK's frame-rate
 * type.
 */
package cn.rongcloud.callplus.api;

import android.text.TextUtils;

import cn.rongcloud.rtc.base.RCRTCParamsType;

public enum RCCallPlusVideoFps {

    /**
     * FPS 10 级别
     */
    Fps_10(10, 1.0f),
    /**
     * FPS 15 级别
     */
    Fps_15(15, 1.0f),
    /**
     * FPS 24 级别
     */
    Fps_24(24, 1.5f),
    /**
     * FPS 30 级别
     */
    Fps_30(30, 1.5f);

    /**
     * FPS 级别
     */
    private int mFps;

    /**
     * 乘数
     */
    private float mMultiplier;

    /**
     * Returns the level whose frame count equals fps exactly. Any other number, such as 20, falls
     * back to Fps_15.
     */
    public static RCCallPlusVideoFps parseVideoFps(int fps) {
        for (RCCallPlusVideoFps videoFps : RCCallPlusVideoFps.values()) {
            if (videoFps.getFps() == fps) {
                return videoFps;
            }
        }
        return Fps_15;
    }

    /**
     * 通过分辨率字符串解析出对应的帧率
     *
     * @param capabilityInfo 分辨率字符串
     * @return 帧率枚举值
     */
    public static RCCallPlusVideoFps getVideoFps(String capabilityInfo) {
        // Checks levels in declaration order, 10, 15, 24, 30, against the lowercased text. For
        // example, "640x480_30F" contains "_30f" and yields Fps_30. A null or empty string skips
        // every check and returns Fps_15.
        for (RCCallPlusVideoFps fps : RCCallPlusVideoFps.values()) {
            if (TextUtils.isEmpty(capabilityInfo)) {
                continue;
            }
            String fpsString = String.format("_%df", fps.getFps());
            if (capabilityInfo.toLowerCase().contains(fpsString)) {
                return fps;
            }
        }
        return Fps_15;
    }

    RCCallPlusVideoFps(int fps, float multiplier) {
        this.mFps = fps;
        this.mMultiplier = multiplier;
    }

    /**
     * 获取帧数
     *
     * @return 帧数
     */
    public int getFps() {
        return mFps;
    }

    /**
     * 获取乘数
     *
     * @return 乘数
     */
    public float getMultiplier() {
        return mMultiplier;
    }

    @Override
    public String toString() {
        return name();
    }

    /**
     * RTC SDK 对应帧率
     */
    public RCRTCParamsType.RCRTCVideoFps toRTCVideoFps(){
        // Converts by frame count through the RTC SDK's own parser, so the result depends on that
        // parser's mapping of the same number.
        return RCRTCParamsType.RCRTCVideoFps.parseVideoFps(getFps());
    }
}

/*
 * Runs one-time setup of the call SDK's audio routing and video settings, and tracks each with its
 * own static flag. Both init methods are synchronized. Each sets its flag only after the SDK call
 * returns without throwing, so a failed attempt runs again on the next call. initAllCallConfigs
 * runs audio first, then video. reset clears both flags, so the next init calls repeat the setup.
 */
package com.chat.yueyuan.utils;

import android.content.Context;

import cn.rongcloud.callplus.api.RCCallPlusAudioRouteClient;
import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusVideoConfig;
import cn.rongcloud.callplus.api.RCCallPlusVideoFps;
import cn.rongcloud.callplus.api.RCCallPlusVideoResolution;

/**
 * 通话配置管理类
 * 统一管理音频路由和视频配置的初始化
 */
public class CallConfigManager {

    // 音频路由初始化标识
    private static boolean isAudioRouteInitialized = false;
    // 视频配置初始化标识
    private static boolean isVideoConfigInitialized = false;

    /**
     * 初始化音频路由
     */
    public static synchronized void initAudioRouteForCall(Context context) {
        // The check and the set both happen under the class lock, so concurrent callers run the
        // audio init at most once per flag cycle.
        if (!isAudioRouteInitialized) {
            try {
                RCCallPlusAudioRouteClient.getInstance().init(context);
                isAudioRouteInitialized = true;
                LogUtil.d("CallConfigManager", "音频路由初始化成功");
            } catch (Exception e) {
                LogUtil.e("CallConfigManager", "音频路由初始化失败: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化视频配置
     */
    public static synchronized void initVideoConfigForCall() {
        if (!isVideoConfigInitialized) {
            try {
                // This fixes capture at 1080x1920 and 30 fps, with the bitrate bounded between 200
                // and 900 in the SDK's units.
                RCCallPlusVideoConfig config = RCCallPlusVideoConfig.Builder.create()
                        .setVideoResolution(RCCallPlusVideoResolution.RESOLUTION_1080_1920)
                        .setVideoFps(RCCallPlusVideoFps.Fps_30)
                        .setMinRate(200)
                        .setMaxRate(900)
                        .build();
                RCCallPlusClient.getInstance().setVideoConfig(config);
                // The flag is set after setVideoConfig, so an exception from the builder or the
                // client leaves it false.
                isVideoConfigInitialized = true;
                LogUtil.d("CallConfigManager", "视频配置初始化成功");
            } catch (Exception e) {
                LogUtil.e("CallConfigManager", "视频配置初始化失败: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化所有通话配置 - 一次性初始化音频路由和视频配置
     */
    public static void initAllCallConfigs(Context context) {
        // 初始化音频路由
        initAudioRouteForCall(context);
        // 初始化视频配置
        initVideoConfigForCall();
    }

    /**
     * 检查音频路由是否已初始化
     */
    public static boolean isAudioRouteInitialized() {
        return isAudioRouteInitialized;
    }

    /**
     * 检查视频配置是否已初始化
     */
    public static boolean isVideoConfigInitialized() {
        return isVideoConfigInitialized;
    }

    /**
     * 重置初始化状态
     */
    public static void reset() {
        // Only the flags are cleared; no SDK call here undoes the earlier setup.
        isAudioRouteInitialized = false;
        isVideoConfigInitialized = false;
    }
}

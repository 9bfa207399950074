/*
 * Keeps process-wide static flags so call setup runs once: initAudioRouteForCall initializes the
 * RongCloud CallPlus audio route client, initVideoConfigForCall only marks its flag, and
 * resetAudioMode returns the system AudioManager to normal mode with the speakerphone off. reset
 * clears both flags so the next init calls run again.
 */
package com.chat.yueyuan.utils;

import android.content.Context;
import android.media.AudioManager;

import cn.rongcloud.callplus.api.RCCallPlusAudioRouteClient;

public class AudioRouteManager {
    /**
     * Set only after init succeeds, so a failed init leaves it false and the next call retries.
     */
    private static boolean isAudioRouteInitialized = false;
    private static boolean isVideoConfigInitialized = false;

    /**
     * 初始化音频路由
     * @param context 上下文
     */
    public static void initAudioRouteForCall(Context context) {
        if (!isAudioRouteInitialized) {
            try {
                RCCallPlusAudioRouteClient.getInstance().init(context);
                isAudioRouteInitialized = true;
                LogUtil.d("AudioRouteManager", "音频路由初始化成功");
            } catch (Exception e) {
                LogUtil.e("AudioRouteManager", "音频路由初始化失败: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化视频配置
     */
    public static void initVideoConfigForCall(Context context) {
        if (!isVideoConfigInitialized) {
            try {
                // Only the flag is set; later calls return at once until reset.
                isVideoConfigInitialized = true;
                LogUtil.d("AudioRouteManager", "视频配置初始化成功");
            } catch (Exception e) {
                LogUtil.e("AudioRouteManager", "视频配置初始化失败: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 重置音频模式
     */
    public static void resetAudioMode(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Runs on every call, independent of the initialization flags.
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(false);
                LogUtil.d("AudioRouteManager", "音频模式重置为正常模式");
            }
        } catch (Exception e) {
            LogUtil.e("AudioRouteManager", "重置音频模式失败: " + e.getMessage());
            e.printStackTrace();
        }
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
        // Only the flags are cleared; the route client itself is not torn down, so a later
        // initAudioRouteForCall calls init on it again.
        isAudioRouteInitialized = false;
        isVideoConfigInitialized = false;
    }

    /**
     * 初始化所有通话组件（一次性初始化）
     */
    public static void initCallComponents(Context context) {
        // Audio route first, then video config; each keeps its own once-only guard.
        initAudioRouteForCall(context);
        initVideoConfigForCall(context);
    }
}

/*
 * Reads the device AudioManager state and compares it with the call flag kept by
 * AudioStateManager, to diagnose audio left in a non-normal mode. printAudioState logs the mode,
 * routing flags, call state and activity count under a caller-supplied tag. isAudioStateNormal
 * treats any mode other than NORMAL outside a call as abnormal. forceFixAudioState runs
 * AudioStateManager's reset between two dumps so the logs show before and after. Every method is
 * static, and the class keeps no state of its own.
 */
package com.chat.yueyuan.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 音频调试工具类
 * 用于调试音频状态问题
 */
public class AudioDebugHelper {

    private static final String TAG = "AudioDebugHelper";

    /**
     * 打印音频管理器状态
     */
    public static void printAudioState(Context context, String tag) {
        // An exception while reading the state is logged instead of thrown, so a debugging call
        // does not break its caller.
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // If the service is null, nothing is logged at all.
            if (audioManager != null) {
                int mode = audioManager.getMode();
                boolean isSpeakerphoneOn = audioManager.isSpeakerphoneOn();
                boolean isBluetoothScoOn = audioManager.isBluetoothScoOn();
                boolean isWiredHeadsetOn = audioManager.isWiredHeadsetOn();

                String modeText = getModeString(mode);

                LogUtil.d(TAG, "=== 音频状态检查 [" + tag + "] ===");
                LogUtil.d(TAG, "音频模式: " + modeText + " (" + mode + ")");
                LogUtil.d(TAG, "扬声器: " + (isSpeakerphoneOn ? "开启" : "关闭"));
                LogUtil.d(TAG, "蓝牙SCO: " + (isBluetoothScoOn ? "开启" : "关闭"));
                LogUtil.d(TAG, "有线耳机: " + (isWiredHeadsetOn ? "连接" : "未连接"));
                LogUtil.d(TAG, "通话状态: " + (AudioStateManager.getInstance().isInCall() ? "通话中" : "非通话"));
                LogUtil.d(TAG, "Activity数量: " + AudioStateManager.getInstance().getActivityCount());
                LogUtil.d(TAG, "===============================");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "打印音频状态失败: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 检查音频状态是否正常
     */
    public static boolean isAudioStateNormal(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                int mode = audioManager.getMode();

                // 如果不在通话状态，且模式不是NORMAL，则状态异常
                if (!AudioStateManager.getInstance().isInCall() && mode != AudioManager.MODE_NORMAL) {
                    LogUtil.w(TAG, "警告：非通话状态下音频模式不是NORMAL，当前模式: " + getModeString(mode));
                    return false;
                }

                // During a call any mode passes. Outside a call only MODE_NORMAL passes; for
                // example, MODE_IN_COMMUNICATION with no call returns false above.
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "检查音频状态失败: " + e.getMessage());
            e.printStackTrace();
        }
        // False is also returned when the service is null or a call throws, so false means either
        // abnormal or unknown.
        return false;
    }

    /**
     * 强制修复音频状态
     */
    public static void forceFixAudioState(Context context) {
        LogUtil.w(TAG, "强制修复音频状态");
        printAudioState(context, "修复前");

        // The reset runs without first checking isAudioStateNormal, so it happens even when the
        // state is already normal.
        AudioStateManager.getInstance().forceResetAudioState(context);

        printAudioState(context, "修复后");
    }

    /**
     * 获取模式字符串描述
     */
    private static String getModeString(int mode) {
        // Any mode value other than these four is logged as UNKNOWN_MODE, and printAudioState
        // still shows the raw number beside it.
        switch (mode) {
            case AudioManager.MODE_NORMAL:
                return "MODE_NORMAL";
            case AudioManager.MODE_IN_CALL:
                return "MODE_IN_CALL";
            case AudioManager.MODE_IN_COMMUNICATION:
                return "MODE_IN_COMMUNICATION";
            case AudioManager.MODE_RINGTONE:
                return "MODE_RINGTONE";
            default:
                return "UNKNOWN_MODE";
        }
    }
}

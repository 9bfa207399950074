/*
 * Tracks app-wide audio state so the system AudioManager can be put back to MODE_NORMAL with the
 * speakerphone off once the app has no started activities. init registers lifecycle callbacks
 * once. Those callbacks count started activities and, when the count reaches zero and no call is
 * flagged, call resetAudioModeToNormal with the stopping activity as context. Callers flag calls
 * through setInCallState and must clear the flag afterwards, or the reset is skipped. All fields
 * are static, so every holder of the instance shares one count and one call flag.
 */
package com.chat.yueyuan.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

/**
 * 音频状态管理工具类
 * 负责管理音频模式的重置
 */
public class AudioStateManager {
    
    private static final String TAG = "AudioStateManager";
    
    /**
     * Created lazily by getInstance, which checks for null again under the class lock so two
     * racing threads still end up with one object.
     */
    private static AudioStateManager instance;
    /**
     * Guards init so the lifecycle callbacks are registered only once; any later init call does
     * nothing, even with a different Application.
     */
    private static boolean isInitialized = false;
    /**
     * Written only by setInCallState and read only when an activity stops; while it is true,
     * stopping the last activity leaves the audio mode alone.
     */
    private static boolean isInCall = false; // 是否在通话中
    /**
     * Started-but-not-stopped activities. For example, A starts (1), B starts (2), A stops (1, no
     * reset), B stops (0, reset). Activities already started before init are never counted, so
     * their stop callbacks can push this below zero.
     */
    private static int activityCount = 0; // Activity 数量计数
    
    private AudioStateManager() {}
    
    public static AudioStateManager getInstance() {
        if (instance == null) {
            synchronized (AudioStateManager.class) {
                if (instance == null) {
                    instance = new AudioStateManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 初始化音频状态管理
     * 注册 Activity 生命周期监听器
     */
    public void init(Application application) {
        // Registration needs an Application, and only activities started after this call change
        // the count.
        if (!isInitialized) {
            // 注册 Activity 生命周期监听器
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Activity 创建时，不需要重置音频模式
                }
                
                @Override
                public void onActivityStarted(Activity activity) {
                    // Activity 启动时，增加计数
                    activityCount++;
                    LogUtil.d(TAG, "Activity started, count: " + activityCount);
                }
                
                @Override
                public void onActivityResumed(Activity activity) {
                    // Activity 恢复时，不需要重置音频模式
                }
                
                @Override
                public void onActivityPaused(Activity activity) {
                    // Activity 暂停时，不需要重置音频模式
                }
                
                @Override
                public void onActivityStopped(Activity activity) {
                    // Activity 停止时，减少计数，判断是否重置音频模式
                    activityCount--;
                    LogUtil.d(TAG, "Activity stopped, count: " + activityCount);
                    
                    // 当所有 Activity 都停止且不在通话中时，才重置音频模式
                    if (activityCount <= 0 && !isInCall()) {
                        resetAudioModeToNormal(activity);
                    }
                }
                
                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    // 保存实例状态时，不需要重置音频模式
                }
                
                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Activity 销毁时，不需要重置音频模式
                }
            });
            
            // Set only after registration succeeds, so a failing register call leaves init
            // retryable.
            isInitialized = true;
            LogUtil.d(TAG, "音频状态管理器初始化完成");
        }
    }
    
    /**
     * 设置通话状态
     * @param inCall 是否在通话中
     */
    public void setInCallState(boolean inCall) {
        // Nothing is reset here; turning the flag off only takes effect at the next activity stop
        // that brings the count to zero or below.
        isInCall = inCall;
        LogUtil.d(TAG, "通话状态设置为: " + inCall);
    }
    
    /**
     * 重置音频模式为 MODE_NORMAL，并关闭扬声器
     * @param context 应用上下文或 Activity
     */
    public void resetAudioModeToNormal(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // The mode is read first so setMode runs only when the mode actually differs from
                // MODE_NORMAL.
                int currentMode = audioManager.getMode();
                
                // 只有在当前模式不是 MODE_NORMAL 时才重置
                if (currentMode != AudioManager.MODE_NORMAL) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    LogUtil.d(TAG, "音频模式从 " + currentMode + " 重置为 MODE_NORMAL");
                }
                
                // 同时关闭扬声器（如果开启的话）
                if (audioManager.isSpeakerphoneOn()) {
                    // The speakerphone is checked on its own, so it is turned off even when the
                    // mode was already normal.
                    audioManager.setSpeakerphoneOn(false);
                    LogUtil.d(TAG, "扬声器已关闭");
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so callers get no signal that the reset did not
            // happen.
            LogUtil.e(TAG, "重置音频模式失败: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * 强制重置音频状态
     * 用于特殊情况下的音频状态清理
     * @param context 应用上下文
     */
    public void forceResetAudioState(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // 重置音频模式
                audioManager.setMode(AudioManager.MODE_NORMAL);
                
                // 重置扬声器状态
                audioManager.setSpeakerphoneOn(false);
                
                // 重置蓝牙SCO状态
                if (audioManager.isBluetoothScoOn()) {
                    // The SCO flag is cleared before stopBluetoothSco, and both run only when SCO
                    // is reported on.
                    audioManager.setBluetoothScoOn(false);
                    audioManager.stopBluetoothSco();
                }
                
                LogUtil.d(TAG, "强制重置音频状态完成");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "强制重置音频状态失败: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * 获取当前音频模式描述
     * @param context 应用上下文
     * @return 音频模式描述字符串
     */
    public String getCurrentAudioModeDescription(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                int mode = audioManager.getMode();
                // The four known mode constants map to their names; any other value is passed
                // through, for example mode 5 gives "UNKNOWN_MODE_5".
                switch (mode) {
                    case AudioManager.MODE_NORMAL:
                        return "MODE_NORMAL";
                    case AudioManager.MODE_RINGTONE:
                        return "MODE_RINGTONE";
                    case AudioManager.MODE_IN_CALL:
                        return "MODE_IN_CALL";
                    case AudioManager.MODE_IN_COMMUNICATION:
                        return "MODE_IN_COMMUNICATION";
                    default:
                        return "UNKNOWN_MODE_" + mode;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "获取音频模式失败: " + e.getMessage());
        }
        // Reached when no AudioManager is returned or when reading the mode throws.
        return "ERROR";
    }
    
    /**
     * 检查当前是否在通话中
     * @return 是否在通话中
     */
    public boolean isInCall() {
        return isInCall;
    }
    
    /**
     * 获取当前 Activity 数量
     * @return Activity 数量
     */
    public int getActivityCount() {
        // Can be negative for the reason given at the field.
        return activityCount;
    }
}

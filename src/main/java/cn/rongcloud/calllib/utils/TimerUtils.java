/*
 * Keeps at most one TimerInfo per call id in a concurrent map. startTimer stores a new timer and
 * cancels any it replaces. cancelTimer removes and cancels one. The map is created lazily by
 * whichever method runs first.
 */
package cn.rongcloud.calllib.utils;

import cn.rongcloud.calllib.states.AbstractCallEngineImpl;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 计时器辅助工具
 */
public final class TimerUtils {

    // 计时器池
    private ConcurrentHashMap<String, TimerInfo> mConcurrentHashMap;

    private long delay = 60 * 1000;

    private static class Holder {
        static TimerUtils instance = new TimerUtils();
    }

    public static TimerUtils getInstance() {
        return Holder.instance;
    }

    // 启动定时器
    public void startTimer(AbstractCallEngineImpl callEngine, String callId) {
        if (mConcurrentHashMap == null) {
            mConcurrentHashMap = new ConcurrentHashMap<>();
        }
        // The current delay, 60000 ms unless setDelay changed it, is passed in when the timer is
        // created, so a later setDelay affects only timers started after it.
        TimerInfo timerInfo = new TimerInfo(callEngine, callId, delay);
        try {
            TimerInfo previous = mConcurrentHashMap.put(callId, timerInfo);
            // put returns the timer it replaced for the same call id, and cancelling it keeps only
            // the newest one alive.
            if (previous != null) {
                previous.cancelTimer();
            }
        } catch (Exception e) {
            CallReportUtil.libError("timerTask", "desc", "startTimerException:" + e.getMessage());
        }
    }

    /**
     * 根据key取消指定的定时器
     */
    public void cancelTimer(String callId) {
        if (mConcurrentHashMap == null) {
            mConcurrentHashMap = new ConcurrentHashMap<>();
        }
        // An unknown call id returns null from remove, so the call does nothing.
        TimerInfo timerInfo = mConcurrentHashMap.remove(callId);
        if (timerInfo != null) {
            timerInfo.cancelTimer();
        }
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}

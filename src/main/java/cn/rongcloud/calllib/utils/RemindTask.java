/*
 * A TimerTask that, when it fires, sends engine message 10042 carrying its call id, and logs
 * whether that was possible. With a null engine it only logs.
 */
package cn.rongcloud.calllib.utils;

import cn.rongcloud.calllib.states.AbstractCallEngineImpl;

import java.util.TimerTask;

/**
 * 超时定时任务
 */
public final class RemindTask extends TimerTask {
    // 引擎
    private final AbstractCallEngineImpl mCallEngine;
    // 超时的callId
    private final String mCallId;

    public RemindTask(AbstractCallEngineImpl callEngine, String callId) {
        mCallEngine = callEngine;
        mCallId = callId;
        CallReportUtil.libTask("timerTask", "desc", callId);
    }

    // 在时间到达后执行的操作
    @Override
    public void run() {
        // The engine reference is final but may have been passed as null to the constructor, so it
        // is checked at run time.
        if (mCallEngine != null) {
            // 10042: 超时消息
            mCallEngine.sendMessage(10042, mCallId);
            CallReportUtil.libStatus("timerTask", "desc|callId", "timeout", mCallId);
        } else {
            CallReportUtil.libError("timerTask", "desc|callId", "callEngine is empty", mCallId);
        }
    }

    /**
     * 取消计时
     */
    public void release() {
        CallReportUtil.libRes("timerTask", "desc|callId", "cancelTimer()", mCallId);
    }
}

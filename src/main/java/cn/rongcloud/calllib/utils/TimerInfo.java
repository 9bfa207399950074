package cn.rongcloud.calllib.utils;

import cn.rongcloud.calllib.states.AbstractCallEngineImpl;

import java.util.Timer;

/** One call's no-answer timer: after delay milliseconds its RemindTask sends 10042 to the engine. */
public final class TimerInfo {
    private final Timer mTimer;
    private final RemindTask mRemindTask;

    public TimerInfo(AbstractCallEngineImpl callEngine, String callId, long delay) {
        mTimer = new Timer("CallTimer-" + callId, true);
        mRemindTask = new RemindTask(callEngine, callId);
        mTimer.schedule(mRemindTask, delay);
    }

    public void cancelTimer() {
        mRemindTask.cancel();
        mRemindTask.release();
        mTimer.cancel();
    }
}

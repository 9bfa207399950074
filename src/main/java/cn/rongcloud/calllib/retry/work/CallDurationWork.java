/*
 * Retry work that fetches a call's start time through CallSignalManager.callDuration.
 */
package cn.rongcloud.calllib.retry.work;

import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.retry.api.RetryWork;
import cn.rongcloud.calllib.signal.CallSignalManager;

/** Asks when the call started, in milliseconds, to count its duration from. */
public final class CallDurationWork extends RetryWork {
    private final String mCallId;
    private final IRCCallResultDataCallback<Long> mCallback;

    public CallDurationWork(String callId, IRCCallResultDataCallback<Long> callback) {
        mCallId = callId;
        mCallback = callback;
    }

    @Override
    protected void doWork(Attempt attempt) {
        // callDuration answers from the client's current session without sending anything. It
        // fails with CALL_NOT_ESTABLISHED when the callId differs or no start time is set.
        CallSignalManager.getInstance().callDuration(mCallId, relay(attempt, mCallback));
    }
}

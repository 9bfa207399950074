/*
 * Retry work that ends an unanswered call through CallSignalManager.timeout, using the status its
 * creator picks.
 */
package cn.rongcloud.calllib.retry.work;

import cn.rongcloud.calllib.api.RCCallUserSessionStatus;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.retry.api.RetryWork;
import cn.rongcloud.calllib.signal.CallSignalManager;

/** Ends an unanswered call: the caller reports NO_ANSWER, the callee MISSED. */
public final class TimeoutWork extends RetryWork {
    private final String mCallId;
    private final RCCallUserSessionStatus mStatus;
    private final IRCCallResultDataCallback<String> mCallback;

    public TimeoutWork(String callId, RCCallUserSessionStatus status, IRCCallResultDataCallback<String> callback) {
        mCallId = callId;
        mStatus = status;
        mCallback = callback;
    }

    @Override
    protected void doWork(Attempt attempt) {
        // timeout sends the status together with the reason of the same number and, in a private
        // call, marks the call ENDED. The manager's record of the call is removed before sending.
        CallSignalManager.getInstance().timeout(mCallId, mStatus, relay(attempt, mCallback));
    }
}

/*
 * Retry work that signals this user joining a call through CallSignalManager.join.
 */
package cn.rongcloud.calllib.retry.work;

import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.retry.api.RetryWork;
import cn.rongcloud.calllib.signal.CallSignalManager;

/** Tells the call's other users that this user joined. */
public final class JoinCallWork extends RetryWork {
    private final String mCallId;
    private final IRCCallResultDataCallback<String> mCallback;

    public JoinCallWork(String callId, IRCCallResultDataCallback<String> callback) {
        mCallId = callId;
        mCallback = callback;
    }

    @Override
    protected void doWork(Attempt attempt) {
        // join sends the same ON_CALL status as accept but with no extra key. On success, this
        // client's own state also moves to ON_CALL.
        CallSignalManager.getInstance().join(mCallId, relay(attempt, mCallback));
    }
}

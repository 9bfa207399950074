/*
 * Retry work that signals this user's answer to one call through CallSignalManager.accept.
 */
package cn.rongcloud.calllib.retry.work;

import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.retry.api.RetryWork;
import cn.rongcloud.calllib.signal.CallSignalManager;

/** Tells the call's other users that this user answered. */
public final class AcceptCallWork extends RetryWork {
    private final String mCallId;
    private final String mExtra;
    private final IRCCallResultDataCallback<String> mCallback;

    public AcceptCallWork(String callId, String extra, IRCCallResultDataCallback<String> callback) {
        mCallId = callId;
        mExtra = extra;
        mCallback = callback;
    }

    @Override
    protected void doWork(Attempt attempt) {
        // accept sends the ON_CALL status with the extra converted to JSON and, on success, also
        // moves this client's own state to ON_CALL. The callback returned by relay receives the
        // callId.
        CallSignalManager.getInstance().accept(mCallId, mExtra, relay(attempt, mCallback));
    }
}

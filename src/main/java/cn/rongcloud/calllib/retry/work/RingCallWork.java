/*
 * Retry work that sends this user's RINGING status for a call through CallSignalManager.ring.
 */
package cn.rongcloud.calllib.retry.work;

import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.retry.api.RetryWork;
import cn.rongcloud.calllib.signal.CallSignalManager;

/** Tells the caller that this user's phone is ringing. */
public final class RingCallWork extends RetryWork {
    private final String mCallId;
    private final IRCCallResultDataCallback<String> mCallback;

    public RingCallWork(String callId, IRCCallResultDataCallback<String> callback) {
        mCallId = callId;
        mCallback = callback;
    }

    @Override
    protected void doWork(Attempt attempt) {
        // ring sends a status signal with reason NONE and no call status. It fails with
        // CALL_NOT_ESTABLISHED when the manager holds no record for the callId.
        CallSignalManager.getInstance().ring(mCallId, relay(attempt, mCallback));
    }
}

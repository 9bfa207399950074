/*
 * Retry work that sends this user's hangup through CallSignalManager.hangup. It holds no caller
 * callback.
 */
package cn.rongcloud.calllib.retry.work;

import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.retry.api.RetryWork;
import cn.rongcloud.calllib.signal.CallSignalManager;
import cn.rongcloud.calllib.utils.CallExtension;

/** Tells the call's other users that this user left it, and why. seqId names the request. */
public final class HangupCallWork extends RetryWork {
    private final String mSeqId;
    private final String mCallId;
    private final RCCallReason mReason;
    private final String mTag;
    private final CallExtension mExtension;

    public HangupCallWork(String seqId, String callId, RCCallReason reason, String tag, CallExtension extension) {
        mSeqId = seqId;
        mCallId = callId;
        mReason = reason;
        mTag = tag;
        mExtension = extension;
    }

    @Override
    protected void doWork(Attempt attempt) {
        // hangup derives the user status from the reason and, in a private call, also ends the
        // call for the peer. The outcome goes to the callback that logOnly builds from the tag and
        // callId, passed through relay with this attempt.
        CallSignalManager.getInstance().hangup(mSeqId, mCallId, mReason, mExtension,
                relay(attempt, logOnly(mTag, mCallId)));
    }
}

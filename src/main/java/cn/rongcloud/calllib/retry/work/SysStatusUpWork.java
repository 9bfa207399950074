/*
 * Retry work that reports a carrier-call change during a call through
 * CallSignalManager.sysStatusUp.
 */
package cn.rongcloud.calllib.retry.work;

import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.retry.api.RetryWork;
import cn.rongcloud.calllib.signal.CallSignalManager;

/** Reports the phone's own call state (a carrier call started or ended) to the call's users. */
public final class SysStatusUpWork extends RetryWork {
    private final String mSeqId;
    private final String mCallId;
    private final RCCallReason mReason;
    /**
     * true becomes an ON_CALL status in the signal, and false becomes RINGING.
     */
    private final boolean mIsAccept;
    private final String mTag;

    public SysStatusUpWork(String seqId, String callId, RCCallReason reason, boolean isAccept, String tag) {
        mSeqId = seqId;
        mCallId = callId;
        mReason = reason;
        mIsAccept = isAccept;
        mTag = tag;
    }

    @Override
    protected void doWork(Attempt attempt) {
        // The seqId and reason are logged before sending. No caller callback exists, so the
        // outcome goes to logOnly's callback passed through relay.
        CallSignalManager.getInstance().sysStatusUp(mSeqId, mCallId, mReason, mIsAccept,
                relay(attempt, logOnly(mTag, mCallId)));
    }
}

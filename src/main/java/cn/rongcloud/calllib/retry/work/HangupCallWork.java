package cn.rongcloud.calllib.retry.work;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.retry.api.RetryWork;
import cn.rongcloud.calllib.signal.CallSignalManager;
import cn.rongcloud.calllib.utils.CallExtension;
import cn.rongcloud.calllib.utils.CallReportUtil;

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
        CallSignalManager.getInstance().hangup(mSeqId, mCallId, mReason, mExtension,
                relay(attempt, new IRCCallResultDataCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        CallReportUtil.libRes(mTag, "callId|reason", mCallId, mReason.name());
                    }

                    @Override
                    public void onFailed(CallErrorCode errorCode) {
                        CallReportUtil.libError(mTag, "callId|code", mCallId, errorCode.getValue());
                    }
                }));
    }
}

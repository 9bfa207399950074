package cn.rongcloud.calllib.retry.work;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.retry.api.RetryWork;
import cn.rongcloud.calllib.signal.CallSignalManager;
import cn.rongcloud.calllib.utils.CallReportUtil;

/** Reports the phone's own call state (a carrier call started or ended) to the call's users. */
public final class SysStatusUpWork extends RetryWork {
    private final String mSeqId;
    private final String mCallId;
    private final RCCallReason mReason;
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
        CallSignalManager.getInstance().sysStatusUp(mSeqId, mCallId, mReason, mIsAccept,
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

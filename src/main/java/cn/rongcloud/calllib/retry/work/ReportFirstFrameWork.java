/*
 * Retry work that hands a call's first-frame time to CallSignalManager.reportFirstFrame.
 */
package cn.rongcloud.calllib.retry.work;

import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.retry.api.RetryWork;
import cn.rongcloud.calllib.signal.CallSignalManager;

/** Reports when the first frame of a private call arrived, in server time. */
public final class ReportFirstFrameWork extends RetryWork {
    private final String mCallId;
    private final long mFirstFrameTime;
    private final IRCCallResultDataCallback<String> mCallback;

    public ReportFirstFrameWork(String callId, long firstFrameTime, IRCCallResultDataCallback<String> callback) {
        mCallId = callId;
        mFirstFrameTime = firstFrameTime;
        mCallback = callback;
    }

    @Override
    protected void doWork(Attempt attempt) {
        // reportFirstFrame only logs the callId and time through CallReportUtil, then succeeds
        // with the callId. It sends no signal and has no failure branch, so no IM connection is
        // needed.
        CallSignalManager.getInstance().reportFirstFrame(mCallId, mFirstFrameTime, relay(attempt, mCallback));
    }
}

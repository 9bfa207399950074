package cn.rongcloud.calllib.retry.work;

import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.retry.api.RetryWork;
import cn.rongcloud.calllib.signal.CallSignalManager;

/** Sends one step of a media type change (request, reply or cancel) to the call's users. */
public final class SwitchMediaTypeWork extends RetryWork {
    private final String mSeqId;
    private final String mCallId;
    private final String mDialog;
    private final IRCCallResultDataCallback<String> mCallback;

    /** dialog: the change as the JSON CallUtils.dialogDownCall reads; tag: the log tag. */
    public SwitchMediaTypeWork(String seqId, String callId, String dialog, String tag,
                               IRCCallResultDataCallback<String> callback) {
        mSeqId = seqId;
        mCallId = callId;
        mDialog = dialog;
        mCallback = callback;
    }

    @Override
    protected void doWork(Attempt attempt) {
        CallSignalManager.getInstance().switchMediaType(mSeqId, mCallId, mDialog, relay(attempt, mCallback));
    }
}

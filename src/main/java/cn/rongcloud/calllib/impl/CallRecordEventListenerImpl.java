/*
 * Relays call-record read events to a user listener on a Handler supplied by the creator.
 * onCallRecordReadStatus() logs the event and posts it to that Handler. The listener is checked
 * before posting and again when the task runs.
 */
package cn.rongcloud.calllib.impl;

import android.os.Handler;

import cn.rongcloud.calllib.api.callback.IRCCallRecordEventListener;
import cn.rongcloud.calllib.utils.CallReportUtil;

public final class CallRecordEventListenerImpl extends IRCCallRecordEventListener {

    /**
     * Supplied by the creator, which decides which thread the listener runs on.
     */
    private final Handler mCallBackHandler;
    private IRCCallRecordEventListener mListener;

    public CallRecordEventListenerImpl(Handler callBackHandler) {
        this.mCallBackHandler = callBackHandler;
    }

    public void setCallRecordEventListener(IRCCallRecordEventListener listener) {
        this.mListener = listener;
        CallReportUtil.libStatus("CallProcessLog", "desc", "setCallRecordEventListener : " + mListener);
    }

    /**
     * With no handler or listener, the event is logged as an error and dropped instead of queued.
     */
    private void postCallback(Runnable runnable) {
        if (mCallBackHandler == null || mListener == null) {
            CallReportUtil.libError("onCallRecordReadStatus", "callBackHandler|IRCCallRecordEventListener", mCallBackHandler, mListener);
            return;
        }
        mCallBackHandler.post(runnable);
    }

    /**
     * 某条通话呼叫记录已读
     *
     * @param userId 进行已读上报的用户id
     * @param callId 已读的通话id
     */
    @Override
    public void onCallRecordReadStatus(String userId, String callId) {
        // Logged before posting, so the event is recorded even when it is later dropped.
        CallReportUtil.libStatus("onCallRecordReadStatus", "userId|callId", userId, callId);
        postCallback(new Runnable() {
            @Override
            public void run() {
                // Guards against the listener being cleared after the task was posted.
                if (mListener == null) {
                    CallReportUtil.libError("onCallRecordReadStatus", "desc", "listener is empty");
                    return;
                }
                mListener.onCallRecordReadStatus(userId, callId);
            }
        });
    }
}

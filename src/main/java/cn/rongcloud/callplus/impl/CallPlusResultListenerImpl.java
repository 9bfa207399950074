/*
 * Passes each call result to one delegate listener, and writes a status report with the result
 * code and the main arguments before passing it on. setResultListener installs the delegate and
 * release clears it, so the same wrapper can outlive several delegates. Every callback first
 * checks for a delegate. When none is set, the callback logs an error with its code and returns
 * without forwarding. Because that check runs first, no log text such as the user lists is built
 * while there is no delegate.
 */
package cn.rongcloud.callplus.impl;

import cn.rongcloud.calllib.api.RCCallPlusOrder;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.callplus.api.RCCallPlusCallRecord;
import cn.rongcloud.callplus.api.RCCallPlusCode;
import cn.rongcloud.callplus.api.RCCallPlusMediaType;
import cn.rongcloud.callplus.api.RCCallPlusRecordInfo;
import cn.rongcloud.callplus.api.RCCallPlusUser;
import cn.rongcloud.callplus.api.callback.IRCCallPlusResultListener;

import java.util.List;

/**
 * 描述：ResultListener 管理类 <br>
 * {@link #mCallPlusResultListener} 为具体实现类
 */
public final class CallPlusResultListenerImpl implements IRCCallPlusResultListener {
    /**
     * The single delegate shared by all callbacks. It is null until setResultListener runs and
     * again after release; while it is null, results are dropped and only logged.
     */
    private IRCCallPlusResultListener mCallPlusResultListener;

    /**
     * 设置接收回调的 ResultListener
     */
    public void setResultListener(IRCCallPlusResultListener listener) {
        // Replaces any earlier delegate. Passing null stops forwarding just as release does, but
        // writes no release log.
        mCallPlusResultListener = listener;
    }

    /**
     * 释放 ResultListener
     */
    public void release() {
        // After this, every callback takes the error-log path until a new listener is set.
        mCallPlusResultListener = null;
        CallReportUtil.libStatus("(CallPlus)IRCCallPlusResultListener", "desc", "IRCCallPlusResultListener release");
    }

    /**
     * mCallPlusResultListener 为空时打印错误日志，并返回 true
     *
     * @param apiTag API 名称
     * @param code   同 {@link IRCCallPlusResultListener} 中回调方法的参数
     */
    private boolean checkCCallPlusResultListenerUnavailable(String apiTag, int code) {
        if (mCallPlusResultListener == null) {
            // The result code goes into the error log so that a dropped result can still be traced
            // by its API tag.
            CallReportUtil.libError(apiTag, "code|desc", code, "IRCCallPlusResultListener is empty");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onStartCall(RCCallPlusCode, String, List)}
     *
     * @see IRCCallPlusResultListener#onStartCall(RCCallPlusCode, String, List)
     */
    @Override
    public void onStartCall(RCCallPlusCode code, String callId, List<RCCallPlusUser> busyUserList) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onStartCall", code.getValue())) {
            return;
        }
        // Builds the busy list text with a separator after each entry, so users A and B become
        // "[A, B, ]" and an empty list becomes "[]".
        StringBuilder sb = new StringBuilder("[");
        for (RCCallPlusUser user : busyUserList) {
            sb.append(user.toString()).append(", ");
        }
        sb.append("]");
        CallReportUtil.libStatus("(CallPlus)onStartCall", "code|callId|busyUserList", code.getValue(), callId,
                sb.toString());
        // Forwarding comes after the status log, so the log line comes before whatever the
        // delegate does.
        mCallPlusResultListener.onStartCall(code, callId, busyUserList);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onJoinCall(RCCallPlusCode, String)}
     *
     * @see IRCCallPlusResultListener#onJoinCall(RCCallPlusCode, String)
     */
    @Override
    public void onJoinCall(RCCallPlusCode code, String callId) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onJoinCall", code.getValue())) {
            return;
        }
        CallReportUtil.libStatus("(CallPlus)onJoinCall", "code|callId", code.getValue(), callId);
        mCallPlusResultListener.onJoinCall(code, callId);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onInvite(RCCallPlusCode, String, List, List)}
     *
     * @see IRCCallPlusResultListener#onInvite(RCCallPlusCode, String, List, List)
     */
    @Override
    public void onInvite(RCCallPlusCode code, String callId, List<String> userIds, List<RCCallPlusUser> userList) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onInvite", code.getValue())) {
            return;
        }
        // A null entry is written as "null" rather than through toString, so [A, null] logs as
        // "[A, null, ]". Only userList is logged; userIds is passed on without being logged.
        StringBuilder sb = new StringBuilder("[");
        for (RCCallPlusUser user : userList) {
            if (user == null) {
                sb.append("null, ");
            } else {
                sb.append(user.toString()).append(", ");
            }
        }
        sb.append("]");
        CallReportUtil.libStatus("(CallPlus)onInvite", "code|callId|userList", code.getValue(), callId,
                sb.toString());

        // Both lists are handed over as they came in; only the log used the formatted text.
        mCallPlusResultListener.onInvite(code, callId, userIds, userList);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onAccept(RCCallPlusCode, String)}
     *
     * @see IRCCallPlusResultListener#onAccept(RCCallPlusCode, String)
     */
    @Override
    public void onAccept(RCCallPlusCode code, String callId) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onAccept", code.getValue())) {
            return;
        }
        CallReportUtil.libStatus("(CallPlus)onAccept", "code|callId", code.getValue(), callId);
        mCallPlusResultListener.onAccept(code, callId);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onHangup(RCCallPlusCode, String)}
     *
     * @see IRCCallPlusResultListener#onHangup(RCCallPlusCode, String)
     */
    @Override
    public void onHangup(RCCallPlusCode code, String callId) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onHangup", code.getValue())) {
            return;
        }
        CallReportUtil.libStatus("(CallPlus)onHangup", "code|callId", code.getValue(), callId);
        mCallPlusResultListener.onHangup(code, callId);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onStartCamera(RCCallPlusCode, boolean)}
     *
     * @see IRCCallPlusResultListener#onStartCamera(RCCallPlusCode, boolean)
     */
    @Override
    public void onStartCamera(RCCallPlusCode code, boolean mirror) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onStartCamera", code.getValue())) {
            return;
        }
        // Both onStartCamera overloads log under the same tag, so the key string ("code|mirror"
        // here, "code|cameraId|mirror" in the other) tells them apart.
        CallReportUtil.libStatus("(CallPlus)onStartCamera", "code|mirror", code.getValue(), mirror);
        mCallPlusResultListener.onStartCamera(code, mirror);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onStartCamera(RCCallPlusCode, int, boolean)}
     *
     * @see IRCCallPlusResultListener#onStartCamera(RCCallPlusCode, int, boolean)
     */
    @Override
    public void onStartCamera(RCCallPlusCode code, int cameraId, boolean mirror) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onStartCamera", code.getValue())) {
            return;
        }
        CallReportUtil.libStatus("(CallPlus)onStartCamera", "code|cameraId|mirror", code.getValue(), cameraId,
                mirror);
        mCallPlusResultListener.onStartCamera(code, cameraId, mirror);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onStopCamera(RCCallPlusCode)}
     *
     * @see IRCCallPlusResultListener#onStopCamera(RCCallPlusCode)
     */
    @Override
    public void onStopCamera(RCCallPlusCode code) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onStopCamera", code.getValue())) {
            return;
        }
        CallReportUtil.libStatus("(CallPlus)onStopCamera", "code", code.getValue());
        mCallPlusResultListener.onStopCamera(code);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onSwitchCamera(RCCallPlusCode, boolean)}
     *
     * @see IRCCallPlusResultListener#onSwitchCamera(RCCallPlusCode, boolean)
     */
    @Override
    public void onSwitchCamera(RCCallPlusCode code, boolean isFrontCamera) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onSwitchCamera", code.getValue())) {
            return;
        }
        // The two onSwitchCamera overloads also share one tag and differ only in their key
        // strings.
        CallReportUtil.libStatus("(CallPlus)onSwitchCamera", "code|isFrontCamera", code.getValue(), isFrontCamera);
        mCallPlusResultListener.onSwitchCamera(code, isFrontCamera);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onSwitchCamera(RCCallPlusCode, int, boolean, boolean)}
     *
     * @see IRCCallPlusResultListener#onSwitchCamera(RCCallPlusCode, int, boolean, boolean)
     */
    @Override
    public void onSwitchCamera(RCCallPlusCode code, int cameraId, boolean mirror, boolean isFrontCamera) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onSwitchCamera", code.getValue())) {
            return;
        }
        CallReportUtil.libStatus("(CallPlus)onSwitchCamera", "code|cameraId|mirror|isFrontCamera", code.getValue(),
                cameraId, mirror, isFrontCamera);
        mCallPlusResultListener.onSwitchCamera(code, cameraId, mirror, isFrontCamera);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onGetCallRecordsFromServer(RCCallPlusCode, RCCallPlusRecordInfo)}
     *
     * @see IRCCallPlusResultListener#onGetCallRecordsFromServer(RCCallPlusCode, RCCallPlusRecordInfo)
     */
    @Override
    public void onGetCallRecordsFromServer(RCCallPlusCode code, RCCallPlusRecordInfo record) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onGetCallRecordsFromServer", code.getValue())) {
            return;
        }
        // Only the code is logged here; the record object goes to the delegate without being
        // logged.
        CallReportUtil.libStatus("(CallPlus)onGetCallRecordsFromServer", "code", code.getValue());
        mCallPlusResultListener.onGetCallRecordsFromServer(code, record);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onGetCallRecordsFromServer(RCCallPlusCode, RCCallPlusRecordInfo,
     * RCCallPlusOrder)}
     *
     * @see IRCCallPlusResultListener#onGetCallRecordsFromServer(RCCallPlusCode, RCCallPlusRecordInfo,
     * RCCallPlusOrder)
     */
    @Override
    public void onGetCallRecordsFromServer(RCCallPlusCode code, RCCallPlusRecordInfo record,
                                           RCCallPlusOrder order) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onGetCallRecordsFromServer", code.getValue())) {
            return;
        }
        // The sort order is logged by its enum constant name.
        CallReportUtil.libStatus("(CallPlus)onGetCallRecordsFromServer", "code|order", code.getValue(), order.name());
        mCallPlusResultListener.onGetCallRecordsFromServer(code, record, order);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onDeleteCallRecordsFromServer(RCCallPlusCode, List)}
     *
     * @see IRCCallPlusResultListener#onDeleteCallRecordsFromServer(RCCallPlusCode, List)
     */
    @Override
    public void onDeleteCallRecordsFromServer(RCCallPlusCode code, List<String> callIds) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onDeleteCallRecordsFromServer", code.getValue())) {
            return;
        }
        // The id list is logged in the standard List text form, for example "[id1, id2]".
        CallReportUtil.libStatus("(CallPlus)onDeleteCallRecordsFromServer", "code|callIds", code.getValue(),
                callIds.toString());
        mCallPlusResultListener.onDeleteCallRecordsFromServer(code, callIds);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onGetAvailableCallRecordsFromServer(RCCallPlusCode, List)}
     *
     * @see IRCCallPlusResultListener#onGetAvailableCallRecordsFromServer(RCCallPlusCode, List)
     */
    @Override
    public void onGetAvailableCallRecordsFromServer(RCCallPlusCode code,
                                                    List<RCCallPlusCallRecord> recordList) {
        // Both the error log and the status log use the tag
        // "onGetAvailableCallSessionsFromServer", not the method name, so log searches for this
        // result need that tag.
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onGetAvailableCallSessionsFromServer",
                code.getValue())) {
            return;
        }
        // Logs the number of records instead of their contents. A null list is logged as size 0
        // and is still passed to the delegate as null.
        CallReportUtil.libStatus("(CallPlus)onGetAvailableCallSessionsFromServer", "code|recordListSize",
                code.getValue(), recordList != null ? recordList.size() : 0);
        mCallPlusResultListener.onGetAvailableCallRecordsFromServer(code, recordList);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onDeleteAllCallRecordsFromServer(RCCallPlusCode)}
     *
     * @see IRCCallPlusResultListener#onDeleteAllCallRecordsFromServer(RCCallPlusCode)
     */
    @Override
    public void onDeleteAllCallRecordsFromServer(RCCallPlusCode code) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onDeleteAllCallRecordsFromServer", code.getValue())) {
            return;
        }
        CallReportUtil.libStatus("(CallPlus)onDeleteAllCallRecordsFromServer", "code", code.getValue());
        mCallPlusResultListener.onDeleteAllCallRecordsFromServer(code);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onRequestChangeMediaType(RCCallPlusCode, String, String,
     * RCCallPlusMediaType)}
     */
    @Override
    public void onRequestChangeMediaType(RCCallPlusCode code, String callId, String transactionId,
                                         RCCallPlusMediaType mediaType) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onRequestChangeMediaType", code.getValue())) {
            return;
        }
        // A null mediaType is written as "null" instead of calling name() on it.
        CallReportUtil.libStatus("(CallPlus)onRequestChangeMediaType", "code|callId|transactionId|mediaType",
                code.getValue(), callId, transactionId, mediaType == null ? "null" : mediaType.name());
        mCallPlusResultListener.onRequestChangeMediaType(code, callId, transactionId, mediaType);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onReplyChangeMediaType(RCCallPlusCode, String, String, boolean)}
     */
    @Override
    public void onReplyChangeMediaType(RCCallPlusCode code, String callId, String transactionId, boolean isAgreed) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onReplyChangeMediaType", code.getValue())) {
            return;
        }
        CallReportUtil.libStatus("(CallPlus)onReplyChangeMediaType", "code|callId|transactionId|isAgreed",
                code.getValue(), callId, transactionId, isAgreed);
        mCallPlusResultListener.onReplyChangeMediaType(code, callId, transactionId,
                isAgreed);
    }

    /**
     * 同 {@link IRCCallPlusResultListener#onCancelChangeMediaType(RCCallPlusCode, String, String)}
     */
    @Override
    public void onCancelChangeMediaType(RCCallPlusCode code, String callId, String transactionId) {
        if (checkCCallPlusResultListenerUnavailable("(CallPlus)onCancelChangeMediaType", code.getValue())) {
            return;
        }
        CallReportUtil.libStatus("(CallPlus)onCancelChangeMediaType", "code|callId|transactionId", code.getValue(),
                callId, transactionId);
        mCallPlusResultListener.onCancelChangeMediaType(code, callId, transactionId);
    }
}

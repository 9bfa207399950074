/*
 * Sits between the call engine and one application-supplied listener. Each callback first checks
 * that a delegate is still set, then writes a status record of the event and its arguments through
 * CallReportUtil, then forwards the same arguments unchanged to the delegate. The delegate lives
 * in an AtomicReference that the constructor sets and release() clears. After release() has run,
 * every callback stops at the check, logs an error naming the callback and forwards nothing.
 * Audio-level updates are the one callback that forwards without any logging.
 */
package cn.rongcloud.callplus.impl;

import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.callplus.api.RCCallPlusCallRecord;
import cn.rongcloud.callplus.api.RCCallPlusMediaType;
import cn.rongcloud.callplus.api.RCCallPlusMediaTypeChangeResult;
import cn.rongcloud.callplus.api.RCCallPlusReason;
import cn.rongcloud.callplus.api.RCCallPlusSession;
import cn.rongcloud.callplus.api.RCCallPlusType;
import cn.rongcloud.callplus.api.RCCallPlusUserSessionStatus;
import cn.rongcloud.callplus.api.callback.IRCCallPlusEventListener;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps no call state of its own; the only state is the delegate reference, which every callback
 * and release() share.
 */
public final class CallPlusEventListenerImpl  implements IRCCallPlusEventListener {

    /**
     * Starts as whatever the constructor receives and becomes null after release(); callbacks read
     * it on every event rather than caching it, so a cleared reference takes effect on the next
     * event.
     */
    private final AtomicReference<IRCCallPlusEventListener> mEventListener = new AtomicReference<>(null);

    /**
     * A null listener is accepted and leaves the wrapper in the same state as after release(), so
     * each logging callback only records an error.
     */
    public CallPlusEventListenerImpl(IRCCallPlusEventListener listener) {
        mEventListener.set(listener);
    }

    /**
     * Clears the delegate first and then records a status entry, so events arriving afterwards are
     * dropped at the availability check; a second call just clears an already-null reference and
     * logs again.
     */
    public void release() {
        mEventListener.set(null);
        CallReportUtil.libStatus("(CallPlus)setCallPlusStatusReportListener",
                "desc", "CallPlusEventListenerImpl.IRCCallPlusEventListener release");
    }

    /**
     * Returns true when no delegate is set, after logging an error under the given callback name
     * so dropped events still show up in the report; callers return on true before touching any
     * argument.
     */
    private boolean checkPlusEventListenerUnavailable(String interfaceName) {
        if (mEventListener.get() == null) {
            CallReportUtil.libError(interfaceName, "desc", new Object[]{"IRCCallPlusEventListener is empty"});
            return true;
        }
        return false;
    }



    @Override
    public void onReceivedCall(RCCallPlusSession callSession, String recvId) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onReceivedCall")){return;}
        // The session's toString() is taken for the log before forwarding, so a null callSession
        // throws here and the delegate is not called.
        CallReportUtil.libStatus("(CallPlus)onReceivedCall",
                "callSession|extra", callSession.toString(), recvId);
        // The delegate is read again and null-tested once more instead of reusing the checked
        // value, so a release() landing between the check and this read ends in no call rather
        // than a NullPointerException.
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onReceivedCall(callSession, recvId); }
    }

    @Override
    public void onRemoteUserInvited(String userId, ArrayList<String> invitedList, String recvId) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onRemoteUserInvited")){return;}
        // invitedList.toString() is logged first, so a null list stops the event before
        // forwarding; the list object itself is passed through as received.
        CallReportUtil.libStatus("(CallPlus)onRemoteUserInvited",
                "callId|inviteeUserList|inviterUserId", userId, invitedList.toString(), recvId);
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onRemoteUserInvited(userId, invitedList, recvId); }
    }

    @Override
    public void onCallConnected(RCCallPlusSession callSession) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onCallConnected")){return;}
        CallReportUtil.libStatus("(CallPlus)onCallConnected",
                "callSession", callSession.toString());
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onCallConnected(callSession); }
    }

    @Override
    public void onCallTypeChanged(String callId, RCCallPlusType callType) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onCallTypeChanged")){return;}
        // Enum arguments are logged by name(), so callType must be non-null for the event to reach
        // the delegate.
        CallReportUtil.libStatus("(CallPlus)onCallTypeChanged",
                "callId|callType", callId, callType.name());
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onCallTypeChanged(callId, callType); }
    }

    @Override
    public void onRemoteUserStateChanged(
            String callId, String inviterId,
            RCCallPlusUserSessionStatus callUserStatus, RCCallPlusReason error) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onRemoteUserStateChanged")){return;}
        // Both callUserStatus and error are logged by name(), so either being null throws before
        // the delegate is reached.
        CallReportUtil.libStatus("(CallPlus)onRemoteUserStateChanged",
                "callId|userId|RCCallPlusUserSessionStatus|RCCallPlusReason",callId, inviterId, callUserStatus.name(), error.name());
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onRemoteUserStateChanged(callId, inviterId, callUserStatus, error); }
    }

    @Override
    public void onCallEnded(RCCallPlusSession callSession, RCCallPlusReason reason) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onCallEnded")){return;}
        CallReportUtil.libStatus("(CallPlus)onCallEnded",
                "session|reason", callSession.toString(), reason.name());
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onCallEnded(callSession, reason); }
    }

    @Override
    public void onReceivedCallRecord(RCCallPlusCallRecord record) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onReceivedCallRecord")){return;}
        // The record is likewise logged through toString() before it is forwarded, so it must be
        // non-null.
        CallReportUtil.libStatus("(CallPlus)onReceivedCallRecord",
                "record", record.toString());
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onReceivedCallRecord(record); }
    }

    @Override
    public void onRemoteMicrophoneStateChanged(
            String callId, String userId, boolean isDisable) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onRemoteMicrophoneStateChanged")){return;}
        // Primitive arguments such as this boolean go straight to the report and need no null
        // guard.
        CallReportUtil.libStatus("(CallPlus)onRemoteMicrophoneStateChanged",
                "callId|userId|disabled", callId, userId, isDisable);
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onRemoteMicrophoneStateChanged(callId, userId, isDisable); }
    }

    @Override
    public void onRemoteCameraStateChanged(String callId, String userId, boolean isDisable) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onRemoteCameraStateChanged")){return;}
        CallReportUtil.libStatus("(CallPlus)onRemoteCameraStateChanged",
                "callId|userId|disabled", callId, userId, isDisable);
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onRemoteCameraStateChanged(callId, userId, isDisable); }
    }

    @Override
    public void onReceivedChangeMediaTypeRequest(
            String callId, String userId, RCCallPlusMediaType mediaType) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onReceivedChangeMediaTypeRequest")){return;}
        CallReportUtil.libStatus("(CallPlus)onReceivedChangeMediaTypeRequest",
                "transactionId|userId|mediaType", callId, userId, mediaType.name());
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onReceivedChangeMediaTypeRequest(callId, userId, mediaType); }
    }

    @Override
    public void onReceivedChangeMediaTypeResult(
            String callId, String userId, RCCallPlusMediaType mediaType, RCCallPlusMediaTypeChangeResult result) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onReceivedChangeMediaTypeResult")){return;}
        CallReportUtil.libStatus("(CallPlus)onReceivedChangeMediaTypeResult",
                "transactionId|userId|mediaType|RCCallPlusMediaTypeChangeResult", callId, userId, mediaType.name(), result.name());
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onReceivedChangeMediaTypeResult(callId, userId, mediaType, result); }
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onFirstLocalVideoFrame")){return;}
        CallReportUtil.libStatus("(CallPlus)onFirstLocalVideoFrame",
                "width|height", width, height);
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onFirstLocalVideoFrame(width, height); }
    }

    @Override
    public void onFirstRemoteAudioFrame(String userId) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onFirstRemoteAudioFrame")){return;}
        CallReportUtil.libStatus("(CallPlus)onFirstRemoteAudioFrame",
                "userId", userId);
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onFirstRemoteAudioFrame(userId); }
    }

    @Override
    public void onFirstRemoteVideoFrame(String userId, int width, int height) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onFirstRemoteVideoFrame")){return;}
        CallReportUtil.libStatus("(CallPlus)onFirstRemoteVideoFrame",
                "userId|width|height", userId, width, height);
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onFirstRemoteVideoFrame(userId, width, height); }
    }

    @Override
    public void onUserAudioLevelChanged(HashMap<String, Integer> map) {
       // Skips both the availability check and the status record, so a missing delegate logs no
       // error here and each level update costs only the forward; the same map reference is handed
       // over.
       IRCCallPlusEventListener listener = mEventListener.get();
       if(listener==null){
           return;
       }
        listener.onUserAudioLevelChanged(map);
    }

    @Override
    public void onCallStartTimeFromServer(long time) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onCallStartTimeFromServer")){return;}
        // The server time is forwarded exactly as received; no conversion or range check happens
        // here.
        CallReportUtil.libStatus("(CallPlus)onCallStartTimeFromServer",
                "callStartTime", time);
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onCallStartTimeFromServer(time); }
    }

    @Override
    public void onCallFirstFrameTimeFromServer(long time) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onCallFirstFrameTimeFromServer")){return;}
        CallReportUtil.libStatus("(CallPlus)onCallFirstFrameTimeFromServer",
                "callFirstFrameTime", time);
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onCallFirstFrameTimeFromServer(time); }
    }

    @Override
    public void onReceivedCallPlusSummaryMessage(Message message) {
        if(checkPlusEventListenerUnavailable("(CallPlus)onReceivedCallPlusSummaryMessage")){return;}
        // Unlike the other callbacks, a null message is tolerated: both logged fields become the
        // string "null" and the null is still forwarded to the delegate.
        CallReportUtil.libStatus("(CallPlus)onReceivedCallPlusSummaryMessage",
                "message|isOffline", message == null ? "null" : message.toString(), (message != null ? message.isOffline() : "null"));
        IRCCallPlusEventListener listener = mEventListener.get();
        if (listener != null) { listener.onReceivedCallPlusSummaryMessage(message); }
    }
}

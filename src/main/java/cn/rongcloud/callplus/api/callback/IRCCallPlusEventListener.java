/*
 * Declares every call event an app can react to: incoming calls and invitations, connection, call
 * type changes, remote user, microphone and camera state, media type change requests and their
 * results, first local and remote frames, audio levels, server-side times and summary messages.
 * Some callbacks carry a full RCCallPlusSession, while others carry only the callId string, so an
 * app that keeps per-call state must key it by callId. The events are raised from outside the
 * client; CallPlusClientImpl.setCallPlusEventListener hands the listener to GroupCallEventManager.
 */
package cn.rongcloud.callplus.api.callback;

import cn.rongcloud.callplus.api.RCCallPlusCallRecord;
import cn.rongcloud.callplus.api.RCCallPlusMediaType;
import cn.rongcloud.callplus.api.RCCallPlusMediaTypeChangeResult;
import cn.rongcloud.callplus.api.RCCallPlusReason;
import cn.rongcloud.callplus.api.RCCallPlusSession;
import cn.rongcloud.callplus.api.RCCallPlusType;
import cn.rongcloud.callplus.api.RCCallPlusUserSessionStatus;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashMap;

/** Call events for the app, on the main thread. Each does nothing unless overridden. */
public interface IRCCallPlusEventListener {
    /**
     * extra is passed on as a plain string, with no parsing here.
     */
    default void onReceivedCall(RCCallPlusSession callSession, String extra) {
    }

    default void onRemoteUserInvited(String callId, ArrayList<String> inviteeUserList, String inviterUserId) {
    }

    default void onCallConnected(RCCallPlusSession callSession) {
    }

    default void onCallTypeChanged(String callId, RCCallPlusType callType) {
    }

    /**
     * The reason comes with the new status, so an app can tell why a remote user joined, left or
     * was dropped.
     */
    default void onRemoteUserStateChanged(String callId, String userId, RCCallPlusUserSessionStatus status,
                                          RCCallPlusReason reason) {
    }

    /**
     * The session is passed with the reason, so the app can still read the call's users and type
     * after it has ended.
     */
    default void onCallEnded(RCCallPlusSession session, RCCallPlusReason reason) {
    }

    default void onReceivedCallRecord(RCCallPlusCallRecord record) {
    }

    default void onRemoteMicrophoneStateChanged(String callId, String userId, boolean disabled) {
    }

    default void onRemoteCameraStateChanged(String callId, String userId, boolean disabled) {
    }

    /**
     * The transactionId names this request. CallPlusClientImpl.replyChangeMediaType takes only the
     * callId and the agree flag.
     */
    default void onReceivedChangeMediaTypeRequest(String transactionId, String userId, RCCallPlusMediaType mediaType) {
    }

    default void onReceivedChangeMediaTypeResult(String transactionId, String userId, RCCallPlusMediaType mediaType,
                                                 RCCallPlusMediaTypeChangeResult result) {
    }

    /**
     * Width and height are in pixels of the first captured local frame.
     */
    default void onFirstLocalVideoFrame(int width, int height) {
    }

    default void onFirstRemoteAudioFrame(String userId) {
    }

    default void onFirstRemoteVideoFrame(String userId, int width, int height) {
    }

    default void onUserAudioLevelChanged(HashMap<String, Integer> audioLevels) {
    }

    /**
     * The time is in milliseconds, as the parameter name shows; it is reported by the server, not
     * measured on this device.
     */
    default void onCallStartTimeFromServer(long startTimeMs) {
    }

    default void onCallFirstFrameTimeFromServer(long firstFrameTimeMs) {
    }

    default void onReceivedCallPlusSummaryMessage(Message message) {
    }
}

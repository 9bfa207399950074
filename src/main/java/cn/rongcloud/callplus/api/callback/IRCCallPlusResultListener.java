/*
 * Declares one callback for each asynchronous client operation, so an app overrides only the
 * results it needs. CallPlusClientImpl sends every result through one wrapper that holds the
 * listener. The overload it uses depends on which client method ran: the richer overloads come
 * from the calls that take extra arguments. On failure, the callId and transactionId strings are
 * usually "" and the busy-user lists are empty, so an app should check the code before using the
 * other values.
 */
package cn.rongcloud.callplus.api.callback;

import cn.rongcloud.calllib.api.RCCallPlusOrder;
import cn.rongcloud.callplus.api.RCCallPlusCallRecord;
import cn.rongcloud.callplus.api.RCCallPlusCode;
import cn.rongcloud.callplus.api.RCCallPlusMediaType;
import cn.rongcloud.callplus.api.RCCallPlusRecordInfo;
import cn.rongcloud.callplus.api.RCCallPlusUser;

import java.util.List;

/** The results of the client's operations, on the main thread. Each does nothing unless overridden. */
public interface IRCCallPlusResultListener {
    /**
     * On a local validation error or a library failure, the callId is "" and busyUserList is an
     * immutable empty list. On success, the list holds the users reported busy.
     */
    default void onStartCall(RCCallPlusCode code, String callId, List<RCCallPlusUser> busyUserList) {
    }

    default void onJoinCall(RCCallPlusCode code, String callId) {
    }

    /**
     * The client always answers an invite with an error code here, echoing userIds and giving an
     * immutable empty busy list.
     */
    default void onInvite(RCCallPlusCode code, String callId, List<String> userIds, List<RCCallPlusUser> busyUserList) {
    }

    default void onAccept(RCCallPlusCode code, String callId) {
    }

    default void onHangup(RCCallPlusCode code, String callId) {
    }

    /**
     * Reached from startCamera() with no arguments; mirror is read from RTCManager when the result
     * arrives.
     */
    default void onStartCamera(RCCallPlusCode code, boolean mirror) {
    }

    /**
     * Reached from startCamera(facing, isLandscape); cameraId is the facing that was passed in,
     * and mirror was read before the camera started.
     */
    default void onStartCamera(RCCallPlusCode code, int cameraId, boolean mirror) {
    }

    default void onStopCamera(RCCallPlusCode code) {
    }

    /**
     * Reached from switchCamera() with no arguments; on failure, the code is CAMERA_SWITCH_ERROR
     * and isFrontCamera is the engine's current state.
     */
    default void onSwitchCamera(RCCallPlusCode code, boolean isFrontCamera) {
    }

    /**
     * Reached from switchCamera(facing, isLandscape), with the facing and mirror values captured
     * before the switch.
     */
    default void onSwitchCamera(RCCallPlusCode code, int cameraId, boolean mirror, boolean isFrontCamera) {
    }

    /**
     * Reached from getCallRecordsFromServer(startTime, count); the client supplies an empty record
     * info.
     */
    default void onGetCallRecordsFromServer(RCCallPlusCode code, RCCallPlusRecordInfo record) {
    }

    /**
     * Reached from the overload that takes an order, which is echoed back unchanged.
     */
    default void onGetCallRecordsFromServer(RCCallPlusCode code, RCCallPlusRecordInfo record, RCCallPlusOrder order) {
    }

    /**
     * callIds is the list the caller passed in, returned as is.
     */
    default void onDeleteCallRecordsFromServer(RCCallPlusCode code, List<String> callIds) {
    }

    default void onGetAvailableCallRecordsFromServer(RCCallPlusCode code, List<RCCallPlusCallRecord> recordList) {
    }

    default void onDeleteAllCallRecordsFromServer(RCCallPlusCode code) {
    }

    /**
     * When mediaType was null, this carries MEDIA_TYPE_INVALID with a transactionId of "" and a
     * null mediaType.
     */
    default void onRequestChangeMediaType(RCCallPlusCode code, String callId, String transactionId,
                                          RCCallPlusMediaType mediaType) {
    }

    default void onReplyChangeMediaType(RCCallPlusCode code, String callId, String transactionId, boolean isAgreed) {
    }

    default void onCancelChangeMediaType(RCCallPlusCode code, String callId, String transactionId) {
    }
}

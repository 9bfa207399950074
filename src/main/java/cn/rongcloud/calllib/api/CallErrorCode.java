/*
 * Error catalogue for the call library: each constant pairs a readable reason with a numeric code,
 * and two static lookups map a code or a reason string back to a constant. Both lookups scan
 * values() in order and fall back to UNKNOWN, which they modify in place because reason and value
 * are mutable fields on the enum constants. Codes run from 59000 upward, and UNKNOWN starts at -1.
 */
package cn.rongcloud.calllib.api;

import android.text.TextUtils;

public enum CallErrorCode {
    UNKNOWN("unknown error, please check the error code", -1),
    CALL_NOT_ESTABLISHED("call not established", 59000),
    USER_LIST_CANNOT_BE_EMPTY("user list cannot be empty", 59001),
    CALL_ID_CANNOT_BE_EMPTY("callId cannot be empty", 59002),
    TRANSACTION_ID_CANNOT_BE_EMPTY("transactionId cannot be empty", 59003),
    PARAMETER_ERROR("parameter error", 59004),
    USER_ID_CANNOT_BE_EMPTY("user ID cannot be empty", 59005),
    CALL_NOT_INIT("not initialization", 59006),
    JSON_EXCEPTION("JSONException", 59007),
    CALL_ID_NOT_THE_CURRENT_CALL("callId is not the current call", 59008),
    CALL_ILLEGAL_STATE("illegalState", 59009),
    INVALID_SERVER_RESPONSE_DATA("invalid server response data", 59010),
    ROUND_TRIP_TIME_NOT_AVAILABLE("the round-trip time is not available", 59011),
    CANNOT_SET_CONFIG_DURING_A_CALL("cannot set config during a call", 59012),
    CONTEXT_OR_CONFIG_CANNOT_BE_EMPTY("context or RCRTCConfig cannot be empty", 59013),
    ENGINE_NOT_FOUND("the activated audio and video service does not take effect in time or the audio and video service is closed", 59014),
    CURRENT_USER_IS_ON_A_CALL_AND_CANNOT_START_A_NEW_CALL("the current user is on a call and cannot start a new call", 59015),
    THERE_IS_A_CALL_AND_CANNOT_START_AGAIN("there is a call and cannot start again", 59016),
    THE_CALL_HAS_BEEN_ACTIVELY_HUNG_UP("the call has been actively hung up", 59017),
    EXECUTION_METHOD_INTERRUPTED("Other operations cause the method to be interrupted", 59018),
    DEVICE_ID_NOT_EQUALS("deviceId not equals", 59019),
    CALL_SESSION_USERS_IS_EMPTY("call session users is empty",59020),
    PARSE_INVITE_CALL_SIGNAL_FAILED("parse invite call signal failed",59021),
    CALL_LISTENER_IS_NULL("call listener is null",59022),
    PARSE_PULL_KV_SIGNAL_FAILED("parse pull kv signal failed",59023),
    PULL_KV_SIGNAL_ILLEGAL("pull kv signal illegal",59024),
    USER_STATUS_ILLEGAL_STATE("The current user is not in invited or ringing status", 59025)
    ;

    /**
     * Not final: setReason and setValue change the shared constant itself, so every holder of that
     * constant sees the new reason or value.
     */
    private String reason;
    private int value;

    CallErrorCode(String reason, int value) {
        this.reason = reason;
        this.value = value;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Overloads the enum's built-in valueOf(String), and an int argument selects this linear
     * lookup. For example, valueOf(59002) returns CALL_ID_CANNOT_BE_EMPTY, while valueOf(12345)
     * returns UNKNOWN with value 12345 and the default reason.
     */
    public static CallErrorCode valueOf(int value) {
        for (CallErrorCode c : CallErrorCode.values()) {
            if (c.value == value) return c;
        }

        // For an unmatched code, UNKNOWN takes the requested code and its reason is reset, because
        // getCallError may have overwritten that reason earlier.
        CallErrorCode.UNKNOWN.setValue(value);
        CallErrorCode.UNKNOWN.setReason("unknown error, please check the error code");
        return CallErrorCode.UNKNOWN;
    }

    /**
     * Matches on exact reason text, so getCallError("parameter error") returns PARAMETER_ERROR. An
     * unmatched reason is stored on UNKNOWN, whose code stays at whatever the last valueOf call
     * left (-1 at first).
     */
    public static CallErrorCode getCallError(String reason) {
        for (CallErrorCode c : CallErrorCode.values()) {
            if (TextUtils.equals(c.reason, reason)) return c;
        }
        CallErrorCode.UNKNOWN.setReason(reason);
        return CallErrorCode.UNKNOWN;
    }

    @Override
    public String toString() {
        return "CallErrorCode{" +
                "code: " + value +
                ", reason: '" + reason + '\'' +
                '}';
    }
}

/*
 * Defines the result codes the call API reports, each pairing a numeric value with an English
 * reason; the valueOf overloads convert plain numbers or RTC error codes into these constants.
 */
package cn.rongcloud.callplus.api;

import cn.rongcloud.rtc.base.RTCErrorCode;

public enum RCCallPlusCode {
    /**
     * 未知错误
     */
    UNKNOWN("unknown error, please check the error code", -1),

    /**
     * 成功
     */
    SUCCESS("success", 0),

    /**
     * callplus 参数异常
     */
    PARAMETER_ERROR("parameter error", 80001),

    /**
     * callplus 通话中
     */
    ON_CALLING("the current user is on a call and cannot start a new call", 80002),

    /**
     * callplus 未通话情况
     */
    NOT_IN_CALL("the current call is not established", 80003),

    /**
     * callplus 媒体类型不合规
     */
    MEDIA_TYPE_INVALID("media type invalid", 80004),

    /**
     * callplus Rtc服务不可用
     */
    RTC_SERVICE_UNAVAILABLE("rtc service unavailable", 80006),

    /**
     * callplus 用户列表不合规
     */
    USER_LIST_INVALID("user list invalid", 80007),

    /**
     * callplus 呼叫 ID 不合规
     */
    CALL_ID_INVALID("callId invalid", 80008),

    /**
     * callplus 事务 ID 不合规
     */
    TRANSACTION_ID_INVALID("transactionId invalid", 80009),

    /**
     * callplus 用户ID 不合规
     */
    USER_ID_INVALID("userId invalid", 80010),

    /**
     * callplus 单人通话不支持多人
     */
    SINGLE_CALL_NOT_SUPPORT_MULTI_PERSON("single call not support multi person", 80011),

    /**
     * callplus 未初始化
     */
    SDK_NOT_INITIALIZED("the SDK is not initialized", 80200),

    /**
     * callplus 被其他操作打断
     */
    EXECUTION_METHOD_INTERRUPTED("Other operations cause the method to be interrupted", 80201),

    /**
     * callplus 通话已被主动挂断
     */
    CALL_ABRUPT_HANGUP("the call has been actively hung up", 80202),

    /**
     * callplus 内部错误
     */
    INTERNAL_ERROR("internal error", 80203),

    /**
     * callplus 切换摄像头错误
     */
    CAMERA_SWITCH_ERROR("camera switch error", 80204);

    private String reason;
    private int value;

    RCCallPlusCode(String reason, int value) {
        this.reason = reason;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getReason() {
        return reason;
    }


    /**
     * Searches the constants for an equal value. When none matches, it writes the number onto
     * UNKNOWN and resets its reason, so 99999 yields UNKNOWN with getValue() 99999, and that value
     * stays on UNKNOWN until the next such write.
     */
    public static RCCallPlusCode valueOf(int value) {
        for (RCCallPlusCode errorCode : values()) {
            if (errorCode.value == value) {
                return errorCode;
            }
        }
        // The reason is reset because valueOf(RTCErrorCode) may have replaced it with an RTC
        // reason.
        UNKNOWN.value = value;
        UNKNOWN.reason = "unknown error, please check the error code";
        return UNKNOWN;
    }

    /**
     * Always returns UNKNOWN after overwriting its value and reason with those of the RTC error.
     * An RTC code therefore never maps to a named constant here, even when the numbers coincide;
     * for example, an RTC value of 0 gives UNKNOWN with value 0, not SUCCESS.
     */
    public static RCCallPlusCode valueOf(RTCErrorCode errorCode) {
        UNKNOWN.value = errorCode.getValue();
        UNKNOWN.reason = errorCode.getReason();
        return UNKNOWN;
    }

    @Override
    public String toString() {
        return "RCCallPlusCode{" +
                "code: " + value +
                ", reason: '" + reason + '\'' +
                '}';
    }
}

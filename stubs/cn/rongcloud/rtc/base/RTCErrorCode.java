/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): no media engine runs here; these are the
 * types and values the call library uses.
 */
package cn.rongcloud.rtc.base;

public enum RTCErrorCode {
    CANCEL_OPERATOR(50000, "operation cancelled"),
    RongRTCCodeParameterError(50001, "parameter error"),
    RongRTCCodeNotInRoom(50002, "not in a room"),
    RongRTCCodeEngineNotInit(50003, "engine not initialised"),
    RongRTCCodeHttpError(50004, "http error"),
    RongRTCCodeHttpTimeoutError(50005, "http timeout"),
    RongRTCCodeNetworkUnavailable(50006, "network unavailable"),
    RongRTCCodeSignalServerNotConnect(50008, "signal server not connected"),
    RongRTCCodeIMError(50009, "im error");

    private final int value;
    private final String reason;

    RTCErrorCode(int value, String reason) {
        this.value = value;
        this.reason = reason;
    }

    public int getValue() {
        return value;
    }

    public String getReason() {
        return reason;
    }
}

package cn.rongcloud.callplus.api;

/** The direct result of init and of the microphone, audio and video settings. */
public enum RCCallPlusResultCode {
    SUCCESS(0, "success"),
    PARAMETER_ERROR(80001, "parameter error"),
    ON_CALLING(80002, "cannot change this during a call"),
    SDK_NOT_INITIALIZED(80200, "the SDK is not initialized"),
    INTERNAL_ERROR(80203, "internal error");

    private final int value;
    private final String reason;

    RCCallPlusResultCode(int value, String reason) {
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

/*
 * Lists call session states with spaced codes from -1 to 2000, and getCallSessionStatus maps a
 * stored code back to a state.
 */
package cn.rongcloud.callplus.api;

public enum RCCallPlusSessionStatus {
    /**
     * 无效状态
     */
    NONE(-1),
    /**
     * 空闲状态，视为未通话状态
     */
    IDLE(0),
    /**
     * 呼叫状态中
     */
    CALLING(100),
    /**
     * 连接中
     */
    CONNECTING(200),
    /**
     * 已经通话
     */
    ON_CALL(300),
    /**
     * 挂断状态
     */
    ENDED(1000),
    ERROR(2000);

    private final int value;

    RCCallPlusSessionStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Exact match only; an unknown code such as 150 yields NONE, the same result as an explicit
     * -1, so callers cannot tell the two apart.
     */
    public static RCCallPlusSessionStatus getCallSessionStatus(int value) {
        RCCallPlusSessionStatus cStatus = NONE;
        for (RCCallPlusSessionStatus iStatus : RCCallPlusSessionStatus.values()) {
            if (value == iStatus.getValue()) {
                cStatus = iStatus;
                break;
            }
        }
        return cStatus;
    }
}

/*
 * Session-level call states, coded in bands: 0 for idle, 100 for calling, 200 for connecting, 300
 * for on call, 1000 for ended and 2000 for error. getCallSessionStatus turns a stored code back
 * into a constant.
 */
package cn.rongcloud.calllib.api;

public enum RCCallSessionStatus {
    /**
     * 未知状态
     */
    NONE(-1),
    /**
     * 空闲
     */
    IDLE(0),
    /**
     * 本端正常拨打/接听状态，与老状态定义的CallStatus_Outgoing、CallStatus_Incomming状态相同
     */
    CALLING(100),
    /**
     * 通话连接网络中
     */
    CONNECTING(200),
    /**
     * 远端开始接听，与老状态定义的CallStatus_OnGoing状态相同。通话整个持续时间都会保持这个状态直到结束
     */
    ON_CALL(300),

    /**
     * 通话结束状态
     */
    ENDED(1000),
    /**
     * 异常状态(客户端本地状态)。错误分类见 CallErrorCode .
     */
    ERROR(2000);
    private final int value;
    RCCallSessionStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over the constants. A code such as 250 that matches none returns NONE (-1), not
     * IDLE.
     */
    public static RCCallSessionStatus getCallSessionStatus(int value) {
        for (RCCallSessionStatus c : RCCallSessionStatus.values()) {
            if (value == c.getValue()) {
                return c;
            }
        }
        return RCCallSessionStatus.NONE;
    }
}

/*
 * Per-user call states, coded in bands. The 10x values are the calling, invited, ringing and
 * busy-line phases, 200 is connecting, 30x is on call or on hold, 100x records how a call ended,
 * and 2000 is error. getCallUserSessionStatus maps a code back to a constant.
 */
package cn.rongcloud.calllib.api;

public enum RCCallUserSessionStatus {
    /**
     *  未知
     */
    NONE(-1),
    /**
     * 空闲
     */
    IDLE(0),
    /**
     * 本端单聊正在主动拨打/接听，与老状态定义的CallStatus_Outgoing、CallStatus_Incomming状态相同
     */
    CALLING(100),
    /**
     * 本端群组正在主动拨打，与老状态定义的CallStatus_Outgoing、CallStatus_Incomming状态相同
     */
    INVITED(101),
    /**
     * 本端群组被动时，响铃中
     */
    RINGING(102),
    /**
     * 占线等待响铃
     */
    BUSY_LINE_RINGING(103),
    /**
     * 占线等待
     */
    BUSY_LINE_WAIT(104),
    /**
     * 通话网络连接中
     */
    CONNECTING(200),
    /**
     * 远端开始连接，与老状态定义的CallStatus_OnGoing状态相同。通话整个持续时间都会保持这个状态直到结束
     */
    ON_CALL(300),
    /**
     *  本端正在保持
     */
    ON_PHONE(301),
    /**
     * 通话中，主动挂断
     */
    ENDED(1000),
    /**
     * 未接通挂断，超时机制结束掉，与老状态定义的CallStatus_NoResponse状态相同
     */
    NO_ANSWER(1001),
    /**
     * 未接通，超时机制结束掉，与老状态定义的CallStatus_NoResponse状态相同
     */
    MISSED(1002),
    /**
     * 取消（本端接听对端未应答）
     */
    CANCELED(1003),
    /**
     * 本端拒绝接听，与老状态定义的CallStatus_Hangup状态相同
     */
    DECLINED(1004),
    /**
     * 异常状态(客户端本地状态)。错误分类见 CallErrorCode .
     */
    ERROR(2000);

    private final int value;

    RCCallUserSessionStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Exact match over all constants. An unlisted code such as 105 or 1005 returns NONE (-1), so a
     * caller can tell it apart from IDLE.
     */
    public static RCCallUserSessionStatus getCallUserSessionStatus(int value) {
        for (RCCallUserSessionStatus c : RCCallUserSessionStatus.values()) {
            if (value == c.getValue()) {
                return c;
            }
        }
        return RCCallUserSessionStatus.NONE;
    }
}

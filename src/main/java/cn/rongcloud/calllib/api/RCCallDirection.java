/*
 * Call direction with an integer code for each constant, and getCallDirection maps a code back to
 * a constant.
 */
package cn.rongcloud.calllib.api;

public enum RCCallDirection {
    /**
     *  呼出
     */
    CALL_OUT(-1),
    /**
     * 群组
     */
    GROUP(0),
    /**
     *  呼入 private call
     */
    CALL_IN(1);

    private final int value;
    RCCallDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes that match no constant fall back to CALL_OUT. For example, 5 gives CALL_OUT, while 0
     * gives GROUP.
     */
    public static RCCallDirection getCallDirection(int value) {
        for (RCCallDirection c : RCCallDirection.values()) {
            if (value == c.getValue()) {
                return c;
            }
        }
        return RCCallDirection.CALL_OUT;
    }
}

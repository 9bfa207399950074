/*
 * Encodes the call direction as -1 for outgoing, 0 for group and 1 for incoming.
 */
package cn.rongcloud.callplus.api;

public enum RCCallPlusDirection {
    CALL_OUT(-1), GROUP(0), CALL_IN(1);

    private final int value;

    RCCallPlusDirection(int i) {
        value = i;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown values fall back to CALL_OUT, so 2 is treated as an outgoing call.
     */
    public static RCCallPlusDirection getCallDirection(int value) {
        RCCallPlusDirection cDirection = CALL_OUT;
        for (RCCallPlusDirection iDirection : RCCallPlusDirection.values()) {
            if (value == iDirection.getValue()) {
                cDirection = iDirection;
                break;
            }
        }
        return cDirection;
    }
}

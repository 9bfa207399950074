/*
 * Coarse summary of whether a call exists, coded 0, 1 and 2. getHasCallStatus maps a code back to
 * a constant.
 */
package cn.rongcloud.calllib.api;

public enum RCHasCallStatus {
    /**
     * 无呼叫
     */
    NO_EXISTING_CALL(0),
    /**
     * 通话呼叫中
     */
    CALLING(1),
    /**
     * 通话中
     */
    ON_CALL(2);

    private final int value;

    RCHasCallStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code other than 1 or 2, including negative ones, returns NO_EXISTING_CALL.
     */
    public static RCHasCallStatus getHasCallStatus(int value) {
        for (RCHasCallStatus c : RCHasCallStatus.values()) {
            if (value == c.getValue()) {
                return c;
            }
        }
        return RCHasCallStatus.NO_EXISTING_CALL;
    }
}

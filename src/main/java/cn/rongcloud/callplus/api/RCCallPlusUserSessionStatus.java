/*
 * Lists the session states a call participant can be in, each tied to an integer code, and
 * converts a code back to its state. The codes fall into ranges: 100s for setup, 200 for
 * connecting, 300 for in call, 1000s for endings, and 2000 for error.
 */
package cn.rongcloud.callplus.api;

public enum RCCallPlusUserSessionStatus {
    NONE(-1),
    IDLE(0),
    CALLING(100),
    INVITED(101),
    RINGING(102),
    BUSY_LINE_RINGING(103),
    BUSY_LINE_WAIT(104),
    CONNECTING(200),
    ON_CALL(300),
    ENDED(1000),
    NO_ANSWER(1001),
    MISSED(1002),
    CANCELED(1003),
    DECLINED(1004),
    ERROR(2000);

    private final int value;

    private RCCallPlusUserSessionStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Scans the constants for an exact code match. Unknown codes, for example 1005, return NONE
     * (-1) rather than null.
     */
    public static RCCallPlusUserSessionStatus getCallUserSessionStatus(int value) {
        RCCallPlusUserSessionStatus[] statuses = values();
        int length = statuses.length;

        for (int i = 0; i < length; ++i) {
            RCCallPlusUserSessionStatus status = statuses[i];
            if (value == status.getValue()) {
                return status;
            }
        }

        return NONE;
    }
}

package cn.rongcloud.calllib.api;

/**
 * Why a user left a call. The reasons a user status also names carry that status's number
 * (IDLE 0, ON_CALL 300, ENDED 1000, NO_ANSWER 1001 ...), so valueOf(status) finds them; a local
 * error reason has its own number and a REMOTE_ twin for the other participants.
 */
public enum RCCallReason {
    NONE(-1),
    IDLE(0),
    ON_CALL(300),
    ON_PHONE(301),
    ON_PHONE_ENDED(302),
    ENDED(1000),
    NO_ANSWER(1001),
    MISSED(1002),
    CANCELED(1003),
    DECLINED(1004),
    ERROR(2000),
    ACCEPT_CARRIER(2001),
    CONNECTION_ERROR(2002),
    JOIN_RTC_ERROR(2003),
    KICKED_BY_SERVER(2004),
    LOGOUT(2005),
    OTHER_CLIENT_IN_RTC(2006),
    OTHER_CLIENT_LOGIN(2007),
    OTHER_JOINED_RTC(2008),
    PUBLISH_ERROR(2009),
    SUBSCRIBE_ERROR(2010),
    OTHER_CLIENT_CALLING(2011),
    ACCEPT_BY_OTHER_CLIENT(2012),
    BOUNDARY_ENDED(2013),
    REMOTE_ACCEPT_CARRIER(3001),
    REMOTE_CONNECTION_ERROR(3002),
    REMOTE_JOIN_RTC_ERROR(3003),
    REMOTE_KICKED_BY_SERVER(3004),
    REMOTE_LOGOUT(3005),
    REMOTE_OTHER_CLIENT_IN_RTC(3006),
    REMOTE_OTHER_CLIENT_LOGIN(3007),
    REMOTE_OTHER_JOINED_RTC(3008),
    REMOTE_PUBLISH_ERROR(3009),
    REMOTE_SUBSCRIBE_ERROR(3010);

    private final int value;

    RCCallReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** NONE for a number no reason has. */
    public static RCCallReason valueOf(int value) {
        for (RCCallReason reason : values()) {
            if (reason.value == value) {
                return reason;
            }
        }
        return NONE;
    }
}

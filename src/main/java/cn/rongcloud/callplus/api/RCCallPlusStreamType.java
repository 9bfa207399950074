/*
 * Distinguishes the small (2) and normal (1) video stream, with a lookup from the integer code.
 */
package cn.rongcloud.callplus.api;

public enum RCCallPlusStreamType {
    /**
     * 小流
     */
    TINY(2),
    /**
     * 大流
     */
    NORMAL(1);

    private int value;

    public int getValue() {
        return value;
    }

    /**
     * This static valueOf(int) overloads the enum's built-in valueOf(String); any code other than
     * 1, such as 0, yields TINY.
     */
    public static RCCallPlusStreamType valueOf(int type) {
        RCCallPlusStreamType streamType = TINY;
        switch (type) {
            case 1:
                streamType = NORMAL;
                break;
            case 2:
                streamType = TINY;
                break;
            default:
                streamType = TINY;
                break;
        }
        return streamType;
    }

    RCCallPlusStreamType(int value) {
        this.value = value;
    }
}

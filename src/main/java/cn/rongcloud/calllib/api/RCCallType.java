/*
 * Call type with integer codes 0 and 1, and setValue maps a code back to its constant.
 */
package cn.rongcloud.calllib.api;

/**
 *   通话类型
 */
public enum RCCallType {
    /**
     * 音视频通话
     */
    PRIVATE(0),
    /**
     * 音视频会议
     */
    GROUP(1);

    private final int value;

    RCCallType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Despite its name this is a lookup: it returns the matching constant, and any other code,
     * such as 7, returns PRIVATE.
     */
    public static RCCallType setValue(int value) {
        for (RCCallType c : RCCallType.values()) {
            if (value == c.getValue()) {
                return c;
            }
        }
        return RCCallType.PRIVATE;
    }
}

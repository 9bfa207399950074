/*
 * Maps the call kind, single-chat or multi-party, to integer codes 0 and 1 and back.
 */
package cn.rongcloud.callplus.api;

/**
 * 通话类型<br>
 */
public enum RCCallPlusType {

    /**
     * 单聊通话
     */
    PRIVATE(0),

    /**
     * 多人通话
     */
    MULTI(1);

    private final int value;

    private RCCallPlusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans the constants in declaration order. Any code other than 0 or 1, such as 5, falls back
     * to PRIVATE instead of null.
     */
    public static RCCallPlusType setValue(int value) {
        RCCallPlusType[] types = values();
        int length = types.length;

        for(int i = 0; i < length; ++i) {
            RCCallPlusType type = types[i];
            if (value == type.getValue()) {
                return type;
            }
        }

        return PRIVATE;
    }
}

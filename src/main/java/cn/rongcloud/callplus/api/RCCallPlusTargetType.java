/*
 * Maps target kinds to fixed integer codes 0, 1 and 3, and converts a code back to its kind.
 */
package cn.rongcloud.callplus.api;

/**
 * 当前已加入通话的目标类型
 */
public enum RCCallPlusTargetType {
    // 个人
    PERSONAL(0),
    // 群组
    GROUP(1),
    // 部门
    DEPARTMENT(3),
    ;

    private final int value;

    RCCallPlusTargetType(int type) {
        value = type;
    }

    public int getValue() {
        return value;
    }

    /**
     * Looks up the constant by code. Any code without a match, for example 2, returns PERSONAL
     * instead of null.
     */
    public static RCCallPlusTargetType setValue(int value) {
        for (RCCallPlusTargetType type : RCCallPlusTargetType.values()) {
            if (value == type.getValue()) {
                return type;
            }
        }
        return PERSONAL;
    }
}

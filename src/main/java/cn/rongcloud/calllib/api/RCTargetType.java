/*
 * Target scene with codes 0, 1 and 3, and setValue maps a code back to its constant.
 */
package cn.rongcloud.calllib.api;

/**
 *  场景
 */
public enum RCTargetType {
    /**
     * 一对一
     */
    PERSONAL(0),
    /**
     * 群组
     */
    GROUP(1),

    /**
     * 部门场景
     */
    DEPARTMENT(3);

    private final int value;

    RCTargetType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A lookup despite its name. Code 2 has no constant, so it falls back to PERSONAL, as does any
     * other unlisted code.
     */
    public static RCTargetType setValue(int value) {
        for (RCTargetType c : RCTargetType.values()) {
            if (value == c.getValue()) {
                return c;
            }
        }
        return RCTargetType.PERSONAL;
    }
}

/*
 * Enumerates noise-suppression modes 0 to 3 and converts between the constants and their integer
 * codes.
 */
package cn.rongcloud.callplus.api;

public enum RCCallPlusNSMode {
    /**
     * 标准模式，普通的降噪
     */
    NS_MODE0(0),
    /**
     * 针对特定场景优化
     */
    NS_MODE1(1),
    /**
     * AI模式，基于 AI 技术的智能降噪
     */
    NS_MODE2(2),
    /**
     * 说话人模式
     */
    NS_MODE3(3);

    private int value;

    RCCallPlusNSMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes outside 0 to 3 fall back to NS_MODE0, the standard mode; for example 4 gives NS_MODE0,
     * unlike RCCallPlusNSLevel, where 4 is a valid level.
     */
    public static RCCallPlusNSMode parseValue(int value) {
        RCCallPlusNSMode mode = NS_MODE0;
        switch (value) {
            case 0:
                mode = NS_MODE0;
                break;
            case 1:
                mode = NS_MODE1;
                break;
            case 2:
                mode = NS_MODE2;
                break;
            case 3:
                mode = NS_MODE3;
                break;
            default:
                break;
        }
        return mode;
    }
}

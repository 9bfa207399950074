/*
 * Lists the echo-cancellation modes with the integer codes that getValue exposes, and parseValue
 * converts a code back to a constant.
 */
package cn.rongcloud.callplus.api;

public enum RCCallPlusAECMode {
    /**
     * 标准模式，普通的声学回声消除
     */
    AEC_MODE0(0),
    /**
     * AI模式，基于 AI 的智能回声消除
     */
    AEC_MODE1(1),
    /**
     * 解码模式
     */
    AEC_MODE2(2);

    private int value;

    RCCallPlusAECMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unmatched codes fall back to AEC_MODE0, so for example 5 and -1 both give the standard mode.
     */
    public static RCCallPlusAECMode parseValue(int value) {
        RCCallPlusAECMode mode = AEC_MODE0;
        switch (value) {
            case 0:
                mode = AEC_MODE0;
                break;
            case 1:
                mode = AEC_MODE1;
                break;
            case 2:
                mode = AEC_MODE2;
                break;
            default:
                break;
        }
        return mode;
    }
}

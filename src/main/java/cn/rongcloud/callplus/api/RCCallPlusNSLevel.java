/*
 * Lists noise-suppression strengths 0 to 3 plus a music mode 4, and parseValue turns stored
 * integers back into constants.
 */
package cn.rongcloud.callplus.api;

public enum RCCallPlusNSLevel {
    /**
     * 降噪能力低
     */
    NS_LOW(0),
    /**
     * 降噪能力较低
     */
    NS_MODERATE(1),
    /**
     * 降噪能力较强
     */
    NS_HIGH(2),
    /**
     * 降噪能力最强
     */
    NS_VERYHIGH(3),
    /**
     * 音乐场景
     */
    NS_MUSIC(4);

    private int value;

    RCCallPlusNSLevel(int value) {
        this.value = value;
    }

    /**
     * Returns the code that parseValue accepts, so getValue followed by parseValue round-trips
     * every constant.
     */
    public int getValue() {
        return value;
    }

    /**
     * Only 0 to 4 are mapped. Any other value falls back to NS_MODERATE, for example -1 gives
     * NS_MODERATE.
     */
    public static RCCallPlusNSLevel parseValue(int value) {
        // The default is set before the switch, so the default branch only needs to break; case 1
        // assigns the same constant explicitly.
        RCCallPlusNSLevel rcrtcNSLevel = NS_MODERATE;
        switch (value) {
            case 0:
                rcrtcNSLevel = NS_LOW;
                break;
            case 1:
                rcrtcNSLevel = NS_MODERATE;
                break;
            case 2:
                rcrtcNSLevel = NS_HIGH;
                break;
            case 3:
                rcrtcNSLevel = NS_VERYHIGH;
                break;
            case 4:
                rcrtcNSLevel = NS_MUSIC;
                break;
            default:
                break;
        }
        return rcrtcNSLevel;
    }
}

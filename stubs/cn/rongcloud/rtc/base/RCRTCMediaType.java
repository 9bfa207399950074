/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): no media engine runs here; these are the
 * types and values the call library uses.
 */
package cn.rongcloud.rtc.base;

public enum RCRTCMediaType {
    AUDIO(0),
    VIDEO(1),
    AUDIO_VIDEO(2),
    APPLICATION(3);

    private final int value;

    RCRTCMediaType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static RCRTCMediaType getMediaType(int value) {
        for (RCRTCMediaType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return AUDIO;
    }
}

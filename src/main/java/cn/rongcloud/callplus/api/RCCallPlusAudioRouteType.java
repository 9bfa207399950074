package cn.rongcloud.callplus.api;

/** Where call audio plays; the numbers are those of the RTC audio route. */
public enum RCCallPlusAudioRouteType {
    UNKNOWN(-1),
    SPEAKER_PHONE(0),
    HEADSET(1),
    HEADSET_BLUETOOTH(2),
    EARPIECE(3);

    private final int value;

    RCCallPlusAudioRouteType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static RCCallPlusAudioRouteType getAudioRouteType(int value) {
        for (RCCallPlusAudioRouteType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}

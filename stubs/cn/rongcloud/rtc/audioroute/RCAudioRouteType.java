/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): no media engine runs here; these are the
 * types and values the call library uses.
 */
package cn.rongcloud.rtc.audioroute;

public enum RCAudioRouteType {
    UNKNOWN(-1),
    SPEAKER_PHONE(0),
    HEADSET(1),
    HEADSET_BLUETOOTH(2),
    EARPIECE(3);

    private final int value;

    RCAudioRouteType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

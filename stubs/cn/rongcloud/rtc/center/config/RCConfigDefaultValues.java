/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): no media engine runs here; these are the
 * types and values the call library uses.
 */
package cn.rongcloud.rtc.center.config;

/** The RTC defaults the call library falls back to. */
public enum RCConfigDefaultValues {
    AUDIO_NOISE_SUPPRESSION(0, "", 0),
    AUDIO_NOISE_SUPPRESSION_LEVEL(1, "", 0),
    VIDEO_FPS(0, "", 15),
    VIDEO_RESOLUTION(0, "480x640", 0);

    private final int value;
    private final String label;
    private final int fps;

    RCConfigDefaultValues(int value, String label, int fps) {
        this.value = value;
        this.label = label;
        this.fps = fps;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public int getFps() {
        return fps;
    }
}

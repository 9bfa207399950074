/*
 * Pairs each supported video resolution with a "WIDTHxHEIGHT" label and with the RTC engine's
 * matching resolution constant. getVideoResolution turns a label back into a constant by scanning
 * values() in declaration order, and toRTCVideoResolution hands the engine constant on to code
 * that configures the RTC engine.
 */
package cn.rongcloud.callplus.api;

import cn.rongcloud.rtc.base.RCRTCParamsType;

public enum RCCallPlusVideoResolution {
    RESOLUTION_240_320("240x320", RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_240_320),
    RESOLUTION_480_640("480x640", RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_640),
    RESOLUTION_720_1280("720x1280", RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_720_1280),
    RESOLUTION_1080_1920("1080x1920", RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_1080_1920);

    private final String label;
    private final RCRTCParamsType.RCRTCVideoResolution rtcResolution;

    RCCallPlusVideoResolution(String label, RCRTCParamsType.RCRTCVideoResolution rtcResolution) {
        this.label = label;
        this.rtcResolution = rtcResolution;
    }

    public String getLabel() {
        return label;
    }

    /** By its "WIDTHxHEIGHT" label; 480x640 for an unknown one. */
    public static RCCallPlusVideoResolution getVideoResolution(String label) {
        for (RCCallPlusVideoResolution resolution : values()) {
            // The constant's own label is the receiver of equals, so a null argument simply
            // matches nothing and falls through to the default.
            if (resolution.label.equals(label)) {
                return resolution;
            }
        }
        // For example, "1280x720" (width and height swapped) matches no label and yields
        // RESOLUTION_480_640.
        return RESOLUTION_480_640;
    }

    public RCRTCParamsType.RCRTCVideoResolution toRTCVideoResolution() {
        return rtcResolution;
    }
}

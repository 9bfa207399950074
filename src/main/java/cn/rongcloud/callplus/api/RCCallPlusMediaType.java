/*
 * Maps audio and video call types to the integer codes 0 and 1.
 */
package cn.rongcloud.callplus.api;

public enum RCCallPlusMediaType {
    /**
     * 音频通话
     */
    AUDIO(0, "audio"),
    /**
     * 视频通话
     */
    VIDEO(1, "video");

    private int    value;
    private String description;

    RCCallPlusMediaType(int type, String description) {
        this.value = type;
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search over the constants; any code other than 1, for example 2 or -1, yields AUDIO,
     * so an unknown type is never rejected.
     */
    public static RCCallPlusMediaType getMediaType(int type) {
        RCCallPlusMediaType mediaType = AUDIO;
        for (RCCallPlusMediaType mType : RCCallPlusMediaType.values()) {
            if (type == mType.value) {
                mediaType = mType;
                break;
            }
        }
        return mediaType;
    }
}

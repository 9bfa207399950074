/*
 * Names the audio usage codes for screen sharing, media 1 and game 14, with UNKNOWN 0 for anything
 * else.
 */
package cn.rongcloud.callplus.api;

public enum RCCallPlusScreenShareAudioUsage {

    /**
     * 适用于视频、音乐等媒体场景的音频类型。
     */
    MEDIA(1),

    /**
     * 适用于游戏场景的音频类型。
     */
    GAME(14),

    /**
     * 未知类型，无匹配值时返回。
     */
    UNKNOWN(0);

    int value;

    RCCallPlusScreenShareAudioUsage(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search; an unmatched code such as 2 returns UNKNOWN, whose own value 0 also matches
     * an input of 0.
     */
    public static RCCallPlusScreenShareAudioUsage getAudioUsage(int audioUsage) {
        RCCallPlusScreenShareAudioUsage audio = UNKNOWN;
        for (RCCallPlusScreenShareAudioUsage aud : RCCallPlusScreenShareAudioUsage.values()) {
            if (audioUsage == aud.value) {
                audio = aud;
                break;
            }
        }
        return audio;
    }

}

/*
 * Maps each audio quality preset to its bitrate in kbps, and back again through a linear search of
 * the constants.
 */
package cn.rongcloud.callplus.api;

/**
 * 音质
 */
public enum RCCallPlusAudioQuality {
    /**
     * 18kbps码率
     */
    GAMING (18),
    /**
     * 32kbps码率
     */
    SPEECH(32),

    /**
     * 64kbps码率
     */
    MUSIC(64),

    /**
     * 128kbps码率
     */
    MUSIC_HIGH(128);

    int bitrate;

    RCCallPlusAudioQuality(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getBitrate() {
        return bitrate;
    }

    /**
     * Only an exact bitrate match counts; any other value, such as 48, returns SPEECH rather than
     * the nearest preset.
     */
    public static RCCallPlusAudioQuality getAudioQuality(int bitrate) {
        RCCallPlusAudioQuality aQuality = SPEECH;
        for (RCCallPlusAudioQuality audioQuality : RCCallPlusAudioQuality.values()) {
            if(audioQuality.getBitrate() == bitrate){
                aQuality = audioQuality;
                break;
            }
        }
        return aQuality;
    }
}

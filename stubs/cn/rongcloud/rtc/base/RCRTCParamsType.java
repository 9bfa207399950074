/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): no media engine runs here; these are the
 * types and values the call library uses.
 */
package cn.rongcloud.rtc.base;

/**
 * Groups the audio and video parameter enums; each int lookup (parseValue, getAudioQuality,
 * valueOf(int), getAudioUsage, parseVideoFps) scans values() and returns a fixed fallback rather
 * than failing on an unknown number, so parseVideoFps(20) gives Fps_15,
 * AudioQuality.getAudioQuality(96) gives SPEECH and VideoBitrateMode.valueOf(7) gives CBR;
 * RCRTCVideoResolution carries each size with its minimum and maximum bitrate.
 */
public class RCRTCParamsType {

    public enum AECMode {
        AEC_MODE0(0),
        AEC_MODE1(1),
        AEC_MODE2(2);

        private final int value;

        AECMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static AECMode parseValue(int value) {
            for (AECMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return AEC_MODE0;
        }
    }

    public enum AudioCodecType {
        PCMU,
        OPUS
    }

    public enum AudioQuality {
        SPEECH(32),
        MUSIC(64),
        MUSIC_HIGH(128);

        private final int bitrate;

        AudioQuality(int bitrate) {
            this.bitrate = bitrate;
        }

        public static AudioQuality getAudioQuality(int bitrate) {
            for (AudioQuality quality : values()) {
                if (quality.bitrate == bitrate) {
                    return quality;
                }
            }
            return SPEECH;
        }
    }

    public enum AudioScenario {
        DEFAULT(0),
        MUSIC_CLASSROOM(1),
        MUSIC_CHATROOM(2);

        private final int value;

        AudioScenario(int value) {
            this.value = value;
        }

        public static AudioScenario valueOf(int value) {
            for (AudioScenario scenario : values()) {
                if (scenario.value == value) {
                    return scenario;
                }
            }
            return DEFAULT;
        }
    }

    public enum NSLevel {
        NS_LOW(0),
        NS_MODERATE(1),
        NS_HIGH(2),
        NS_VERYHIGH(3);

        private final int value;

        NSLevel(int value) {
            this.value = value;
        }

        public static NSLevel parseValue(int value) {
            for (NSLevel level : values()) {
                if (level.value == value) {
                    return level;
                }
            }
            return NS_MODERATE;
        }
    }

    public enum NSMode {
        NS_MODE0(0),
        NS_MODE1(1),
        NS_MODE2(2),
        NS_MODE3(3),
        NS_MODE4(4);

        private final int value;

        NSMode(int value) {
            this.value = value;
        }

        public static NSMode parseValue(int value) {
            for (NSMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return NS_MODE0;
        }
    }

    public enum RCRTCScreenShareAudioUsage {
        UNKNOWN(0),
        MEDIA(1),
        GAME(14);

        private final int value;

        RCRTCScreenShareAudioUsage(int value) {
            this.value = value;
        }

        public static RCRTCScreenShareAudioUsage getAudioUsage(int value) {
            for (RCRTCScreenShareAudioUsage usage : values()) {
                if (usage.value == value) {
                    return usage;
                }
            }
            return UNKNOWN;
        }
    }

    public enum RCRTCVideoFps {
        Fps_10(10),
        Fps_15(15),
        Fps_24(24),
        Fps_30(30);

        private final int fps;

        RCRTCVideoFps(int fps) {
            this.fps = fps;
        }

        public int getFps() {
            return fps;
        }

        public static RCRTCVideoFps parseVideoFps(int fps) {
            for (RCRTCVideoFps value : values()) {
                if (value.fps == fps) {
                    return value;
                }
            }
            return Fps_15;
        }
    }

    public enum RCRTCVideoResolution {
        RESOLUTION_240_320(240, 320, 120, 280),
        RESOLUTION_480_640(480, 640, 200, 900),
        RESOLUTION_720_1280(720, 1280, 250, 2200),
        RESOLUTION_1080_1920(1080, 1920, 400, 4000);

        private final int width;
        private final int height;
        private final int minBitRate;
        private final int maxBitRate;

        RCRTCVideoResolution(int width, int height, int minBitRate, int maxBitRate) {
            this.width = width;
            this.height = height;
            this.minBitRate = minBitRate;
            this.maxBitRate = maxBitRate;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getMinBitRate() {
            return minBitRate;
        }

        public int getMaxBitRate() {
            return maxBitRate;
        }
    }

    public enum VideoBitrateMode {
        CQ(0),
        VBR(1),
        CBR(2);

        private final int value;

        VideoBitrateMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VideoBitrateMode valueOf(int value) {
            for (VideoBitrateMode mode : values()) {
                if (mode.value == value) {
                    return mode;
                }
            }
            return CBR;
        }
    }
}

/*
 * Audio scenarios passed along with an audio quality; getValue gives each one's number, 0 to 2.
 */
package cn.rongcloud.callplus.api;

public enum RCCallPlusAudioScenario {
    DEFAULT(0),
    MUSIC_CLASSROOM(1),
    MUSIC_CHATROOM(2);

    private final int value;

    RCCallPlusAudioScenario(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

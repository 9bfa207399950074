/*
 * Pairs an audio path string with an int length, both set by the constructor and read only through
 * getters.
 */
package com.chat.yueyuan.entity.event;

public class AudioPathEvent {
    String audioPath;
    int length;

    public AudioPathEvent(String audioPath, int length) {
        this.audioPath = audioPath;
        this.length = length;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public int getLength() {
        return length;
    }
}

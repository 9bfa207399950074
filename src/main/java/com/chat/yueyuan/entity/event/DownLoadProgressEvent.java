/*
 * Holds one int progress value given at construction; no range is checked here.
 */
package com.chat.yueyuan.entity.event;

public class DownLoadProgressEvent {
    int progress;

    public DownLoadProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}

/*
 * Carries one int playTo set at construction, with no range check.
 */
package com.chat.yueyuan.entity.event;

public class RoundEvent {
    int playTo;

    public RoundEvent(int playTo) {
        this.playTo = playTo;
    }

    public int getPlayTo() {
        return playTo;
    }
}

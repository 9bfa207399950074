/*
 * Holds one string, stored in the field extra and returned by getSession.
 */
package com.chat.yueyuan.entity.event;

public class FateSessionEvent {
    String extra;

    public FateSessionEvent(String extra) {
        this.extra = extra;
    }

    public String getSession() {
        return extra;
    }
}

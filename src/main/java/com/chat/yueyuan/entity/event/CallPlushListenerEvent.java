/*
 * Carries one int type code, set at construction and returned unchanged by getType.
 */
package com.chat.yueyuan.entity.event;

public class CallPlushListenerEvent {
    private int type;

    public CallPlushListenerEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

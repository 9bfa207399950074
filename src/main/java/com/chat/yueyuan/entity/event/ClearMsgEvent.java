/*
 * Marker event with no fields; receiving the type itself is the signal.
 */
package com.chat.yueyuan.entity.event;

public class ClearMsgEvent {
    public ClearMsgEvent() {
    }
}

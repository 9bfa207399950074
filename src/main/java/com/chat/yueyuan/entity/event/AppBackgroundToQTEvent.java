/*
 * Marker event with no fields: the class type alone is its whole message.
 */
package com.chat.yueyuan.entity.event;

public class AppBackgroundToQTEvent {
    public AppBackgroundToQTEvent() {
    }
}

/*
 * Field-less marker event; its type alone carries the meaning.
 */
package com.chat.yueyuan.entity.event;

public class RefreshMessageFragmentEvent {
    public RefreshMessageFragmentEvent() {
    }
}

/*
 * Event whose public int from defaults to 0 until assigned.
 */
package com.chat.yueyuan.entity.event;

public class InviteEvent {
    public int from;

    public InviteEvent() {
    }
}

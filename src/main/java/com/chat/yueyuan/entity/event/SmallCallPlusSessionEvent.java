/*
 * Holds one RCCallPlusSession set at construction and returned by getSession, with no setter or
 * null check.
 */
package com.chat.yueyuan.entity.event;

import cn.rongcloud.callplus.api.RCCallPlusSession;

public class SmallCallPlusSessionEvent {
    RCCallPlusSession session;

    public SmallCallPlusSessionEvent(RCCallPlusSession session) {
        this.session = session;
    }

    public RCCallPlusSession getSession() {
        return session;
    }
}

/*
 * Wraps one RCCallPlusSession passed to the constructor and returned as the same reference by
 * getSession.
 */
package com.chat.yueyuan.entity.event;

import cn.rongcloud.callplus.api.RCCallPlusSession;

public class RCCallPlusSessionEvent {
    RCCallPlusSession session;

    public RCCallPlusSessionEvent(RCCallPlusSession session) {
        this.session = session;
    }

    public RCCallPlusSession getSession() {
        return session;
    }
}

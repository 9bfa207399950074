/*
 * Holds one RCCallPlusSession, fixed at construction; only its type tells it apart from the other
 * session wrappers.
 */
package com.chat.yueyuan.entity.event;

import cn.rongcloud.callplus.api.RCCallPlusSession;

public class RCHangUpSessionEvent {
    RCCallPlusSession session;

    public RCHangUpSessionEvent(RCCallPlusSession session) {
        this.session = session;
    }

    public RCCallPlusSession getSession() {
        return session;
    }
}

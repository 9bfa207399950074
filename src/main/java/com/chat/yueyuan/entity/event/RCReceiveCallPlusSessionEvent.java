/*
 * Pairs an RCCallPlusSession with an extra string, both set by the constructor and read through
 * separate getters; neither is null-checked.
 */
package com.chat.yueyuan.entity.event;

import cn.rongcloud.callplus.api.RCCallPlusSession;

public class RCReceiveCallPlusSessionEvent {

    RCCallPlusSession session;
    String extra;

    public RCReceiveCallPlusSessionEvent(RCCallPlusSession session, String extra) {
        this.session = session;
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public RCCallPlusSession getSession() {
        return session;
    }
}

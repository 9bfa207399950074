/*
 * Holds an RCCallPlusSession in a public field with no getter, so readers may also reassign it.
 */
package com.chat.yueyuan.entity.event;

import cn.rongcloud.callplus.api.RCCallPlusSession;

public class RYCallConnectedEvent {
    public RCCallPlusSession session;

    public RYCallConnectedEvent(RCCallPlusSession session) {
        this.session = session;
    }
}

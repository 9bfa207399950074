/*
 * Wraps one RCCallPlusSession from the constructor, returned unchanged by getCallPlusSession;
 * nothing here checks it for null.
 */
package com.chat.yueyuan.entity.event;

import cn.rongcloud.callplus.api.RCCallPlusSession;

public class ReceivedCallEvent {
    RCCallPlusSession callPlusSession;

    public ReceivedCallEvent(RCCallPlusSession callPlusSession) {
        this.callPlusSession = callPlusSession;
    }

    public RCCallPlusSession getCallPlusSession() {
        return callPlusSession;
    }

}

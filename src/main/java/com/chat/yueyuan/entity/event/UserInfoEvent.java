/*
 * Wraps one RyUserInfo from the constructor; getUserInfo returns that same reference.
 */
package com.chat.yueyuan.entity.event;

import com.chat.yueyuan.entity.RyUserInfo;

public class UserInfoEvent {
    RyUserInfo userInfo;

    public UserInfoEvent(RyUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public RyUserInfo getUserInfo() {
        return userInfo;
    }
}

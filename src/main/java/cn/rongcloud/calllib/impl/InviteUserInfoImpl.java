/*
 * Holder for the id of the user who invited this one; RCCallClientImpl.startCall builds one with
 * the current user's own id, as the starter invites everybody else.
 */
package cn.rongcloud.calllib.impl;

import cn.rongcloud.calllib.api.RCInviteUser;

/** The user who invited this user into the call. */
public class InviteUserInfoImpl implements RCInviteUser {
    private final String mInviteUserId;

    public InviteUserInfoImpl(String inviteUserId) {
        mInviteUserId = inviteUserId;
    }

    @Override
    public String getInviteUserId() {
        return mInviteUserId;
    }

    @Override
    public String toString() {
        return "InviteUserInfo{inviteUserId='" + mInviteUserId + "'}";
    }
}

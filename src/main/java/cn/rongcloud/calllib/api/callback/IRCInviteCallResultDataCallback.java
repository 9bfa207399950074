/*
 * Result of inviting users: the call id, busy users, and users on clients too old.
 */
package cn.rongcloud.calllib.api.callback;

import cn.rongcloud.calllib.api.RCCallUser;
import cn.rongcloud.calllib.api.RCUserVersionSupportInfo;

import java.util.List;

public interface IRCInviteCallResultDataCallback extends IRCCallFailedCallback {
    void onSuccess(String callId, List<RCCallUser> busyUsers, List<RCUserVersionSupportInfo> lowVersionUsers);
}

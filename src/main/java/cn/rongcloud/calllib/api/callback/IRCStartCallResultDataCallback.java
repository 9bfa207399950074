package cn.rongcloud.calllib.api.callback;

import cn.rongcloud.calllib.api.RCCallUser;
import cn.rongcloud.calllib.api.RCRTCRongCallSession;
import cn.rongcloud.calllib.api.RCUserVersionSupportInfo;

import java.util.List;

public interface IRCStartCallResultDataCallback extends IRCCallFailedCallback {
    /** busyUsers could not be called; lowVersionUsers run clients too old for this call. */
    void onSuccess(String callId, RCRTCRongCallSession session, List<RCCallUser> busyUsers,
                   List<RCUserVersionSupportInfo> lowVersionUsers);
}

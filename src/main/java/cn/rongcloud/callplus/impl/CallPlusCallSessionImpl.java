/*
 * Presents a lower-layer RCRTCRongCallSession through the call-plus session API. Every getter
 * first checks the wrapped session for null and then falls back to a default: empty strings for
 * ids, extra and sync data, NONE for state, PRIVATE for type, AUDIO for media, 0 for times, false
 * for the hang-up flag, an empty user list and no encryption. State and extra are read through a
 * cast to CallSessionImpl. The remote user list is rebuilt on each call, with duplicate user ids
 * dropped and reported.
 */
package cn.rongcloud.callplus.impl;

import android.text.TextUtils;

import cn.rongcloud.calllib.api.RCCallUser;
import cn.rongcloud.calllib.api.RCInviteUser;
import cn.rongcloud.calllib.api.RCRTCRongCallSession;
import cn.rongcloud.calllib.api.RCSecretChat;
import cn.rongcloud.calllib.impl.CallSessionImpl;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.callplus.api.RCCallPlusEncryption;
import cn.rongcloud.callplus.api.RCCallPlusMediaType;
import cn.rongcloud.callplus.api.RCCallPlusSession;
import cn.rongcloud.callplus.api.RCCallPlusSessionStatus;
import cn.rongcloud.callplus.api.RCCallPlusType;
import cn.rongcloud.callplus.api.RCCallPlusUser;

import java.util.ArrayList;
import java.util.List;

public final class CallPlusCallSessionImpl extends RCCallPlusSession {

    /**
     * Stays null when the no-argument constructor is used, which is why every accessor guards
     * against null.
     */
    private RCRTCRongCallSession mCallSession;

    public CallPlusCallSessionImpl() {

    }

    public CallPlusCallSessionImpl(RCRTCRongCallSession session) {
        this.mCallSession = session;

    }

    /**
     * 获取当前 session 的 callId
     */
    @Override
    public String getCallId() {
        return mCallSession == null ? "" : mCallSession.getCallId();
    }

    /**
     * 获取当前 session 的状态
     */
    @Override
    public RCCallPlusSessionStatus getState() {
        // Reports NONE both with no session and when the session has no status yet. Otherwise the
        // status is mapped by its integer value.
        return mCallSession == null || ((CallSessionImpl) mCallSession).getCallSessionStatus() == null ? RCCallPlusSessionStatus.NONE :
                RCCallPlusSessionStatus.getCallSessionStatus(((CallSessionImpl) mCallSession).getCallSessionStatus().getValue());
    }

    /**
     * 获取当前 session 的类型
     */
    @Override
    public RCCallPlusType getCallType() {
        // A missing type is reported as PRIVATE, so callers cannot tell an unknown type from a
        // real private call.
        return mCallSession == null || mCallSession.getCallType() == null ? RCCallPlusType.PRIVATE :
                RCCallPlusType.setValue(mCallSession.getCallType().getValue());
    }

    /**
     * 通话媒体类型
     */
    @Override
    public RCCallPlusMediaType getMediaType() {
        return mCallSession == null || mCallSession.getMediaType() == null ?
                RCCallPlusMediaType.AUDIO : RCCallPlusMediaType.getMediaType(mCallSession.getMediaType().getValue());
    }

    /**
     * 获取当前 session 呼叫人的 id
     */
    @Override
    public String getCallerUserId() {
        return mCallSession == null ? "" : mCallSession.getCallingUserId();
    }

    /**
     * 获取邀请第三方进入通话用户的 id
     */
    @Override
    public String getInvitorUserId() {
        // Stays "" unless the session carries an invite user, meaning a third party was invited.
        String invitorUserId = "";
        if (mCallSession != null) {
            RCInviteUser inviteUser = mCallSession.getInviteUser();
            if (inviteUser != null) {
                invitorUserId = inviteUser.getInviteUserId();
            }
        }
        return invitorUserId;
    }

    /**
     * 远端用户列表
     */
    @Override
    public List<RCCallPlusUser> getRemoteUserList() {
        List<RCCallPlusUser> callPlusUserList = new ArrayList<>();
        if (mCallSession == null) {
            return callPlusUserList;
        }
        List<RCCallUser> callUserList = mCallSession.getCallUsers();
        // Keeps the first occurrence of each user id in source order. For example, users a, b, a
        // produce [a, b], and one duplicate report is logged for the second a.
        for (RCCallUser callUser : callUserList) {
            if (!repetition(callUser.getUserId(), callPlusUserList)) { //过滤远端用户列表中重复的用户数据
                callPlusUserList.add(new CallPlusUserImpl(callUser));
            }
        }
        return callPlusUserList;
    }

    @Override
    public String getSyncData() {
        return mCallSession == null ? "" : mCallSession.getSyncData();
    }

    /**
     * 获取当前 session 的加密状态
     * 如果未发起加密会话是默认为返回false
     */
    @Override
    public RCCallPlusEncryption getEncryption() {
        // The default is unencrypted with an empty key. It is replaced only when the session
        // carries secret-chat data.
        RCCallPlusEncryption encryption = new RCCallPlusEncryption(false, "");
        if (mCallSession == null) {
            return encryption;
        }
        RCSecretChat secretChat = mCallSession.getSecretChat();
        if (secretChat != null) {
            encryption = new RCCallPlusEncryption(secretChat.isSecretChat(), secretChat.getSecretChatKey());
        }
        return encryption;
    }

    /**
     * Runs a linear search using TextUtils.equals, so two null ids also count as duplicates. Each
     * hit is logged through CallReportUtil before returning true.
     */
    private boolean repetition(String userId, List<RCCallPlusUser> callPlusUserList) {
        for (RCCallPlusUser callPlusUser : callPlusUserList) {
            String uid = callPlusUser.getUserId();
            if (TextUtils.equals(uid, userId)) {
                CallReportUtil.libError("CallProcessLog", "userId|desc", userId, "CallPlusCallSessionImpl#getRemoteUserList()->repetition");
                return true;
            }
        }

        return false;
    }

    @Override
    public String toString() {
        return mCallSession == null ? "null" : ((CallSessionImpl) mCallSession).toString();
    }

    public String getExtra() {
        return mCallSession == null ? "" : ((CallSessionImpl) mCallSession).getExtra();
    }

    /**
     * This and the following timing and flag accessors return 0 or false when no session is
     * wrapped.
     */
    public long getCallFirstFrameTime() {
        return mCallSession == null ? 0 : mCallSession.getCallFirstFrameTime();
    }

    public long getCallStartTime() {
        return mCallSession == null ? 0 : mCallSession.getCallStartTime();
    }

    public long getEnCallLocalTime() {
        return mCallSession == null ? 0 : mCallSession.getEnCallLocalTime();
    }

    public long getActiveCallLocalTime() {
        return mCallSession == null ? 0 : mCallSession.getActiveCallLocalTime();
    }

    public long getStartCallLocalTime() {
        return mCallSession == null ? 0 : mCallSession.getStartCallLocalTime();
    }

    public boolean isSelfHangup() {
        return mCallSession == null ? false : mCallSession.isSelfHangup();
    }
}

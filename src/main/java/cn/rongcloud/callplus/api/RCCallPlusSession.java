package cn.rongcloud.callplus.api;

import java.util.List;

/** A call as the app sees it. */
public abstract class RCCallPlusSession {
    public abstract String getCallId();

    public abstract RCCallPlusSessionStatus getState();

    public abstract RCCallPlusType getCallType();

    public abstract RCCallPlusMediaType getMediaType();

    public abstract String getCallerUserId();

    public abstract String getInvitorUserId();

    /** The other users of the call. */
    public abstract List<RCCallPlusUser> getRemoteUserList();

    public abstract String getSyncData();

    public abstract RCCallPlusEncryption getEncryption();
}

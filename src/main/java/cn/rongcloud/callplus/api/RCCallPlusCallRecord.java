/*
 * Read-only view of one stored call: its id, type and media, who took part and who called, its
 * times and duration, the session's status and the current user's, its direction, the end reason
 * and sync data, all through abstract getters.
 */
package cn.rongcloud.callplus.api;

import java.util.List;

public abstract class RCCallPlusCallRecord {
    public abstract String getCallId();

    public abstract String getUserId();

    public abstract RCCallPlusType getCallType();

    public abstract RCCallPlusMediaType getMediaType();

    public abstract String getCallerUserId();

    public abstract long getStartTime();

    public abstract long getEndTime();

    public abstract long getDuration();

    public abstract long getSyncTime();

    public abstract List<String> getCallUserIds();

    public abstract RCCallPlusSessionStatus getCallSessionStatus();

    public abstract RCCallPlusUserSessionStatus getCurrentUserSessionStatus();

    public abstract RCCallPlusDirection getCallDirection();

    public abstract long getSessionCreationTime();

    public abstract RCCallPlusReason getEndCallReason();

    public abstract long getFirstFrameTime();

    public abstract String getSyncData();
}

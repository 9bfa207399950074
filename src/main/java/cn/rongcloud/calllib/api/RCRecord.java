/*
 * Getters for one ended call as stored for a user: ids, type, media, members, times, the call's
 * status, this user's status, direction and end reason. RCCallRecord pages carry lists of these.
 */
package cn.rongcloud.calllib.api;

import cn.rongcloud.rtc.base.RCRTCMediaType;

import java.util.List;

/** An ended call as the server records it for one user. */
public interface RCRecord {
    String getCallId();

    String getUserId();

    RCCallType getCallType();

    RCRTCMediaType getMediaType();

    RCSecretChat getSecretChat();

    String getCallingUserId();

    long getStartTime();

    long getEndTime();

    long getDuration();

    long getSyncTime();

    List<String> getCallUserIds();

    RCCallSessionStatus getCallSessionStatus();

    RCCallUserSessionStatus getCallUserSessionStatus();

    RCCallDirection getCallDir();

    long getSessionCreationTime();

    RCCallReason getEndCallReason();

    long getFirstFrameTime();

    String getSyncData();
}

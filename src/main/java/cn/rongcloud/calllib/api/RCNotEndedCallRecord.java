/*
 * Getters for a call the server has not closed: its ids, type, media, members, times and sync
 * data.
 */
package cn.rongcloud.calllib.api;

import cn.rongcloud.rtc.base.RCRTCMediaType;

import java.util.List;

/** A call the server still holds open for the user. */
public interface RCNotEndedCallRecord {
    String getCallId();

    RCCallType getCallType();

    RCRTCMediaType getMediaType();

    String getCallingUserId();

    long getStartTime();

    long getDuration();

    long getSyncTime();

    List<String> getCallUserIds();

    RCCallSessionStatus getCallSessionStatus();

    /**
     * The current user's own status, apart from getCallSessionStatus for the call as a whole.
     */
    RCCallUserSessionStatus getCurrentUserSessionStatus();

    long getSessionCreationTime();

    long getFirstFrameTime();

    String getSyncData();
}

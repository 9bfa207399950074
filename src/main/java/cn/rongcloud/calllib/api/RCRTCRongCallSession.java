package cn.rongcloud.calllib.api;

import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;

import java.util.List;

/** A call as the call library keeps it: its users, status and times. */
public interface RCRTCRongCallSession {
    String getCallId();

    RCCallType getCallType();

    RCRTCMediaType getMediaType();

    String getCallingUserId();

    RCInviteUser getInviteUser();

    /** The other users of the call. */
    List<RCCallUser> getCallUsers();

    String getSyncData();

    RCSecretChat getSecretChat();

    String getExtra();

    boolean isFromPush();

    RCCallSessionStatus getCallSessionStatus();

    long getCallStartTime();

    long getCallFirstFrameTime();

    long getStartCallLocalTime();

    long getActiveCallLocalTime();

    long getEnCallLocalTime();

    boolean isSelfHangup();

    /** The view the app gave for a user's video, or null. */
    RCRTCVideoView getVideoView(String userId);

    void setVideoView(String userId, RCRTCVideoView view);
}

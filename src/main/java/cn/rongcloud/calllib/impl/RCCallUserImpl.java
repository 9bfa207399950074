/*
 * Holds the live state of one participant in a call. The user id and target info are fixed at
 * construction. Session status, end reason and video view are volatile fields that the setters may
 * change later, so a reader on another thread sees the newest value. Streams are not stored here:
 * getStream asks the RTCManager singleton each time, keyed by this user's id.
 */
package cn.rongcloud.calllib.impl;

import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.RCCallUser;
import cn.rongcloud.calllib.api.RCCallUserSessionStatus;
import cn.rongcloud.calllib.api.RCTargetInfo;
import cn.rongcloud.calllib.rtc.RTCManager;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;

/** A user of a call: the status, why it left, and the view the app gave for its video. */
public class RCCallUserImpl implements RCCallUser {
    private final String mUserId;
    /**
     * Volatile because the setters and getters may run on different threads, and each read must
     * get the last written value.
     */
    private volatile RCCallUserSessionStatus mUserSessionStatus;
    private volatile RCCallReason mEndCallReason;
    private final RCTargetInfo mTargetInfo;
    /**
     * Stays null until setVideoView is called, because the constructor does not take a view.
     */
    private volatile RCRTCVideoView mVideoView;

    public RCCallUserImpl(String userId, RCCallUserSessionStatus userSessionStatus, RCCallReason endCallReason,
                          RCTargetInfo targetInfo) {
        mUserId = userId;
        mUserSessionStatus = userSessionStatus;
        mEndCallReason = endCallReason;
        mTargetInfo = targetInfo;
    }

    @Override
    public String getUserId() {
        return mUserId;
    }

    @Override
    public RCCallUserSessionStatus getUserSessionStatus() {
        return mUserSessionStatus;
    }

    public void setUserSessionStatus(RCCallUserSessionStatus userSessionStatus) {
        mUserSessionStatus = userSessionStatus;
    }

    @Override
    public RCCallReason getEndCallReason() {
        return mEndCallReason;
    }

    public void setEndCallReason(RCCallReason endCallReason) {
        mEndCallReason = endCallReason;
    }

    @Override
    public RCTargetInfo getTargetInfo() {
        return mTargetInfo;
    }

    @Override
    public RCRTCInputStream getStream(String tag, RCRTCMediaType mediaType) {
        // Looks the stream up on every call instead of caching it, so the result follows the RTC
        // layer's current streams and may differ between calls.
        return RTCManager.getInstance().getStream(mUserId, tag, mediaType);
    }

    @Override
    public RCRTCVideoView getVideoView() {
        return mVideoView;
    }

    public void setVideoView(RCRTCVideoView videoView) {
        mVideoView = videoView;
    }

    @Override
    public String toString() {
        // Leaves out the target info and the video view.
        return "RCCallUser{userId='" + mUserId + "', status=" + mUserSessionStatus + ", reason=" + mEndCallReason + '}';
    }
}

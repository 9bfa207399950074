/*
 * Adapts an RCCallUser to the RCCallPlusUser API. Every getter first checks for a null wrapped
 * user and then returns a default: an empty id, NONE status, false for the camera and microphone
 * flags, "null" as text, or a null end reason. The camera and microphone flags come from the
 * user's video or audio input stream looked up under the "RongCloudRTC" tag. A flag is true only
 * when that stream exists and its resource state is NORMAL.
 */
package cn.rongcloud.callplus.impl;

import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.RCCallUser;
import cn.rongcloud.calllib.impl.RCCallUserImpl;
import cn.rongcloud.callplus.api.RCCallPlusUser;
import cn.rongcloud.callplus.api.RCCallPlusUserSessionStatus;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;

/**
 * 描述：同 {@link RCCallPlusUser} <br>
 * {@link #mCallUsers} 是具体实现类
 */
public final class CallPlusUserImpl extends RCCallPlusUser {
    // 被封装的通话用户
    private final RCCallUser mCallUsers;

    public CallPlusUserImpl(RCCallUser callUsers) {
        mCallUsers = callUsers;
    }

    @Override
    public String getUserId() {
        return mCallUsers != null ? mCallUsers.getUserId() : "";
    }

    @Override
    public RCCallPlusUserSessionStatus getUserSessionStatus() {
        RCCallPlusUserSessionStatus status = RCCallPlusUserSessionStatus.NONE;
        if (mCallUsers != null && mCallUsers.getUserSessionStatus() != null) {
            // The status is mapped between the two enums through its int value. A null wrapped
            // user or a null status leaves NONE.
            status = RCCallPlusUserSessionStatus.getCallUserSessionStatus(mCallUsers.getUserSessionStatus().getValue());
        }
        return status;
    }

    @Override
    public boolean cameraEnable() {
        if (mCallUsers == null) {
            return false;
        }
        // A missing stream or a null resource state gives false, the same as any state other than
        // NORMAL.
        RCRTCInputStream stream = mCallUsers.getStream("RongCloudRTC", RCRTCMediaType.VIDEO);
        return stream != null && stream.getResourceState() != null
                && stream.getResourceState() == RCRTCResourceState.NORMAL;
    }

    @Override
    public boolean microphoneEnable() {
        if (mCallUsers == null) {
            return false;
        }
        // This uses the same rule as cameraEnable, applied to the audio stream.
        RCRTCInputStream stream = mCallUsers.getStream("RongCloudRTC", RCRTCMediaType.AUDIO);
        return stream != null && stream.getResourceState() != null
                && stream.getResourceState() == RCRTCResourceState.NORMAL;
    }

    @Override
    public String toString() {
        // The cast requires the wrapped user to be an RCCallUserImpl; any other RCCallUser
        // implementation would throw ClassCastException here.
        return mCallUsers == null ? "null" : ((RCCallUserImpl) mCallUsers).toString();
    }

    /**
     * 返回 callUser
     *
     * @return callUser
     */
    public RCCallUser getCallUser() {
        // Returns the wrapped instance itself, which is null when the constructor was given null.
        return mCallUsers;
    }

    public RCCallReason getEndCallReason() {
        return mCallUsers == null ? null : mCallUsers.getEndCallReason();
    }
}

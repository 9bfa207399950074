/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): streams carry no media here; they keep
 * the state (tag, media type, enabled, views, configs) the call library reads back.
 */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;

public abstract class RCRTCStream {
    /** The tag of each user's default audio and video streams. */
    public static final String DEFAULT_TAG = "RongCloudRTC";

    private final String mUserId;
    private final String mTag;
    private final RCRTCMediaType mMediaType;
    private volatile RCRTCResourceState mResourceState = RCRTCResourceState.NORMAL;

    protected RCRTCStream(String userId, String tag, RCRTCMediaType mediaType) {
        mUserId = userId;
        mTag = tag;
        mMediaType = mediaType;
    }

    public String getStreamId() {
        return mUserId + "_" + mTag + "_" + mMediaType.name();
    }

    public String getUserId() {
        return mUserId;
    }

    public String getTag() {
        return mTag;
    }

    public RCRTCMediaType getMediaType() {
        return mMediaType;
    }

    public RCRTCResourceState getResourceState() {
        return mResourceState;
    }

    public void setResourceState(RCRTCResourceState state) {
        mResourceState = state;
    }

    @Override
    public String toString() {
        return getStreamId() + "(" + mResourceState + ")";
    }
}

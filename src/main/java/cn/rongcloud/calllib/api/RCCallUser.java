package cn.rongcloud.calllib.api;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;

public interface RCCallUser {
    String getUserId();

    RCCallUserSessionStatus getUserSessionStatus();

    RCCallReason getEndCallReason();

    RCTargetInfo getTargetInfo();

    /** The user's stream in the RTC room, or null while the user is not there. */
    RCRTCInputStream getStream(String tag, RCRTCMediaType mediaType);

    RCRTCVideoView getVideoView();
}

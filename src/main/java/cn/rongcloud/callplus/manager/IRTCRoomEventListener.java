package cn.rongcloud.callplus.manager;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;

import java.util.List;

/** What happens in the call's RTC room that decides which remote streams to subscribe. */
public interface IRTCRoomEventListener {
    void onJoinRoomSuccess(RCRTCMediaType mediaType);

    void onServerAllowMediaChange(RCRTCMediaType mediaType);

    void onRemoteUserPublish(String remoteUserId, List<RCRTCInputStream> inputStreamList);
}

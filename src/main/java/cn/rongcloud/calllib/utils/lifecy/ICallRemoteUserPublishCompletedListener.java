package cn.rongcloud.calllib.utils.lifecy;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.List;

public interface ICallRemoteUserPublishCompletedListener {
    /** True when the listener handled the publish itself, so the default subscription is skipped. */
    boolean onRemoteUserPublishCompleted(String userId, List<RCRTCInputStream> streams, String callSourceMethod);
}

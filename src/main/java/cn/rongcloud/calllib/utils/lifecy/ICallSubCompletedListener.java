/*
 * Callback reporting a subscription's result code, the streams subscribed and the calling method's
 * name.
 */
package cn.rongcloud.calllib.utils.lifecy;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.List;

public interface ICallSubCompletedListener {
    /** code 0 is success. */
    void onSubCompleted(int code, List<RCRTCInputStream> subscribedStreams, String callSourceMethod);
}

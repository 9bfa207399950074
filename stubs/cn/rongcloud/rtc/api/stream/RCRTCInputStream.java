/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): streams carry no media here; they keep
 * the state (tag, media type, enabled, views, configs) the call library reads back.
 */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

/** A stream a remote user sends. */
public class RCRTCInputStream extends RCRTCStream {
    public RCRTCInputStream(String userId, String tag, RCRTCMediaType mediaType) {
        super(userId, tag, mediaType);
    }
}

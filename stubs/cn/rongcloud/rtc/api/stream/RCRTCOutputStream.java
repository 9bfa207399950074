/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): streams carry no media here; they keep
 * the state (tag, media type, enabled, views, configs) the call library reads back.
 */
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

/** A stream the local user sends. */
public abstract class RCRTCOutputStream extends RCRTCStream {
    protected RCRTCOutputStream(String tag, RCRTCMediaType mediaType) {
        super("local", tag, mediaType);
    }
}

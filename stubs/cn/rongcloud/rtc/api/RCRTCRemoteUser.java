/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): no media engine runs here; these are the
 * types and values the call library uses.
 */
package cn.rongcloud.rtc.api;

import android.text.TextUtils;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Another member of the room and the streams it publishes. */
public class RCRTCRemoteUser {
    private final String mUserId;
    private final List<RCRTCInputStream> mStreams = new CopyOnWriteArrayList<>();

    public RCRTCRemoteUser(String userId) {
        mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }

    public List<RCRTCInputStream> getStreams() {
        return mStreams;
    }

    public RCRTCInputStream getStream(String tag, RCRTCMediaType mediaType) {
        for (RCRTCInputStream stream : mStreams) {
            if (TextUtils.equals(stream.getTag(), tag) && stream.getMediaType() == mediaType) {
                return stream;
            }
        }
        return null;
    }
}

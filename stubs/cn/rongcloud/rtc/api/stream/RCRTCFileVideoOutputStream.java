/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): streams carry no media here; they keep
 * the state (tag, media type, enabled, views, configs) the call library reads back.
 */
package cn.rongcloud.rtc.api.stream;

public class RCRTCFileVideoOutputStream extends RCRTCVideoOutputStream {
    private final String mPath;

    public RCRTCFileVideoOutputStream(String path, String tag) {
        super(tag);
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}

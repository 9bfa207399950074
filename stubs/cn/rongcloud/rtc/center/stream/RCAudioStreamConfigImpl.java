/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): streams carry no media here; they keep
 * the state (tag, media type, enabled, views, configs) the call library reads back.
 */
package cn.rongcloud.rtc.center.stream;

import cn.rongcloud.rtc.api.stream.RCRTCAudioStreamConfig;

import java.util.Map;

public class RCAudioStreamConfigImpl implements RCRTCAudioStreamConfig {
    private final Map<String, Object> mValues;

    public RCAudioStreamConfigImpl(Map<String, Object> values) {
        mValues = values;
    }

    public Object get(String key) {
        return mValues.get(key);
    }

    public String formatLogString() {
        return mValues.toString();
    }
}

/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): no media engine runs here; these are the
 * types and values the call library uses.
 */
package cn.rongcloud.rtc.center.config;

import cn.rongcloud.rtc.api.RCRTCConfig;

import java.util.Map;

public class RCRTCConfigImpl implements RCRTCConfig {
    private final Map<String, Object> mValues;

    public RCRTCConfigImpl(Map<String, Object> values) {
        mValues = values;
    }

    public Object get(String key) {
        return mValues.get(key);
    }

    public String formatLogString() {
        return mValues.toString();
    }
}

/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): its log writer, here logcat.
 */
package cn.rongcloud.rtc.utils;

import android.util.Log;

public class RTCLogSplitUtil {
    /** level: 2 error, 3 warning, 4 and above information. */
    public static void write(int level, String tag, String keys, Object... values) {
        ReportUtil.write(level <= 2 ? Log.ERROR : level == 3 ? Log.WARN : Log.INFO, tag, keys, values);
    }
}

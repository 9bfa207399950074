/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement. Writes a log record through
 * FwLog (Android's log has no length limit to split for here).
 */
package io.rong.common.fwlog;

public class LogSplitUtil {

    public static void write(int level, String tag, String keys, Object... values) {
        FwLog.write(level, 1, tag, keys, values);
    }
}

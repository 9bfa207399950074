/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement. The kit's log, written to
 * Android's log.
 */
package io.rong.common.rlog;

public class RLog {

    public static void e(String tag, String msg) {
        io.rong.common.RLog.e(tag, msg);
    }
}

/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement. The SDK log, written to
 * Android's log.
 */
package io.rong.common;

import android.util.Log;

public class RLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

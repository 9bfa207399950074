/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement. The SDK's framework log
 * (level 1 error .. 5 verbose), written to Android's log under the given tag.
 */
package io.rong.common.fwlog;

import android.util.Log;

import java.util.Arrays;

public class FwLog {

    public static void write(int level, int type, String tag, String keys, Object... values) {
        Log.println(priority(level), tag, keys + " " + Arrays.deepToString(values));
    }

    public static void printLog(int level, int type, String tag, String keys, Object... values) {
        write(level, type, tag, keys, values);
    }

    static int priority(int level) {
        return level <= 1 ? Log.ERROR : level == 2 ? Log.WARN : level == 3 ? Log.INFO : Log.DEBUG;
    }
}

/*
 * Static wrappers over android.util.Log at debug, info, warn and error levels. Only info and error
 * have a one-argument form, and it forwards to the two-argument form under the shared tag.
 */
package com.chat.yueyuan.utils;

import android.util.Log;

/**
 * 日志工具. A null message is logged as "null" (android.util.Log refuses a null message).
 */
public class LogUtil {

    /**
     * Tag used by the one-argument i and e.
     */
    private static final String TAG = "yueyuan";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

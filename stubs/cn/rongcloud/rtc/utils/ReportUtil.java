/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): its status report, written to logcat.
 */
package cn.rongcloud.rtc.utils;

import android.util.Log;

import java.util.Arrays;

public class ReportUtil {
    public enum TAG {
        FACE_BEAUTY_LOAD,
        FU_FACE_BEAUTY_DISPLAY,
        FU_FACE_BEAUTY_ENABLE,
        FU_FACE_BEAUTY_EXECUTE_TASK,
        FU_FACE_BEAUTY_INIT,
        FU_FACE_BEAUTY_PROCESS,
        FU_FACE_BEAUTY_REGISTER,
        FU_FACE_BEAUTY_SET_BEAUTY_FILTER,
        FU_FACE_BEAUTY_SET_BEAUTY_OPTION,
        FU_FACE_BEAUTY_UNINIT,
        FU_FACE_FRONT_CAMERA
    }

    public static void libStatus(TAG tag, String keys, Object... values) {
        write(Log.INFO, "L-" + tag + "-S", keys, values);
    }

    public static void libError(TAG tag, String keys, Object... values) {
        write(Log.ERROR, "L-" + tag + "-E", keys, values);
    }

    public static void appStatus(TAG tag, String keys, Object... values) {
        write(Log.INFO, "A-" + tag + "-S", keys, values);
    }

    public static void appOperate(TAG tag, String keys, Object... values) {
        write(Log.INFO, "A-" + tag + "-O", keys, values);
    }

    public static void appTask(TAG tag, String keys, Object... values) {
        write(Log.INFO, "A-" + tag + "-T", keys, values);
    }

    public static void appRes(TAG tag, String keys, Object... values) {
        write(Log.INFO, "A-" + tag + "-R", keys, values);
    }

    public static void appError(TAG tag, String keys, Object... values) {
        write(Log.ERROR, "A-" + tag + "-E", keys, values);
    }

    static void write(int level, String tag, String keys, Object[] values) {
        Log.println(level, "RTCReport", tag + " " + keys + " " + Arrays.deepToString(values));
    }
}

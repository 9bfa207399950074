/*
 * Static helpers that build a log tag as prefix + type + suffix ("L-" + "CallDuration" + "-S"
 * gives "L-CallDuration-S") and pass it, with a pipe-separated key list and the matching values,
 * to one of three writers. report and its wrappers go through LogSplitUtil. The NotSplit variants
 * go through RTCLogSplitUtil, or FwLog.write when the value array is null, and the Print variants
 * go through FwLog.printLog. The level is 4 by default, 2 for the error suffix, 3 for warnings, or
 * the explicit value a caller passes.
 */
package cn.rongcloud.calllib.utils;

import cn.rongcloud.rtc.utils.RTCLogSplitUtil;

import io.rong.common.fwlog.FwLog;
import io.rong.common.fwlog.LogSplitUtil;

/**
 * 日志上报辅助类，提供日志上报相关常量和方法
 *
 * <p>分类：APP -> 应用层、LIB -> 音视频 SDK 内部实现
 *
 * <p>状态：T -> 任务、E -> 错误、R -> 结果、S -> 状态
 *
 * <p>type：任务类型，细分任务类型与上下文
 */
public class CallReportUtil {

    /**
     * The prefix marks the layer, app or lib, and the suffix marks the kind of entry; both wrap
     * the caller's type.
     */
    public static final String PREFIX_APP = "A-";
    public static final String PREFIX_LIB = "L-";

    public static final String SUFFIX_TASK = "-T";
    public static final String SUFFIX_ERROR = "-E";
    public static final String SUFFIX_RESULT = "-R";
    public static final String SUFFIX_STATUS = "-S";
    public static final String SUFFIX_OPERATE = "-O";
    public static final String SUFFIX_WARN = "-W";

    public static final String KEY_CODE = "code";
    public static final String KEY_ROOMID = "roomId";
    /**
     * Key list for the shorthand result overloads, which pair a room id with CODE_SUCCESS.
     */
    public static final String KEY_ROOMIDCODE = "roomId|code";
    public static final int CODE_SUCCESS = 0;

    public static void appTask(String type, String keys, Object... msgs) {
        report(PREFIX_APP, type, SUFFIX_TASK, keys, msgs);
    }

    public static void appTaskPrint(String type, String keys, Object... msgs) {
        reportPrint(PREFIX_APP, type, SUFFIX_TASK, keys, msgs);
    }

    /**
     * Shorthand that logs roomId together with code 0 as an app result.
     */
    public static void appRes(String type, String roomId) {
        appRes(type, KEY_ROOMIDCODE, roomId, CODE_SUCCESS);
    }

    public static void appRes(String type, String keys, Object... msgs) {
        report(PREFIX_APP, type, SUFFIX_RESULT, keys, msgs);
    }

    public static void appResPrint(String type, String keys, Object... msgs) {
        reportPrint(PREFIX_APP, type, SUFFIX_RESULT, keys, msgs);
    }

    /**
     * Passes level 2 explicitly, the same level report would derive from the error suffix.
     */
    public static void appError(String type, String keys, Object... msgs) {
        report(PREFIX_APP, type, SUFFIX_ERROR, 2, keys, msgs);
    }

    public static void appError(String type, int level, String keys, Object... msgs) {
        report(PREFIX_APP, type, SUFFIX_ERROR, level, keys, msgs);
    }

    public static void appOperate(String type, String keys, Object... msgs) {
        report(PREFIX_APP, type, SUFFIX_OPERATE, keys, msgs);
    }

    public static void appStatus(String type, String keys, Object... msgs) {
        report(PREFIX_APP, type, SUFFIX_STATUS, keys, msgs);
    }

    /**
     * Logs only code=0 under the given type.
     */
    public static void libTask(String type) {
        report(PREFIX_LIB, type, SUFFIX_TASK, KEY_CODE, CODE_SUCCESS);
    }

    public static void libTask(String type, String keys, Object... msgs) {
        report(PREFIX_LIB, type, SUFFIX_TASK, keys, msgs);
    }

    public static void libRes(String type) {
        report(PREFIX_LIB, type, SUFFIX_RESULT, KEY_CODE, CODE_SUCCESS);
    }

    public static void libRes(String type, String roomId) {
        libRes(type, KEY_ROOMIDCODE, roomId, CODE_SUCCESS);
    }

    public static void libRes(String type, String keys, Object... msgs) {
        report(PREFIX_LIB, type, SUFFIX_RESULT, keys, msgs);
    }

    public static void libError(String type, String keys, Object... msgs) {
        report(PREFIX_LIB, type, SUFFIX_ERROR, keys, msgs);
    }

    public static void libWarn(String type, String keys, Object... msgs) {
        reportWarn(PREFIX_LIB, type, SUFFIX_WARN, keys, msgs);
    }

    public static void libError(String type, int level, String keys, Object... msgs) {
        report(PREFIX_LIB, type, SUFFIX_ERROR, level, keys, msgs);
    }

    /**
     * Both branches end at level 2: true passes it explicitly, and false goes through report,
     * which picks 2 for the error suffix.
     */
    public static void libError(
            String type, boolean checkErrorCodeAndDegradeLevel, String keys, Object... msgs) {
        if (!checkErrorCodeAndDegradeLevel) {
            libError(type, keys, msgs);
            return;
        }
        libError(type, 2, keys, msgs);
    }

    public static void libStatus(String type, String keys, Object... msgs) {
        report(PREFIX_LIB, type, SUFFIX_STATUS, keys, msgs);
    }

    /**
     * Only SUFFIX_ERROR lowers the level to 2; every other suffix, SUFFIX_WARN included, stays at
     * 4, so warnings must use reportWarn to get 3.
     */
    public static void report(
            String prefix, String type, String suffix, String keys, Object... msgs) {
        int level = 4;
        if (SUFFIX_ERROR.equals(suffix)) {
            level = 2;
        }
        write(level, prefix + type + suffix, keys, msgs);
    }

    public static void reportWarn(
            String prefix, String type, String suffix, String keys, Object... msgs) {
        // The level is fixed at 3 whatever suffix is passed.
        int level = 3;
        write(level, prefix + type + suffix, keys, msgs);
    }

    public static void report(
            String prefix, String type, String suffix, int level, String keys, Object... msgs) {
        write(level, prefix + type + suffix, keys, msgs);
    }

    private static void write(int level, String sub, String keys, Object... msg) {
        // msg is null when a caller passes a lone null as the varargs, which Java delivers as a
        // null array; "" is logged in its place.
        if (msg == null) {
            LogSplitUtil.write(level, sub, keys, "");
        } else {
            LogSplitUtil.write(level, sub, keys, msg);
        }
    }

    public static void libErrorNotSplit(String type, String keys, Object... msgs) {
        reportNotSplit(PREFIX_LIB, type, SUFFIX_ERROR, keys, msgs);
    }

    public static void libResNotSplit(String type, String keys, Object... msgs) {
        reportNotSplit(PREFIX_LIB, type, SUFFIX_RESULT, keys, msgs);
    }

    public static void libStatusNotSplit(String type, String keys, Object... msgs) {
        reportNotSplit(PREFIX_LIB, type, SUFFIX_STATUS, keys, msgs);
    }

    public static void appTaskNotSplit(String type, String keys, Object... msgs) {
        reportNotSplit(PREFIX_APP, type, SUFFIX_TASK, keys, msgs);
    }

    public static void reportNotSplit(
            String prefix, String type, String suffix, String keys, Object... msgs) {
        int level = 4;
        if (SUFFIX_ERROR.equals(suffix)) {
            level = 2;
        }
        writeNotSplit(level, prefix + type + suffix, keys, msgs);
    }

    /**
     * Mirrors write, but a null array goes to FwLog.write while a real array goes to
     * RTCLogSplitUtil.
     */
    private static void writeNotSplit(int level, String sub, String keys, Object... msg) {
        if (msg == null) {
            FwLog.write(level, 1, sub, keys, "");
        } else {
            RTCLogSplitUtil.write(level, sub, keys, msg);
        }
    }

    public static void libStatusPrint(String type, String keys, Object... msgs) {
        reportPrint(PREFIX_LIB, type, SUFFIX_STATUS, keys, msgs);
    }

    public static void reportPrint(
            String prefix, String type, String suffix, String keys, Object... msgs) {
        int level = 4;
        if (SUFFIX_ERROR.equals(suffix)) {
            level = 2;
        }
        writePrint(level, prefix + type + suffix, keys, msgs);
    }

    /**
     * There is no null check here, so a null array reaches FwLog.printLog unchanged.
     */
    private static void writePrint(int level, String sub, String keys, Object... msg) {
        FwLog.printLog(level, 1, sub, keys, msg);
    }
}

package com.chat.yueyuan.utils;

import android.content.Context;
import android.content.Intent;

import com.chat.yueyuan.service.FloatVideoWindowService;

import cn.rongcloud.callplus.api.RCCallPlusSession;

/**
 * State of the 1:1 call, shared by the call screens, the call manager and the floating window:
 * the session in progress, an incoming session still waiting for an answer, when the call was
 * connected (-1: not connected), and how many activities are started (0: app in background).
 */
public class XYVideoUtils {

    public static RCCallPlusSession session;
    public static String waitSessionExtra;
    public static long callStartTime = -1;
    public static int enterType;
    public static int runningActivities;
    private static RCCallPlusSession waitSession;

    public static RCCallPlusSession getWaitSession() {
        return waitSession;
    }

    public static void setWaitSession(RCCallPlusSession session) {
        waitSession = session;
    }

    /** Milliseconds since the call was connected. */
    public static long getCallTime() {
        return System.currentTimeMillis() - callStartTime;
    }

    /**
     * Shows the call in the floating window; the service reads these extras.
     */
    public static void start(Context context, int enterType, int callType, String userId, long remainTime) {
        Intent intent = new Intent(context, FloatVideoWindowService.class);
        intent.putExtra("entryType", enterType);
        intent.putExtra("callType", callType);
        intent.putExtra("userId", userId);
        intent.putExtra("remainTime", remainTime);
        context.startService(intent);
    }

    /** Closes the floating window. */
    public static void stop(Context context) {
        context.stopService(new Intent(context, FloatVideoWindowService.class));
    }
}

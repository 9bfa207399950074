package com.chat.yueyuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's SharedPreferences (file "xy_sp"): login token, user id, flags. Keys are the
 * constants of utils.net.Common and contants.Constant. A missing string reads as "", a missing
 * flag as false.
 */
public class XYSPUtils {

    private static final String FILE_NAME = "xy_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        return sp(Utils.getApp());
    }

    /**
     * Stores a String, Boolean, Integer, Long or Float as itself, anything else as its text.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static void delete(String key) {
        sp().edit().remove(key).apply();
    }

    /** Forgets every value, as on logout. */
    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}

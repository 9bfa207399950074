/*
 * A process-wide wrapper around one private SharedPreferences file named by CALL_LIB_2_SP_NAME.
 * Every accessor first checks that init has supplied a context. Before that, reads and writes only
 * log an error and return a fixed fallback. Writes go through an editor committed with apply. Two
 * styles sit side by side: overloaded put methods that return the stored value, and typed
 * putX/getX methods, some of which take a default.
 */
package cn.rongcloud.calllib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SP 存储
 */
public class SharedPreferencesUtils {
    private SharedPreferences sharedPreferences;
    private static final String CALL_LIB_2_SP_NAME = "CallLib2SP";

    private static class Holder {
        static SharedPreferencesUtils instance = new SharedPreferencesUtils();
    }

    public static SharedPreferencesUtils getInstance() {
        return Holder.instance;
    }

    /**
     * @param context 上下文
     */
    public synchronized void init(Context context) {
        // Only the first init binds the file; later calls, even with another context, change
        // nothing. synchronized keeps two concurrent first calls from racing on the assignment.
        if (sharedPreferences == null) {
            this.sharedPreferences = context.getSharedPreferences(CALL_LIB_2_SP_NAME, Context.MODE_PRIVATE);
        }
    }

    public String put(String key, String value) {
        // Before init the write is skipped and "" is returned instead of the value, so callers can
        // see that nothing was stored.
        if (sharedPreferences == null) {
            CallReportUtil.libError("SharedPreferencesUtils", "key|value|desc", key, value, "put");
            return "";
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory map at once and writes the file in the background, so the
        // write does not block the caller.
        editor.apply();
        return value;
    }

    public long put(String key, Long value) {
        if (sharedPreferences == null) {
            CallReportUtil.libError("SharedPreferencesUtils", "key|value|desc", key, value, "put");
            // Before init this overload returns -1 and the Boolean overload returns false, in
            // place of the value passed in.
            return -1;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
        return value;
    }

    public boolean put(String key, Boolean value) {
        if (sharedPreferences == null) {
            CallReportUtil.libError("SharedPreferencesUtils", "key|value|desc", key, value, "put");
            return false;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
        return value;
    }

    public String getString(String key) {
        if (sharedPreferences == null) {
            CallReportUtil.libError("SharedPreferencesUtils", "key|desc", key, "getString");
            return "";
        }
        // A missing key reads as "". getBoolean and getLong below likewise give false and 0L for a
        // missing key.
        return sharedPreferences.getString(key, "");
    }

    public Boolean getBoolean(String key) {
        if (sharedPreferences == null) {
            CallReportUtil.libError("SharedPreferencesUtils", "key|desc", key, "getBoolean");
            return false;
        }
        return sharedPreferences.getBoolean(key, false);
    }

    public Long getLong(String key) {
        if (sharedPreferences == null) {
            CallReportUtil.libError("SharedPreferencesUtils", "key|desc", key, "getLong");
            return 0L;
        }
        return sharedPreferences.getLong(key, 0L);
    }


    public void putInt(String key, int value) {
        if (sharedPreferences == null) {
            CallReportUtil.libError("SharedPreferencesUtils", "key|value|desc", key, value, "putInt");
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        if (sharedPreferences == null) {
            CallReportUtil.libError("SharedPreferencesUtils", "key|value|desc", key, value, "putString");
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }


    public void putFloat(String key, float value) {
        if (sharedPreferences == null) {
            CallReportUtil.libError("SharedPreferencesUtils", "key|value|desc", key, value, "putFloat");
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public void putBool(String key, boolean value) {
        if (sharedPreferences == null) {
            CallReportUtil.libError("SharedPreferencesUtils", "key|value|desc", key, value, "putBool");
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * When initialised, defValue is returned for a missing key. Before init, these getters return
     * fixed values instead (-1, "", 0F, false), whatever defValue is.
     */
    public int getInt(String key, int defValue) {
        if (sharedPreferences == null) {
            CallReportUtil.libError("SharedPreferencesUtils", "key|defaultValue|desc", key, defValue, "getInt");
            return -1;
        }
        return sharedPreferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        if (sharedPreferences == null) {
            CallReportUtil.libError("SharedPreferencesUtils", "key|defaultValue|desc", key, defValue, "getString");
            return "";
        }
        return sharedPreferences.getString(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        if (sharedPreferences == null) {
            CallReportUtil.libError("SharedPreferencesUtils", "key|defaultValue|desc", key, defValue, "getFloat");
            return 0F;
        }
        return sharedPreferences.getFloat(key, defValue);
    }

    public boolean getBool(String key, boolean defValue) {
        if (sharedPreferences == null) {
            CallReportUtil.libError("SharedPreferencesUtils", "key|defaultValue|desc", key, defValue, "getBool");
            return false;
        }
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * Removing a key that is not stored still applies an empty edit and has no other effect.
     */
    public void remove(String key) {
        if (sharedPreferences == null) {
            CallReportUtil.libError("SharedPreferencesUtils", "key|desc", key, "remove");
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

}

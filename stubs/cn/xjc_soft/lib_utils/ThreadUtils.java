/*
 * Replaces ThreadUtils (cn.xjc_soft.lib_utils), a library no registry serves: a working
 * replacement written from the app's call sites. Runs the task on the main thread: at once when
 * called there, else posted to it.
 */
package cn.xjc_soft.lib_utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}

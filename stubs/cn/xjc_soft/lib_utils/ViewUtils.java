/*
 * Replaces ViewUtils (cn.xjc_soft.lib_utils), a library no registry serves: a working replacement
 * written from the app's call sites.
 */
package cn.xjc_soft.lib_utils;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void runOnUiThread(Runnable task) {
        ThreadUtils.runOnUiThread(task);
    }
}

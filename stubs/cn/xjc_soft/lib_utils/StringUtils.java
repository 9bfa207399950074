/*
 * Replaces StringUtils (cn.xjc_soft.lib_utils), a library no registry serves: a working
 * replacement written from the app's call sites.
 */
package cn.xjc_soft.lib_utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

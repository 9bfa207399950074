/*
 * Replaces LibCollections (cn.xjc_soft.lib_utils), a library no registry serves: a working
 * replacement written from the app's call sites. Null-safe collection helpers.
 */
package cn.xjc_soft.lib_utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class LibCollections {
    private LibCollections() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** A new list holding the entries of list that are neither null nor empty, in order. */
    public static List<String> removeEmptyStrings(List<String> list) {
        List<String> result = new ArrayList<>();
        if (list != null) {
            for (String s : list) {
                if (!TextUtils.isEmpty(s)) {
                    result.add(s);
                }
            }
        }
        return result;
    }
}

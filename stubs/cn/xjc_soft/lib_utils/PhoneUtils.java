/*
 * Replaces PhoneUtils (cn.xjc_soft.lib_utils), a library no registry serves: a working replacement
 * written from the app's call sites. getDeviceId() takes no Context, so the id is derived from the
 * device's build properties: the same on one device, different across device models and builds.
 */
package cn.xjc_soft.lib_utils;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class PhoneUtils {
    private PhoneUtils() {
    }

    public static String getDeviceId() {
        String props = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MODEL
                + Build.PRODUCT + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(props.getBytes(StandardCharsets.UTF_8)).toString();
    }
}

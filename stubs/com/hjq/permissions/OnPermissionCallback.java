/*
 * Replaces OnPermissionCallback (com.hjq.permissions, XXPermissions), which no registry serves:
 * written from the app's call sites (it is also passed as a lambda, so onDenied has a default).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions that are granted; allGranted when every requested one is. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The permissions that are not granted; doNotAskAgain when Android will not ask again. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}

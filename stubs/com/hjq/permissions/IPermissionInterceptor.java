/*
 * Replaces IPermissionInterceptor (com.hjq.permissions, XXPermissions), which no registry serves:
 * written from the app's call sites. The app's utils.PermissionInterceptor implements it; the
 * results of a request pass through it on their way to the callback, so it may override them
 * (for example to explain a denial) and hand on to the callback itself.
 */
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    /** activity is null when the request was made from a plain Context. */
    default void grantedPermissionRequest(Activity activity, List<String> allPermissions,
                                          List<String> grantedPermissions, boolean allGranted,
                                          OnPermissionCallback callback) {
        callback.onGranted(grantedPermissions, allGranted);
    }

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions,
                                         List<String> deniedPermissions, boolean doNotAskAgain,
                                         OnPermissionCallback callback) {
        callback.onDenied(deniedPermissions, doNotAskAgain);
    }
}

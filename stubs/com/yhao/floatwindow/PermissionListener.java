/*
 * Replaces PermissionListener (FloatWindow, com.yhao.floatwindow), which no registry serves:
 * written from the app's call sites. Told whether the app may draw over other apps when a window
 * is built.
 */
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}

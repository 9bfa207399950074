/*
 * Stand-in for OpenInstall (com.fm.openinstall), an install-attribution service no registry
 * serves, written from the app's call sites. It answers as for an install that came from no link:
 * getInstall reports empty install parameters (so no invitation code), on the main thread.
 */
package com.fm.openinstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private OpenInstall() {
    }

    public static void preInit(Context context) {
    }

    public static void init(Context context) {
    }

    public static void getInstall(AppInstallAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(new AppData("", "")));
    }
}

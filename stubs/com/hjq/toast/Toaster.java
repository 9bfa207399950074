/*
 * Replaces Toaster (com.hjq.toast), which no registry serves: a working replacement written from
 * the app's call sites. It shows a real android.widget.Toast, from any thread.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class Toaster {
    private static Application sApplication;
    private static boolean sGravitySet;
    private static int sGravity;
    private static int sXOffset;
    private static int sYOffset;

    private Toaster() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravitySet = true;
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    /** Shows the text of any value (a CharSequence as it is); null or empty text shows nothing. */
    public static void show(Object text) {
        CharSequence message = text instanceof CharSequence ? (CharSequence) text : text == null ? null : String.valueOf(text);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(message));
            return;
        }
        Toast toast = Toast.makeText(sApplication, message, Toast.LENGTH_SHORT);
        if (sGravitySet) {
            toast.setGravity(sGravity, sXOffset, sYOffset);
        }
        toast.show();
    }
}

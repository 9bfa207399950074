/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * The app's push receiver base class. No push service runs here (messages reach the app through
 * RongHub while it is connected); a tap on a push notification reaches the app's receiver as a
 * broadcast of ACTION_NOTIFICATION_CLICKED, which this base class hands to
 * onNotificationMessageClicked.
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    /** The broadcast a tap on a push notification sends to the app's receiver. */
    public static final String ACTION_NOTIFICATION_CLICKED = "io.rong.push.NOTIFICATION_CLICKED";
    /** The name of the PushType that carried the notification. */
    public static final String EXTRA_PUSH_TYPE = "pushType";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            String type = intent.getStringExtra(EXTRA_PUSH_TYPE);
            onNotificationMessageClicked(context, type == null ? PushType.RONG : PushType.valueOf(type), new PushNotificationMessage());
        }
    }

    /** Returns true when the app handled the click itself. */
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        return false;
    }
}

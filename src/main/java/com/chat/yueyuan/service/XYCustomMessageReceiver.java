/*
 * Shows a toast for each tapped push notification, whatever its push type, and returns true to
 * report the click as handled.
 */
package com.chat.yueyuan.service;

import android.content.Context;

import com.hjq.toast.Toaster;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class XYCustomMessageReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {


        pushType.equals(PushType.GOOGLE_FCM);

        Toaster.show("点击了消息");

        // true: the click is handled here
        return true;
    }
}

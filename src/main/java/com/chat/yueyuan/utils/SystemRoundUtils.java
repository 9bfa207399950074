/*
 * Keeps at most one ringtone and one vibrator in static fields. Each start method first calls its
 * own stop method, so calling playRing or setVibrator twice never leaves an earlier ring or
 * vibration running. The ring and the vibration are independent, so callers stop each one
 * separately.
 */
package com.chat.yueyuan.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;

/**
 * Ring and vibration of an incoming call: the system ringtone loops, the phone vibrates in a
 * repeating pattern, until stopRing/cancelVibrator.
 */
public class SystemRoundUtils {

    /**
     * Vibrate pattern in milliseconds: wait 0, vibrate 1000, pause 1000. Repeat index 1 loops from
     * the vibrate step, giving one second on and one second off.
     */
    private static final long[] PATTERN = {0, 1000, 1000};
    private static Ringtone sRingtone;
    private static Vibrator sVibrator;

    public static void playRing(Context context) {
        stopRing();
        // getRingtone can return null, and the check below then plays nothing.
        sRingtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (sRingtone != null) {
            sRingtone.setLooping(true);
            sRingtone.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
            sRingtone.play();
        }
    }

    public static void stopRing() {
        if (sRingtone != null) {
            sRingtone.stop();
            // Clearing the field makes a second stopRing do nothing.
            sRingtone = null;
        }
    }

    public static void setVibrator() {
        cancelVibrator();
        sVibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        if (sVibrator != null) {
            sVibrator.vibrate(PATTERN, 1);
        }
    }

    public static void cancelVibrator() {
        if (sVibrator != null) {
            sVibrator.cancel();
            sVibrator = null;
        }
    }
}

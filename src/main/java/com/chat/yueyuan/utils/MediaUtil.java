/*
 * Plays the device's default ringtone on a loop through one shared static player, and stops it
 * again. playRing first calls stopRing, so an earlier player is stopped and released before the
 * field is replaced. Any exception while setting up or starting playback is printed and swallowed.
 */
package com.chat.yueyuan.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

public class MediaUtil {
    private static MediaPlayer mMediaPlayer;

    public static void playRing(Context context) {
        Uri notification;
        try {
            notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            // Without this step, a ringtone that is already looping would lose its only reference
            // and could no longer be stopped.
            stopRing();
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(context, notification);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            // Looping means the ring continues until stopRing is called.
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopRing() {
        // Only a playing player is stopped; any existing player is released.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            // A released player must not be queried again
            mMediaPlayer = null;
        }

    }
}

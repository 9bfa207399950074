package com.chat.yueyuan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.utils.BgmPlayer;
import com.chat.yueyuan.utils.LogUtil;

/**
 * Follows wired headset plugs (ACTION_HEADSET_PLUG): sound goes to the headset while one is
 * plugged in and back to the speaker when it is pulled out.
 */
public class HeadsetReceiver extends BroadcastReceiver {
    private static final String TAG = "HeadsetReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) || !intent.hasExtra("state")) {
            return;
        }
        BgmPlayer player = BgmPlayer.getInstance(XYApplication.getAppApplicationContext());
        if (intent.getIntExtra("state", 0) == 1) {
            LogUtil.i(TAG, "onReceive - 有线耳机已插入");
            player.changeToHeadset(true);
        } else {
            LogUtil.i(TAG, "onReceive - 有线耳机已拔出");
            player.changeToSpeaker();
        }
    }
}

/*
 * Routes BgmPlayer's audio by Bluetooth link events. An ACL connect switches it to Bluetooth SCO
 * and an ACL disconnect switches it back to the speaker. Any other action is only logged.
 */
package com.chat.yueyuan.service;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.utils.BgmPlayer;
import com.chat.yueyuan.utils.LogUtil;

public class BluetoothReceiver extends BroadcastReceiver {
    private static final String TAG = "BluetoothReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i(TAG, "onReceive - BluetoothBroadcast");
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {//链接
            // Passes the application context from XYApplication rather than the context handed to
            // onReceive.
            BgmPlayer.getInstance(XYApplication.getAppApplicationContext()).changeToBluetoothSco();
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {//断开
            LogUtil.i(TAG, "onReceive - 蓝牙耳机已断开");
            BgmPlayer.getInstance(XYApplication.getAppApplicationContext()).changeToSpeaker();
        }
    }
}

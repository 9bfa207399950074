/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): the audio route manager, read from
 * Android's AudioManager (speaker, wired headset, Bluetooth, else the earpiece).
 */
package cn.rongcloud.rtc.api;

import android.content.Context;
import android.media.AudioManager;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioRouteListener;
import cn.rongcloud.rtc.audioroute.RCAudioRouteType;

public class RCRTCAudioRouteManager {
    private static final RCRTCAudioRouteManager INSTANCE = new RCRTCAudioRouteManager();

    private volatile AudioManager mAudioManager;
    private volatile IRCRTCAudioRouteListener mListener;

    public static RCRTCAudioRouteManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void unInit() {
        mAudioManager = null;
        mListener = null;
    }

    public boolean hasInit() {
        return mAudioManager != null;
    }

    public boolean hasHeadSet() {
        AudioManager audioManager = mAudioManager;
        return audioManager != null && audioManager.isWiredHeadsetOn();
    }

    public boolean hasBluetoothA2dpConnected() {
        AudioManager audioManager = mAudioManager;
        return audioManager != null && audioManager.isBluetoothA2dpOn();
    }

    /** Back to the route the devices give: headset or Bluetooth if present, else the earpiece. */
    public void resetAudioRouteState() {
        AudioManager audioManager = mAudioManager;
        if (audioManager == null) {
            return;
        }
        RCAudioRouteType before = getCurrentRouteType();
        audioManager.setSpeakerphoneOn(false);
        RCAudioRouteType after = getCurrentRouteType();
        IRCRTCAudioRouteListener listener = mListener;
        // Route changes are reported only from this call, on the caller's thread; this stub
        // watches no headset or Bluetooth events, so plugging a device in fires nothing, unlike
        // the SDK's manager, which reports such changes.
        if (listener != null && before != after) {
            listener.onRouteChanged(after);
        }
    }

    public void setOnAudioRouteChangedListener(IRCRTCAudioRouteListener listener) {
        mListener = listener;
    }

    public RCAudioRouteType getCurrentRouteType() {
        AudioManager audioManager = mAudioManager;
        if (audioManager == null) {
            return RCAudioRouteType.UNKNOWN;
        }
        if (audioManager.isWiredHeadsetOn()) {
            return RCAudioRouteType.HEADSET;
        }
        if (audioManager.isBluetoothA2dpOn() || audioManager.isBluetoothScoOn()) {
            return RCAudioRouteType.HEADSET_BLUETOOTH;
        }
        return audioManager.isSpeakerphoneOn() ? RCAudioRouteType.SPEAKER_PHONE : RCAudioRouteType.EARPIECE;
    }
}

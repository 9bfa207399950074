/*
 * Bridges RTC audio-route callbacks to a CallPlus audio-route listener, converting each
 * RCAudioRouteType by its numeric value into an RCCallPlusAudioRouteType. The listener is fixed at
 * construction; when it is null, both callbacks return without doing anything.
 */
package cn.rongcloud.callplus.impl;

import cn.rongcloud.callplus.api.RCCallPlusAudioRouteType;
import cn.rongcloud.callplus.api.callback.IRCCallPlusAudioRouteListener;
import cn.rongcloud.rtc.api.callback.IRCRTCAudioRouteListener;
import cn.rongcloud.rtc.audioroute.RCAudioRouteType;

public final class RTCAudioRouteListenerImpl implements IRCRTCAudioRouteListener {

    private final IRCCallPlusAudioRouteListener mAudioRouteListener;

    public RTCAudioRouteListenerImpl(IRCCallPlusAudioRouteListener audioRouteListener)
    {
        mAudioRouteListener = audioRouteListener;
    }

    /**
     * 当前音频路由设置成功回调
     * @param rcAudioRouteType 当前音频路由的类型
     */
    @Override
    public void onRouteChanged(RCAudioRouteType rcAudioRouteType) {
        if (mAudioRouteListener == null) {
            return;
        }

        // A null route type is reported as UNKNOWN instead of being dereferenced; otherwise the
        // mapping relies on both enums sharing numeric values.
        RCCallPlusAudioRouteType audioRouteType = RCCallPlusAudioRouteType.UNKNOWN;
        if (rcAudioRouteType != null) {
            audioRouteType = RCCallPlusAudioRouteType.getAudioRouteType(rcAudioRouteType.getValue());
        }
        mAudioRouteListener.onRouteChanged(audioRouteType);
    }

    /**
     * 音频路由设置失败回调
     * @param oldRCAudioRouteType 之前音频路由的类型
     * @param wantingRCAudioRouteType  设置失败的音频类型
     */
    @Override
    public void onRouteSwitchFailed(RCAudioRouteType oldRCAudioRouteType, RCAudioRouteType wantingRCAudioRouteType) {
        if (mAudioRouteListener == null) {
            return;
        }

        // Both types default to UNKNOWN and are converted independently, so one null argument does
        // not hide the other. For example, a null old type with a non-null wanting type yields
        // UNKNOWN plus the converted wanting type.
        RCCallPlusAudioRouteType oldType = RCCallPlusAudioRouteType.UNKNOWN;
        RCCallPlusAudioRouteType wantingType = RCCallPlusAudioRouteType.UNKNOWN;
        if (oldRCAudioRouteType != null) {
            oldType = RCCallPlusAudioRouteType.getAudioRouteType(oldRCAudioRouteType.getValue());
        }

        if (wantingRCAudioRouteType != null) {
            wantingType = RCCallPlusAudioRouteType.getAudioRouteType(wantingRCAudioRouteType.getValue());
        }
        mAudioRouteListener.onRouteSwitchFailed(oldType, wantingType);
    }
}

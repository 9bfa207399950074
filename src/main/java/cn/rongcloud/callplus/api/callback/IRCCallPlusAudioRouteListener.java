/*
 * Callbacks for the audio output route: the new route, or both routes of a failed switch.
 */
package cn.rongcloud.callplus.api.callback;

import cn.rongcloud.callplus.api.RCCallPlusAudioRouteType;

public interface IRCCallPlusAudioRouteListener {
    void onRouteChanged(RCCallPlusAudioRouteType type);

    void onRouteSwitchFailed(RCCallPlusAudioRouteType fromType, RCCallPlusAudioRouteType toType);
}

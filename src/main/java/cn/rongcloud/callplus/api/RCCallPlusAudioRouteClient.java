/*
 * Public entry for audio routing: getInstance returns what the implementation's getInstance gives,
 * init(Context) and unInit bracket its use, hasInit reports which side of that it is on, and the
 * current route comes back as an RCCallPlusAudioRouteType.
 */
package cn.rongcloud.callplus.api;

import android.content.Context;

import cn.rongcloud.callplus.api.callback.IRCCallPlusAudioRouteListener;
import cn.rongcloud.callplus.impl.CallPlusAudioRouteImpl;

public abstract class RCCallPlusAudioRouteClient {
    public static RCCallPlusAudioRouteClient getInstance() {
        return CallPlusAudioRouteImpl.getInstance();
    }

    public abstract void init(Context context);

    public abstract void unInit();

    public abstract boolean hasInit();

    public abstract boolean hasHeadSet();

    public abstract boolean hasBluetoothA2dpConnected();

    public abstract void resetAudioRouteState();

    public abstract void setOnAudioRouteChangedListener(IRCCallPlusAudioRouteListener listener);

    public abstract RCCallPlusAudioRouteType getCurrentRouteType();
}

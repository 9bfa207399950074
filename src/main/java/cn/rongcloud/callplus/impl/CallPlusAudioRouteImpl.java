/*
 * Exposes audio route control as a lazily created singleton that keeps no state of its own. This
 * covers init, reset, headset and Bluetooth A2DP checks, the current route type and a route change
 * listener. Every method forwards to the RTC audio route manager singleton. Listeners and route
 * types are translated between the RTC types and the CallPlus types at this boundary.
 */
package cn.rongcloud.callplus.impl;

import android.content.Context;

import cn.rongcloud.callplus.api.RCCallPlusAudioRouteClient;
import cn.rongcloud.callplus.api.RCCallPlusAudioRouteType;
import cn.rongcloud.callplus.api.callback.IRCCallPlusAudioRouteListener;
import cn.rongcloud.rtc.api.RCRTCAudioRouteManager;
import cn.rongcloud.rtc.audioroute.RCAudioRouteType;

public final class CallPlusAudioRouteImpl extends RCCallPlusAudioRouteClient {

    private CallPlusAudioRouteImpl() {
    }
    /**
     * Holder is initialized on the first getInstance() call. JVM class initialization ensures the
     * single instance is created exactly once, even if several threads make that first call at the
     * same time.
     */
    private static class Holder {
        static CallPlusAudioRouteImpl instance = new CallPlusAudioRouteImpl();
    }

    public static CallPlusAudioRouteImpl getInstance() {
        return Holder.instance;
    }
    
    @Override
    public void init(Context context) {
        RCRTCAudioRouteManager.getInstance().init(context);
    }

    @Override
    public void resetAudioRouteState() {
        RCRTCAudioRouteManager.getInstance().resetAudioRouteState();
    }
    
    @Override
    public boolean hasHeadSet() {
        return RCRTCAudioRouteManager.getInstance().hasHeadSet();
    }

    @Override
    public boolean hasBluetoothA2dpConnected() {
        return RCRTCAudioRouteManager.getInstance().hasBluetoothA2dpConnected();
    }

    @Override
    public void setOnAudioRouteChangedListener(IRCCallPlusAudioRouteListener listener) {
        // A null listener is passed through as null rather than wrapped. Each non-null call wraps
        // the given listener in a new RTCAudioRouteListenerImpl adapter before handing it to the
        // RTC manager.
        if (listener == null) {
            RCRTCAudioRouteManager.getInstance().setOnAudioRouteChangedListener(null);
        } else {
            RTCAudioRouteListenerImpl RTCListener = new RTCAudioRouteListenerImpl(listener);
            RCRTCAudioRouteManager.getInstance()
                    .setOnAudioRouteChangedListener(RTCListener);
        }
    }

    @Override
    public boolean hasInit() {
        return RCRTCAudioRouteManager.getInstance().hasInit();
    }

    @Override
    public void unInit() {
        RCRTCAudioRouteManager.getInstance().unInit();
    }

    @Override
    public RCCallPlusAudioRouteType getCurrentRouteType() {
        RCAudioRouteType routeType = RCRTCAudioRouteManager.getInstance().getCurrentRouteType();
        // A null RTC route maps to UNKNOWN. Any other route is mapped by its numeric value, so the
        // CallPlus and RTC route enums must use the same value codes.
        if (routeType == null) {
            return RCCallPlusAudioRouteType.UNKNOWN;
        } else {
            return RCCallPlusAudioRouteType.getAudioRouteType(routeType.getValue());
        }
    }
}

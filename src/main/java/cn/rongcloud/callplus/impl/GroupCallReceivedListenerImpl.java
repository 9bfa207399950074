package cn.rongcloud.callplus.impl;

import cn.rongcloud.calllib.api.RCRTCRongCallSession;
import cn.rongcloud.calllib.api.callback.IRCCallReceivedListener;

/** Hands calls coming to the user on to the app's event listener as CallPlus sessions. */
public final class GroupCallReceivedListenerImpl extends IRCCallReceivedListener {
    private final CallPlusEventListenerImpl mEventListener;

    public GroupCallReceivedListenerImpl(CallPlusEventListenerImpl eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public void onReceivedCall(RCRTCRongCallSession callSession, String extra) {
        mEventListener.onReceivedCall(new CallPlusCallSessionImpl(callSession), extra);
    }
}

package cn.rongcloud.calllib.api.callback;

import cn.rongcloud.calllib.api.RCCallSessionStatus;
import cn.rongcloud.calllib.api.RCCallUser;
import cn.rongcloud.calllib.api.RCRTCRongCallSession;
import cn.rongcloud.calllib.api.RCRecord;

/** Calls coming to the user, and what the user's other devices do with calls. */
public abstract class IRCCallReceivedListener {
    public void onReceivedCall(RCRTCRongCallSession callSession, String extra) {
    }

    public void onReceivedCallRecords(RCRecord record) {
    }

    public void onReceivedOtherClientCallChange(String callId, RCCallSessionStatus status, RCCallUser user) {
    }
}

package cn.rongcloud.calllib.api.callback;

public abstract class IRCCallRecordEventListener {
    /** Another of the user's devices read the records up to callId. */
    public void onCallRecordReadStatus(String userId, String callId) {
    }
}

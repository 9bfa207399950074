package cn.rongcloud.calllib.api.callback;

public abstract class RCCallDurationListener {
    /** The call's length so far, in seconds. */
    public abstract void onDuration(long duration);
}

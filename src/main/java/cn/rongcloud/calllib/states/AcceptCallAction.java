package cn.rongcloud.calllib.states;

import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;

/** An accept or join made from a push, kept until the call's start signal arrives. */
public final class AcceptCallAction {
    private final String mCallId;
    private final IRCCallResultCallback mCallback;
    private final boolean mIsAccept;

    public AcceptCallAction(String callId, IRCCallResultCallback callback, boolean isAccept) {
        mCallId = callId;
        mCallback = callback;
        mIsAccept = isAccept;
    }

    public String getCallId() {
        return mCallId;
    }

    public IRCCallResultCallback getCallback() {
        return mCallback;
    }

    /** True for accept, false for join. */
    public boolean isAccept() {
        return mIsAccept;
    }
}

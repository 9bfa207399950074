package cn.rongcloud.callplus.impl;

/** Told when a call ends because the user was kicked, logged out or lost the connection. */
public interface IRCCallUserExceptionStateListener {
    void onExceptionState();
}

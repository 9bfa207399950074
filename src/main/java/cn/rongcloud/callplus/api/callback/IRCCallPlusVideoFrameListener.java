package cn.rongcloud.callplus.api.callback;

/** Raw video frames; the RTC engine here has none to hand on. */
public interface IRCCallPlusVideoFrameListener {
}

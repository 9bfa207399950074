package cn.rongcloud.callplus.api.callback;

/** Raw audio frames; the RTC engine here has none to hand on. */
public interface IRCCallPlusAudioFrameListener {
}

/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): no media engine runs here; these are the
 * types and values the call library uses.
 */
package cn.rongcloud.rtc.api.callback;

/** Engine-wide events; the stand-in engine has none to report. */
public abstract class IRCRTCEngineEventListener {
}

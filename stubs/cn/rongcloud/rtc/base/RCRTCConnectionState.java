/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): no media engine runs here; these are the
 * types and values the call library uses.
 */
package cn.rongcloud.rtc.base;

public enum RCRTCConnectionState {
    CONNECTED,
    DISCONNECTED
}

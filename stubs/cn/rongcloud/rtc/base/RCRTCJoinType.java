/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): no media engine runs here; these are the
 * types and values the call library uses.
 */
package cn.rongcloud.rtc.base;

public enum RCRTCJoinType {
    /** A second join of the same user takes the room over from the first device. */
    KICK,
    REFUSE
}

/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): no media engine runs here; these are the
 * types and values the call library uses.
 */
package cn.rongcloud.rtc.api.report;

public class StatusBean {
    public String uid;
    public String tag;
    public int audioLevel;
    public long packetLostRate;
    public long bitRate;
}

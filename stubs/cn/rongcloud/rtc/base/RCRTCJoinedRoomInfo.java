/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): no media engine runs here; these are the
 * types and values the call library uses.
 */
package cn.rongcloud.rtc.base;

public class RCRTCJoinedRoomInfo {
    private final String roomId;
    private final String deviceId;

    public RCRTCJoinedRoomInfo(String roomId, String deviceId) {
        this.roomId = roomId;
        this.deviceId = deviceId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}

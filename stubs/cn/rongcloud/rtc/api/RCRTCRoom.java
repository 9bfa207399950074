/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): no media engine runs here; these are the
 * types and values the call library uses.
 */
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;

import io.rong.imlib.model.MessageContent;

import java.util.List;
import java.util.Map;

public abstract class RCRTCRoom {
    public abstract String getRoomId();

    public abstract RCRTCLocalUser getLocalUser();

    public abstract List<RCRTCRemoteUser> getRemoteUsers();

    public abstract RCRTCRemoteUser getRemoteUser(String userId);

    public abstract void registerRoomListener(IRCRTCRoomEventsListener listener);

    public abstract void unregisterRoomListener();

    public abstract void muteAllRemoteAudio(boolean mute);

    /** Sets a room attribute; message, if any, is the notice to the room (none is sent here). */
    public abstract void setRoomAttribute(String key, String value, MessageContent message, IRCRTCResultCallback callback);

    public abstract void deleteRoomAttributes(List<String> keys, MessageContent message, IRCRTCResultCallback callback);

    public abstract void getRoomAttributes(List<String> keys, IRCRTCResultDataCallback<Map<String, String>> callback);
}

/*
 * Stand-in for RongCloud's RTC media server, inside this process. It keeps the rooms: which users
 * are in each and what they publish. The app's client joins through RCRTCEngine; other users (the
 * peers a test plays) join and leave here, and the app's room hears of it through its room listener.
 */
package cn.rongcloud.rtc.engine;

import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoomConfig;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.center.RCRoomImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RTCRoomServer {
    private static final Map<String, Map<String, RCRTCRemoteUser>> sMembers = new HashMap<>();
    private static final Map<String, Map<String, String>> sAttributes = new HashMap<>();
    private static RCRoomImpl sLocalRoom;

    private RTCRoomServer() {
    }

    /** Another user joins the room and publishes its default audio stream, and video if asked. */
    public static RCRTCRemoteUser join(String roomId, String userId, boolean video) {
        RCRTCRemoteUser user = new RCRTCRemoteUser(userId);
        user.getStreams().add(new RCRTCInputStream(userId, RCRTCStream.DEFAULT_TAG, RCRTCMediaType.AUDIO));
        if (video) {
            user.getStreams().add(new RCRTCVideoInputStream(userId, RCRTCStream.DEFAULT_TAG));
        }
        RCRoomImpl localRoom;
        synchronized (RTCRoomServer.class) {
            members(roomId).put(userId, user);
            localRoom = localRoomOf(roomId);
        }
        if (localRoom != null) {
            localRoom.onMemberJoined(user);
        }
        return user;
    }

    /** Another user leaves the room. */
    public static void leave(String roomId, String userId) {
        RCRTCRemoteUser user;
        RCRoomImpl localRoom;
        synchronized (RTCRoomServer.class) {
            user = members(roomId).remove(userId);
            localRoom = localRoomOf(roomId);
        }
        if (user != null && localRoom != null) {
            localRoom.onMemberLeft(user);
        }
    }

    /** The users other than the app's that are in the room. */
    public static synchronized List<String> memberIds(String roomId) {
        return new ArrayList<>(members(roomId).keySet());
    }

    /** The room the app's client is in, or null. */
    public static synchronized RCRoomImpl localRoom() {
        return sLocalRoom;
    }

    static synchronized RCRoomImpl enter(String roomId, String localUserId, RCRTCRoomConfig config) {
        Map<String, String> attributes = sAttributes.get(roomId);
        if (attributes == null) {
            attributes = new ConcurrentHashMap<>();
            sAttributes.put(roomId, attributes);
        }
        List<RCRTCRemoteUser> present = new ArrayList<>(members(roomId).values());
        sLocalRoom = new RCRoomImpl(roomId, localUserId, config, present, attributes);
        return sLocalRoom;
    }

    static synchronized void exit() {
        if (sLocalRoom != null && members(sLocalRoom.getRoomId()).isEmpty()) {
            sAttributes.remove(sLocalRoom.getRoomId());
        }
        sLocalRoom = null;
    }

    private static Map<String, RCRTCRemoteUser> members(String roomId) {
        Map<String, RCRTCRemoteUser> members = sMembers.get(roomId);
        if (members == null) {
            members = new LinkedHashMap<>();
            sMembers.put(roomId, members);
        }
        return members;
    }

    private static RCRoomImpl localRoomOf(String roomId) {
        return sLocalRoom != null && sLocalRoom.getRoomId().equals(roomId) ? sLocalRoom : null;
    }
}

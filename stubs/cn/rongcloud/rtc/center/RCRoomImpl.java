/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): the room the local user joined. Its
 * remote users come from the in-process room server (engine.RTCRoomServer), which also tells it when
 * members join, publish and leave.
 */
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.RCRTCRoomConfig;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RCRoomImpl extends RCRTCRoom {
    private final String mRoomId;
    private final RCRTCRoomConfig mRoomConfig;
    private final RCRTCLocalUser mLocalUser;
    private final List<RCRTCRemoteUser> mRemoteUsers = new CopyOnWriteArrayList<>();
    private final Map<String, String> mAttributes;
    private volatile IRCRTCRoomEventsListener mListener;
    private volatile boolean mRemoteAudioMuted;

    public RCRoomImpl(String roomId, String localUserId, RCRTCRoomConfig config, List<RCRTCRemoteUser> members,
                      Map<String, String> attributes) {
        mRoomId = roomId;
        mRoomConfig = config;
        mLocalUser = new RCRTCLocalUser(localUserId, this);
        mRemoteUsers.addAll(members);
        mAttributes = attributes;
    }

    public RCRTCRoomConfig getRoomConfig() {
        return mRoomConfig;
    }

    @Override
    public String getRoomId() {
        return mRoomId;
    }

    @Override
    public RCRTCLocalUser getLocalUser() {
        return mLocalUser;
    }

    @Override
    public List<RCRTCRemoteUser> getRemoteUsers() {
        return new ArrayList<>(mRemoteUsers);
    }

    @Override
    public RCRTCRemoteUser getRemoteUser(String userId) {
        for (RCRTCRemoteUser user : mRemoteUsers) {
            if (user.getUserId().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    @Override
    public void registerRoomListener(IRCRTCRoomEventsListener listener) {
        mListener = listener;
    }

    @Override
    public void unregisterRoomListener() {
        mListener = null;
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
        // Only stores a flag that isRemoteAudioMuted reads back. Nothing is played in this stub,
        // while the SDK actually silences every remote audio stream.
        mRemoteAudioMuted = mute;
    }

    public boolean isRemoteAudioMuted() {
        return mRemoteAudioMuted;
    }

    @Override
    public void getRoomAttributes(List<String> keys, IRCRTCResultDataCallback<Map<String, String>> callback) {
        Map<String, String> result = new HashMap<>();
        for (String key : keys) {
            if (mAttributes.containsKey(key)) {
                result.put(key, mAttributes.get(key));
            }
        }
        callback.onSuccess(result);
    }

    @Override
    public void setRoomAttribute(String key, String value, MessageContent message, IRCRTCResultCallback callback) {
        // Stores the value only in this room's local map and calls back at once. The message
        // argument is ignored, while the SDK saves the attribute on the room server and can send
        // that message to the room.
        mAttributes.put(key, value);
        callback.onSuccess();
    }

    @Override
    public void deleteRoomAttributes(List<String> keys, MessageContent message, IRCRTCResultCallback callback) {
        for (String key : keys) {
            mAttributes.remove(key);
        }
        callback.onSuccess();
    }

    /** A member joined the room and published its streams. */
    public void onMemberJoined(RCRTCRemoteUser user) {
        mRemoteUsers.add(user);
        IRCRTCRoomEventsListener listener = mListener;
        if (listener != null) {
            listener.onRemoteUserJoined(user);
            if (!user.getStreams().isEmpty()) {
                listener.onRemoteUserPublishResource(user, new ArrayList<RCRTCInputStream>(user.getStreams()));
            }
        }
    }

    public void onMemberLeft(RCRTCRemoteUser user) {
        mRemoteUsers.remove(user);
        IRCRTCRoomEventsListener listener = mListener;
        if (listener != null) {
            if (!user.getStreams().isEmpty()) {
                listener.onRemoteUserUnpublishResource(user, new ArrayList<RCRTCInputStream>(user.getStreams()));
            }
            listener.onRemoteUserLeft(user);
        }
    }
}

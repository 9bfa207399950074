/*
 * Each callback reduces the RCRTCRemoteUser to its user id and passes the event to the
 * RCCallClientImpl given at construction. Membership changes become numbered messages. Stream
 * lists go to the listener wrapper, which is fetched from the client on every event.
 */
package cn.rongcloud.calllib.rtc;

import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.List;

/**
 * The call's RTC room events: users joining (20026) and leaving (20024) go to the state machine,
 * published and withdrawn streams to the call listener, which subscribes them.
 */
public class RoomEventsListenerWrapper extends IRCRTCRoomEventsListener {
    private final RCCallClientImpl mCallClient;

    public RoomEventsListenerWrapper(RCCallClientImpl callClient) {
        mCallClient = callClient;
    }

    @Override
    public void onRemoteUserJoined(RCRTCRemoteUser remoteUser) {
        // Only the user id leaves this listener, not the RCRTCRemoteUser object.
        mCallClient.sendMessage(20026, remoteUser.getUserId());
    }

    @Override
    public void onRemoteUserLeft(RCRTCRemoteUser remoteUser) {
        mCallClient.sendMessage(20024, remoteUser.getUserId());
    }

    @Override
    public void onRemoteUserPublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
        // getCallListenerWrapper is looked up per event, so whichever wrapper the client holds at
        // that moment gets the streams.
        mCallClient.getCallListenerWrapper().onRemoteUserPublishResource(remoteUser.getUserId(), streams);
    }

    @Override
    public void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams) {
        mCallClient.getCallListenerWrapper().onRemoteUserUnpublishResource(remoteUser.getUserId(), streams);
    }
}

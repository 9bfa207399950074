/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): the local member of the joined room. It
 * keeps what is published and subscribed; a stream can only be subscribed while its publisher is in
 * the room.
 */
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.base.RTCErrorCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RCRTCLocalUser {
    private final String mUserId;
    private final RCRTCRoom mRoom;
    private final List<RCRTCOutputStream> mPublished = new CopyOnWriteArrayList<>();
    private final List<RCRTCInputStream> mSubscribed = new CopyOnWriteArrayList<>();

    public RCRTCLocalUser(String userId, RCRTCRoom room) {
        mUserId = userId;
        mRoom = room;
    }

    public String getUserId() {
        return mUserId;
    }

    public List<RCRTCOutputStream> getStreams() {
        return Collections.unmodifiableList(new ArrayList<>(mPublished));
    }

    public List<RCRTCInputStream> getSubscribedStreams() {
        return Collections.unmodifiableList(new ArrayList<>(mSubscribed));
    }

    /**
     * Streams are only added to a local list here, and onSuccess runs at once on the calling
     * thread, so this never reports failure; the SDK's publish goes over the network, and its
     * callback can report failure.
     */
    public void publishStreams(List<? extends RCRTCOutputStream> streams, IRCRTCResultCallback callback) {
        for (RCRTCOutputStream stream : streams) {
            if (stream != null && !mPublished.contains(stream)) {
                mPublished.add(stream);
            }
        }
        success(callback);
    }

    public void unpublishStream(RCRTCOutputStream stream, IRCRTCResultCallback callback) {
        mPublished.remove(stream);
        success(callback);
    }

    public void unpublishStreams(List<RCRTCOutputStream> streams, IRCRTCResultCallback callback) {
        mPublished.removeAll(streams);
        success(callback);
    }

    public void subscribeStreams(List<? extends RCRTCInputStream> streams, IRCRTCResultCallback callback) {
        subscribeAndUnsubscribeStreams(streams, Collections.<RCRTCInputStream>emptyList(), callback);
    }

    public void unsubscribeStreams(List<? extends RCRTCInputStream> streams, IRCRTCResultCallback callback) {
        subscribeAndUnsubscribeStreams(Collections.<RCRTCInputStream>emptyList(), streams, callback);
    }

    public void subscribeAndUnsubscribeStreams(List<? extends RCRTCInputStream> subscribe,
                                               List<? extends RCRTCInputStream> unsubscribe,
                                               IRCRTCResultCallback callback) {
        for (RCRTCInputStream stream : subscribe) {
            RCRTCRemoteUser publisher = mRoom.getRemoteUser(stream.getUserId());
            if (publisher == null || !publisher.getStreams().contains(stream)) {
                if (callback != null) {
                    callback.onFailed(RTCErrorCode.RongRTCCodeParameterError);
                }
                return;
            }
        }
        mSubscribed.removeAll(unsubscribe);
        for (RCRTCInputStream stream : subscribe) {
            if (!mSubscribed.contains(stream)) {
                mSubscribed.add(stream);
            }
        }
        success(callback);
    }

    private static void success(IRCRTCResultCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}

/*
 * Retry work that joins the RTC room of a call. It builds the room settings from the call config
 * on every attempt.
 */
package cn.rongcloud.calllib.retry.work;

import cn.rongcloud.calllib.api.RCCallConfig;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.retry.api.RetryWork;
import cn.rongcloud.calllib.rtc.RTCManager;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.RCRTCRoomConfig;
import cn.rongcloud.rtc.base.RCRTCRoomType;

/** Joins the call's RTC room, which is named by the callId. */
public final class JoinRTCRoomWork extends RetryWork {
    private final String mCallId;
    private final RCCallConfig mCallConfig;
    private final IRCCallResultDataCallback<RCRTCRoom> mCallback;

    public JoinRTCRoomWork(String callId, RCCallConfig callConfig, IRCCallResultDataCallback<RCRTCRoom> callback) {
        mCallId = callId;
        mCallConfig = callConfig;
        mCallback = callback;
    }

    @Override
    protected void doWork(Attempt attempt) {
        // The config is built inside doWork, so each attempt reads the join type from mCallConfig
        // afresh. The room type is always CALL.
        RCRTCRoomConfig roomConfig = RCRTCRoomConfig.Builder.create()
                .setRoomType(RCRTCRoomType.CALL)
                .setJoinType(mCallConfig.getJoinType())
                .build();
        // The callId serves as the room id. mCallback, typed for the RCRTCRoom result, is passed
        // through relay with this attempt.
        RTCManager.getInstance().joinRoom(mCallId, roomConfig, relay(attempt, mCallback));
    }
}

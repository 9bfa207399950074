/*
 * Drives an accepted call into the RTC room. On entry it resets the call timestamps and queues a
 * retrying JoinRTCRoomWork. The work's callbacks post 10010 on success, or 10011 with an error
 * code on failure. handleMessage turns these into a move to the connected state, or into a
 * deferred hangup followed by a move to the disconnecting state. Remote-user join, leave and
 * status events that arrive while the join is pending are passed to the base-state handlers.
 */
package cn.rongcloud.calllib.states;

import android.os.Message;
import android.util.Log;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.RCCallConfig;
import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.calllib.retry.api.RetryClient;
import cn.rongcloud.calllib.retry.api.TimeIntervalStrategy;
import cn.rongcloud.calllib.retry.api.callback.IRetryListener;
import cn.rongcloud.calllib.retry.work.JoinRTCRoomWork;
import cn.rongcloud.calllib.rtc.RTCManager;
import cn.rongcloud.calllib.rtc.RoomEventsListenerWrapper;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.calllib.utils.CallTimeStampManager;
import cn.rongcloud.calllib.utils.CallUtils;
import cn.rongcloud.calllib.utils.CarrierPhoneTools;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.engine.MsgObjectWraper;

import java.util.ArrayList;

public class ConnectingState extends CallBaseState {

    private static final String TAG = "ConnectingState";

    /**
     * Server error codes that joinRTCRoomFailed checks to choose the end reason. RTC_ILLEGAL_STATE
     * is not tested there, so it falls through with every other unlisted code to JOIN_RTC_ERROR.
     */
    private static final int USER_IS_BLOCKED = 40021;
    private static final int RTC_ILLEGAL_STATE = 50007;
    private static final int REFUSE = 40032;
    private static final int NOT_OPEN_VOIP_ERROR = 40010;

    public ConnectingState(RCCallClientImpl engine) {
        super(engine);
    }

    @Override
    public void enter() {
        super.enter();
        CallTimeStampManager.getInstance().init();
        // The join runs asynchronously through RetryClient. Its outcome comes back to this state
        // only as the 10010 or 10011 messages handled below.
        joinRtcRoom(
                mCallClientImpl.mCallSession.getCallId(),
                mCallClientImpl.getCallConfig()
        );
    }

    @Override
    protected boolean handleMessage(Message message, MsgObjectWraper msgObject) {
        Log.i(TAG, "handleMessage: " + CallEvent.eventToString(message.what));
        CallReportUtil.libStatus("CallProcessLog",
                "state|event", this.getName(), CallEvent.eventToString(message.what));

        switch (message.what) {
            // Join succeeded. Remote audio is muted when isCarrierCall is true and unmuted when it
            // is false. The mute result is only reported and never holds up the rest of this case.
            case 10010:
                boolean isCarrierCall = CarrierPhoneTools.getInstance().isCarrierCall(mCallClientImpl.mApplicationContext);
                CallReportUtil.libTask("carrierPhone", "muteAllRemoteAudio", isCarrierCall);
                RTCManager.getInstance().muteAllRemoteAudio(isCarrierCall, new IRCCallResultCallback() {
                    @Override
                    public void onSuccess() {
                        CallReportUtil.libRes("carrierPhone", "muteAllRemoteAudio", "");
                    }

                    @Override
                    public void onFailed(CallErrorCode errorCode) {
                        CallReportUtil.libError("carrierPhone", "muteAllRemoteAudio|code", isCarrierCall, errorCode.getValue());
                    }
                });
                // The room listener is registered before onCallConnected and the user sync, so RTC
                // room events from this point on reach the wrapper.
                RoomEventsListenerWrapper roomEventsListenerWrapper = new RoomEventsListenerWrapper(mCallClientImpl);
                RTCManager.getInstance().registerRoomListener(roomEventsListenerWrapper);
                // 通知业务层呼叫已连接
                mCallClientImpl.getCallListenerWrapper().onCallConnected(mCallClientImpl.mCallSession);
                // 单人通话将已经在房间的人同步给CallSession,多人通话仅上报
                if (isPrivateChat()) {
                    for (RCRTCRemoteUser user : RCRTCEngine.getInstance().getRoom().getRemoteUsers()) {
                        receivedRtcUserJoin(user.getUserId());
                    }
                } else {
                    // Example: remote users a and b produce "a,b," with a trailing comma. Null
                    // entries are skipped here, while the private-chat loop above has no null
                    // check.
                    StringBuilder users = new StringBuilder();
                    for (RCRTCRemoteUser user : RCRTCEngine.getInstance().getRoom().getRemoteUsers()) {
                        if (user != null) {
                            String userId = user.getUserId();
                            users.append(userId).append(",");
                        }
                    }
                    CallReportUtil.libStatus("CallProcessLog", "remoteUsers", users.toString());
                }
                // The transition comes last, so the connected state starts with the session
                // already updated by receivedRtcUserJoin.
                transitionTo(mCallClientImpl.mConnectedState);
                break;

            case 10011:
                // getData() carries the int code that the join callback or the retry listener
                // passed to sendMessage(10011, ...).
                joinRTCRoomFailed(msgObject.getData());
                break;

            case 20026:
                receivedRtcUserJoin(msgObject.getData(0));
                break;

            case 20024:
                rtcUserLeft(msgObject.getData(0));
                break;
            case 10022:
                // 远端状态更新事件
                receivedRemoteUserStatusChange(msgObject.getData(0), msgObject.getData(1),
                        msgObject.getData(2), msgObject.getData(3),
                        msgObject.getData(4));
                break;
            // Unlisted events return false; handled ones fall out of the switch and return true.
            default:
                return false;
        }
        return true;
    }

    /**
     * Maps a raw join error to an end reason. For example, 40021 gives KICKED_BY_SERVER, 40032
     * gives OTHER_CLIENT_IN_RTC, 40010 keeps NONE, and 50007 or any other code gives
     * JOIN_RTC_ERROR.
     */
    private void joinRTCRoomFailed(int errorCode) {
        RCCallReason mappingErrorCode = RCCallReason.NONE;
        if (errorCode == NOT_OPEN_VOIP_ERROR) {
            mappingErrorCode = RCCallReason.NONE;
        } else if (errorCode == USER_IS_BLOCKED) {
            mappingErrorCode = RCCallReason.KICKED_BY_SERVER;
        } else if (errorCode == REFUSE) {
            mappingErrorCode = RCCallReason.OTHER_CLIENT_IN_RTC;
        } else {
            mappingErrorCode = RCCallReason.JOIN_RTC_ERROR;
        }
        hangupDueToFailureToJoinRoom(mappingErrorCode);
    }

    /**
     * Hands the hangup to the disconnecting state. The 20041 message carries the reason, callId
     * and clientCallId in that order. It is deferred before the transition, so that state receives
     * it once it is current.
     */
    public void hangupDueToFailureToJoinRoom(RCCallReason endCallReason) {
        String clientCallId = mCallClientImpl.mCallSession.getClientCallId();
        Message message = Message.obtain();
        message.what = 20041;
        ArrayList<Object> objects = new ArrayList<>(2);
        objects.add(endCallReason);
        objects.add(mCallClientImpl.mCallSession.getCallId());
        objects.add(clientCallId);
        message.obj = objects.toArray();
        mCallClientImpl.deferMessage(message);
        mCallClientImpl.transitionTo(mCallClientImpl.mDisconnectingState);
    }


    private void joinRtcRoom(final String callId, final RCCallConfig callConfig) {

        // Speaker routing is set from the call's media type before the join work is queued.
        CallUtils.speakerPreControl(callConfig.getMediaType());

        // A single join attempt reports success as 10010 and failure as 10011 with the numeric
        // error code.
        TimeIntervalStrategy strategy =
                TimeIntervalStrategy.Builder.create(new JoinRTCRoomWork(callId, callConfig, new IRCCallResultDataCallback<RCRTCRoom>() {
                    @Override
                    public void onSuccess(RCRTCRoom data) {
                        sendMessage(10010);
                    }

                    @Override
                    public void onFailed(CallErrorCode errorCode) {
                        sendMessage(10011, errorCode.getValue());
                    }
                }))
                        .setTag("JoinRTCRoomWork")
                        .setTimeInterval(CallUtils.retryTimeInterval())
                        .setRetryListener(new IRetryListener() {
                            // The retry listener posts the same 10011 event, using either the
                            // final result cast to CallErrorCode or EXECUTION_METHOD_INTERRUPTED.
                            // Failures from every path therefore end in joinRTCRoomFailed.
                            @Override
                            public void onComplete(Object result) {
                                sendMessage(10011, ((CallErrorCode) result).getValue());
                            }

                            @Override
                            public void onInterrupt() {
                                sendMessage(10011, CallErrorCode.EXECUTION_METHOD_INTERRUPTED.getValue());
                            }
                        })
                        .build();
        RetryClient.getInstance().enqueue(strategy);
    }


    @Override
    public String getName() {
        return TAG;
    }
}

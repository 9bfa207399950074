/*
 * Handles a call received by this device before it is answered. Entering cancels pending retry
 * work that is not long-term, starts ringing and a timeout timer keyed by callId, and records the
 * local start time. Accept and join requests run as work whose results come back as events.
 * Success (10020, 10028) updates the secret-chat config and moves to the connecting state, and
 * failure (10025, 10029) goes to onAcceptCallFailed. A timeout (10042) signals MISSED, and a
 * busy-line request (10008) defers a message; both then move to the disconnecting state.
 */
package cn.rongcloud.calllib.states;

import android.os.Message;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.RCCallUserSessionStatus;
import cn.rongcloud.calllib.api.callback.IRCCallFailedCallback;
import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.calllib.retry.api.RetryClient;
import cn.rongcloud.calllib.retry.api.TimeIntervalStrategy;
import cn.rongcloud.calllib.retry.api.callback.IRetryListener;
import cn.rongcloud.calllib.retry.work.JoinCallWork;
import cn.rongcloud.calllib.rtc.RTCManager;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.calllib.utils.CallTimeStampManager;
import cn.rongcloud.calllib.utils.CallUtils;
import cn.rongcloud.calllib.utils.TimerUtils;
import cn.rongcloud.calllib.utils.lifecy.CallEventLifecycleUtils;
import cn.rongcloud.rtc.engine.MsgObjectWraper;

import java.util.ArrayList;

public class IncomingState extends CallBaseState {

    private static final String TAG = "IncomingState";

    public IncomingState(RCCallClientImpl engine) {
        super(engine);
    }

    @Override
    public void enter() {
        super.enter();
        CallEventLifecycleUtils.getInstance().onIncomingStateEnter();
        RetryClient.getInstance().cancelNonLongTermRetentionWork();

        String callId = mCallClientImpl.mCallSession.getCallId();

        ringCall(callId);

        // The timer is keyed by callId. The timeout and busy-line handlers cancel it with the same
        // id before leaving this state.
        TimerUtils.getInstance().startTimer(mCallClientImpl, callId);
        CallTimeStampManager.getInstance().init();
        mCallClientImpl.mCallSession.setStartCallLocalTime(System.currentTimeMillis());
    }

    @Override
    protected boolean handleMessage(Message message, MsgObjectWraper msgObject) {
        CallReportUtil.libStatus("CallProcessLog",
                "state|event", this.getName(), CallEvent.eventToString(message.what));

        switch (message.what) {
            case 10003:
                // Payload order is callId, mediaType, then the result callback, matching the
                // accept request that posted 10003.
                String callId = msgObject.getData(0);
                String mediaType = msgObject.getData(1);
                final IRCCallResultCallback callResultCallback = msgObject.getData(2);
                acceptCallGeneralMethod(callId, mediaType, callResultCallback);
                break;

            case 10022:
                // 远端状态更新事件
                receivedRemoteUserStatusChange(msgObject.getData(0), msgObject.getData(1),
                        msgObject.getData(2), msgObject.getData(3),
                        msgObject.getData(4));
                break;

            case 10005:
                joinCallGeneralMethod(msgObject.getData(0), msgObject.getData(1));
                break;

            case 10008:
                // Payload order is callId, then the result callback, which
                // sysStatusUpBusyLineRinging forwards to the disconnecting state.
                sysStatusUpBusyLineRinging(msgObject.getData(0), msgObject.getData(1));
                break;

            case 10020:
                // Accept succeeded. The session is updated first, then the secret-chat config, and
                // then the move to connecting, whose enter starts the RTC room join.
                acceptSuccessWitoutTransitionTo(msgObject.getData());
                CallUtils.updateRCConfigSecretChat(
                        mCallClientImpl.mCallSession,
                        mCallClientImpl.getCallConfig(),
                        "acceptCallSuccess"
                );
                // 状态切换
                mCallClientImpl.transitionTo(mCallClientImpl.mConnectingState);
                break;

            case 10028:
                // Join path succeeded. The callback carried in the event is notified first, then
                // the same config update and transition as after an accept are applied.
                onSuccessCallback(msgObject.getData(0));
                CallUtils.updateRCConfigSecretChat(
                        mCallClientImpl.mCallSession,
                        mCallClientImpl.getCallConfig(),
                        "incomingJoinCallSuccess"
                );
                // 状态切换
                mCallClientImpl.transitionTo(mCallClientImpl.mConnectingState);
                break;

            // 10029 falls through to 10025, so join and accept failures share onAcceptCallFailed
            // with the payload (error code, callback).
            case 10029:

            case 10025:
                onAcceptCallFailed(msgObject.getData(0), msgObject.getData(1));
                break;

            case 10042:
                // Timeout while ringing. The timer is cancelled, the MISSED status is signalled,
                // and the state is left with reason MISSED.
                TimerUtils.getInstance().cancelTimer(mCallClientImpl.mCallSession.getCallId());
                sendTimeoutSignaling(mCallClientImpl.mCallSession.getCallId(), RCCallUserSessionStatus.MISSED);
                //状态切换到 DisconnectingState
                timeOutTransitionToDisconnectingState(mCallClientImpl.mCallSession.getCallId(), RCCallReason.MISSED);
                break;

            case 10010:
                // An RTC room join success that reaches this not-yet-answered state is undone by
                // leaving the room with a null callback.
                RTCManager.getInstance().leaveRoom(null);
                break;
            default:
                return false;
        }
        return true;
    }


    /**
     * Busy-line handling. After the timeout is cancelled, message 20056 with callId and callback
     * is deferred before the transition, so the disconnecting state processes it.
     */
    private void sysStatusUpBusyLineRinging(String callId, IRCCallResultCallback callResultCallback) {
        //取消超时
        TimerUtils.getInstance().cancelTimer(callId);
        Message message = Message.obtain();
        message.what = 20056;
        ArrayList<Object> objects = new ArrayList<>(2);
        objects.add(callId);
        objects.add(callResultCallback);
        message.obj = objects.toArray();
        mCallClientImpl.deferMessage(message);
        mCallClientImpl.transitionTo(mCallClientImpl.mDisconnectingState); //切换currentState到Disconnecting
    }

    /**
     * 加入呼叫方法的普通处理流程,失败时自动重试
     */
    private void joinCallInternal(final String callId, final IRCCallResultCallback resultCallback) {
        CallReportUtil.libTask("joinCall", "callId", callId);
        // 预连接RTC
        RTCManager.getInstance().preconnectMediaServer();
        TimeIntervalStrategy strategy = TimeIntervalStrategy.Builder.create(new JoinCallWork(callId, new IRCCallResultDataCallback<String>() {

            @Override
            public void onSuccess(String message) {
                CallReportUtil.libRes("joinCall", "callId", callId);
                sendMessage(10028, resultCallback);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                CallReportUtil.libError("joinCall", "callId|code", callId, errorCode);
                sendMessage(10029, errorCode, resultCallback);
            }
        }))
                .setTag("JoinCallWork")
                .setTimeInterval(CallUtils.retryTimeInterval())
                .setRetryListener(new IRetryListener() {
                    @Override
                    public void onComplete(Object result) {
                        // The retry listener casts its final result to CallErrorCode, so the work
                        // must report failures with that type. An interruption maps to
                        // EXECUTION_METHOD_INTERRUPTED.
                        CallReportUtil.libError("joinCall", "callId|code", callId, ((CallErrorCode) result).getValue());
                        sendMessage(10029, (CallErrorCode) result, resultCallback);
                    }

                    @Override
                    public void onInterrupt() {
                        sendMessage(10029, CallErrorCode.EXECUTION_METHOD_INTERRUPTED, resultCallback);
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

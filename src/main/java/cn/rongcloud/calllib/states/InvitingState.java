/*
 * Holds an outgoing call while the callee has not answered. Group calls go straight to the
 * connecting state on entry, while other calls start a timeout timer keyed by callId. In both
 * cases the timestamp manager is reset and the local start time is recorded. While waiting, the
 * state forwards remote status changes and leaves any RTC room joined early. On timeout it signals
 * NO_ANSWER and moves to the disconnecting state.
 */
package cn.rongcloud.calllib.states;

import android.os.Message;

import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.RCCallType;
import cn.rongcloud.calllib.api.RCCallUserSessionStatus;
import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.calllib.rtc.RTCManager;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.calllib.utils.CallTimeStampManager;
import cn.rongcloud.calllib.utils.TimerUtils;
import cn.rongcloud.rtc.engine.MsgObjectWraper;

public class InvitingState extends CallBaseState {

    private static final String TAG = "InvitingState";

    public InvitingState(RCCallClientImpl engine) {
        super(engine);
    }

    @Override
    public void enter() {
        super.enter();
        // The transition is requested inside enter, yet the timestamp reset and start time below
        // still run for group calls, which get no timer.
        if (mCallClientImpl.mCallSession.getCallType() == RCCallType.GROUP) {
            mCallClientImpl.transitionTo(mCallClientImpl.mConnectingState);
        } else {
            TimerUtils.getInstance().startTimer(mCallClientImpl, mCallClientImpl.mCallSession.getCallId());
        }
        CallTimeStampManager.getInstance().init();
        mCallClientImpl.mCallSession.setStartCallLocalTime(System.currentTimeMillis());
    }

    @Override
    protected boolean handleMessage(Message message, MsgObjectWraper msgObject) {
        CallReportUtil.libStatus("CallProcessLog",
                "state|event", this.getName(), CallEvent.eventToString(message.what));

        switch (message.what) {
            case 10010:
                // A room join success reaching this state is undone by leaving the room with a
                // null callback.
                RTCManager.getInstance().leaveRoom(null);
                break;
            case 10022:
                // 远端状态更新事件
                receivedRemoteUserStatusChange(msgObject.getData(0), msgObject.getData(1),
                        msgObject.getData(2), msgObject.getData(3),
                        msgObject.getData(4));
                break;

            case 10042:
                // Example: an unanswered private call whose timer fires has that timer cancelled,
                // sends NO_ANSWER signalling, and ends with reason NO_ANSWER.
                String callId = mCallClientImpl.mCallSession.getCallId();
                TimerUtils.getInstance().cancelTimer(callId);
                sendTimeoutSignaling(callId, RCCallUserSessionStatus.NO_ANSWER);
                //状态切换到 DisconnectingState
                timeOutTransitionToDisconnectingState(mCallClientImpl.mCallSession.getCallId(), RCCallReason.NO_ANSWER);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public String getName() {
        return TAG;
    }
}

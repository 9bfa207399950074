package cn.rongcloud.calllib.states;

import android.os.Message;

import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.RCCallSessionStatus;
import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;
import cn.rongcloud.calllib.impl.CallSessionImpl;
import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.calllib.rtc.RTCManager;
import cn.rongcloud.calllib.utils.CallExtension;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.calllib.utils.CallUtils;
import cn.rongcloud.calllib.utils.TimerUtils;
import cn.rongcloud.rtc.engine.MsgObjectWraper;

/**
 * The call is ending. Each way in comes with its message, deferred before the move here: this
 * user hung up (10035), the call timed out (10033), RTC kicked the user (10034), the other user
 * left the room (10036), the room could not be joined (20041), another user ended the call
 * (20054) or accepting failed as the call had ended (20036). The others hear of it (unless they
 * ended it), the room is left, the app is told why, and the client goes back to idle.
 */
public class DisconnectingState extends CallBaseState {

    private static final String TAG = "DisconnectingState";

    public DisconnectingState(RCCallClientImpl engine) {
        super(engine);
    }

    @Override
    protected boolean handleMessage(Message message, MsgObjectWraper msgObject) {
        CallReportUtil.libStatus("CallProcessLog", "state|event", getName(), CallEvent.eventToString(message.what));
        switch (message.what) {
            case 10035: {
                RCCallReason reason = msgObject.getData(2);
                sendHangup(reason, msgObject.<CallExtension>getData(3));
                IRCCallResultCallback callback = msgObject.getData(1);
                onSuccessCallback(callback);
                disconnect(reason, true);
                break;
            }
            case 10033:
                disconnect(msgObject.<RCCallReason>getData(1), false);
                break;
            case 10034:
                sendHangup(msgObject.<RCCallReason>getData(1), null);
                disconnect(msgObject.<RCCallReason>getData(1), false);
                break;
            case 10036:
                sendHangup(RCCallReason.ENDED, null);
                disconnect(msgObject.<RCCallReason>getData(0), false);
                break;
            case 20041:
                sendHangup(msgObject.<RCCallReason>getData(0), null);
                disconnect(msgObject.<RCCallReason>getData(0), false);
                break;
            case 20054:
                disconnect(msgObject.<RCCallReason>getData(0), false);
                break;
            case 20036:
                onFailedCallback(msgObject.getData(0), msgObject.getData(2));
                disconnect(msgObject.<RCCallReason>getData(1), false);
                break;
            default:
                return false;
        }
        return true;
    }

    /** Tells the call's other users that this user left; it survives the move to idle. */
    private void sendHangup(RCCallReason reason, CallExtension extension) {
        CallSessionImpl session = mCallClientImpl.mCallSession;
        if (session != null) {
            CallUtils.retryHangupWork(CallUtils.randomUUID(), session.getCallId(), reason, "HangupCallWork", extension);
        }
    }

    private void disconnect(RCCallReason reason, boolean selfHangup) {
        CallSessionImpl session = mCallClientImpl.mCallSession;
        if (session != null) {
            TimerUtils.getInstance().cancelTimer(session.getCallId());
            session.setCallSessionStatus(RCCallSessionStatus.ENDED);
            session.setEnCallLocalTime(System.currentTimeMillis());
            session.setSelfHangup(selfHangup);
        }
        if (RTCManager.getInstance().needLeaveRoom()) {
            RTCManager.getInstance().unregisterRoomListener();
            RTCManager.getInstance().leaveRoom(null);
        }
        mCallClientImpl.mConnectedState.setStartTime(0);
        onCallDisconnected(session, reason);
        mCallClientImpl.setCallSession(null);
        transitionTo(mCallClientImpl.mIdleState);
    }

    @Override
    public String getName() {
        return TAG;
    }
}

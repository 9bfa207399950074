package cn.rongcloud.calllib.states;

import android.os.Message;

import cn.rongcloud.calllib.api.RCCallSessionStatus;
import cn.rongcloud.calllib.impl.CallSessionImpl;
import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.calllib.utils.TimerUtils;
import cn.rongcloud.calllib.utils.lifecy.CallEventLifecycleUtils;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.engine.MsgObjectWraper;

/**
 * The call is up: this user is in its RTC room. Users joining and leaving the room or changing
 * status are followed here (in a private call the other user leaving ends it), media type changes
 * are passed on, and a second call coming in waits beside this one until answered or timed out.
 */
public class ConnectedState extends CallBaseState {

    private static final String TAG = "ConnectedState";

    /** When this user's side of the call connected, in milliseconds; 0 before. */
    private volatile long mStartTime;

    public ConnectedState(RCCallClientImpl engine) {
        super(engine);
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    @Override
    public void enter() {
        super.enter();
        CallSessionImpl session = mCallClientImpl.mCallSession;
        session.setCallSessionStatus(RCCallSessionStatus.ON_CALL);
        session.setActiveCallLocalTime(System.currentTimeMillis());
        CallEventLifecycleUtils.getInstance().onJoinRoomCompleted(session.getCallId());
    }

    @Override
    protected boolean handleMessage(Message message, MsgObjectWraper msgObject) {
        CallReportUtil.libStatus("CallProcessLog", "state|event", getName(), CallEvent.eventToString(message.what));
        switch (message.what) {
            case 10022:
                receivedRemoteUserStatusChange(msgObject.getData(0), msgObject.getData(1), msgObject.getData(2),
                        msgObject.getData(3), msgObject.getData(4));
                break;
            case 20026:
                receivedRtcUserJoin(msgObject.getData(0));
                break;
            case 20024:
                rtcUserLeft(msgObject.getData(0));
                break;
            case 10019:
                receivedCallWhileBusy(msgObject);
                break;
            case 10042:
                timeOut(msgObject.getData());
                break;
            case 10039:
                mCallClientImpl.onMediaChangeRequested(msgObject.getData(1), msgObject.getData(0), msgObject.<Integer>getData(2));
                mCallClientImpl.getCallListenerWrapper().onRequestChangeMediaType(msgObject.getData(1),
                        msgObject.getData(0), mediaType(msgObject));
                break;
            case 10040:
                mediaTypeChanged(msgObject);
                break;
            case 10041:
                mCallClientImpl.onMediaChangeAnswered(msgObject.getData(1));
                mCallClientImpl.getCallListenerWrapper().onRefuseChangeMediaType(msgObject.getData(1),
                        msgObject.getData(0), mediaType(msgObject));
                break;
            case 10037:
                mCallClientImpl.onMediaChangeAnswered(msgObject.getData(1));
                mCallClientImpl.getCallListenerWrapper().onCancelChangeMediaType(msgObject.getData(1),
                        msgObject.getData(0), mediaType(msgObject));
                break;
            case 10065:
                mCallClientImpl.onMediaChangeAnswered(msgObject.getData(1));
                mCallClientImpl.getCallListenerWrapper().onChangeMediaTypeTimeout(msgObject.getData(1),
                        msgObject.getData(0), mediaType(msgObject));
                break;
            default:
                return false;
        }
        return true;
    }

    /** Another call while this one is up: it waits, ringing, until answered, declined or timed out. */
    private void receivedCallWhileBusy(MsgObjectWraper msgObject) {
        CallSessionImpl callSession = new CallSessionImpl(msgObject, 0L, 0L, System.currentTimeMillis(), 0L, 0L, false);
        mCallClientImpl.setTemporaryCallSession(callSession.getCallId(), callSession);
        onReceivedCall(callSession, msgObject.getData(5));
        ringCall(callSession.getCallId());
        TimerUtils.getInstance().startTimer(mCallClientImpl, callSession.getCallId());
    }

    /** Payload: promoterId, transactionId, media type, callId. */
    private static RCRTCMediaType mediaType(MsgObjectWraper msgObject) {
        return RCRTCMediaType.getMediaType(msgObject.<Integer>getData(2));
    }

    /** The change was accepted: the call and its room switch to the new media type. */
    private void mediaTypeChanged(MsgObjectWraper msgObject) {
        RCRTCMediaType mediaType = mediaType(msgObject);
        mCallClientImpl.onMediaChangeAnswered(msgObject.getData(1));
        mCallClientImpl.mCallSession.setMediaType(mediaType);
        mCallClientImpl.setCallSession(mCallClientImpl.mCallSession);
        mCallClientImpl.getCallListenerWrapper().onServerAllowMediaChange(msgObject.getData(1), msgObject.getData(0),
                mediaType);
    }

    @Override
    public String getName() {
        return TAG;
    }
}

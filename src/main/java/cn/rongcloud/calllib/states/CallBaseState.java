/*
 * Shared base for the call states of the call client's state machine. processMessage first offers
 * each message to a common handler, which covers call-status pushes, other-client changes,
 * abnormal-call cleanup and record read status; anything it declines goes to the subclass's
 * handleMessage. The protected helpers update the current call session in mCallClientImpl, or the
 * temporary session it keeps for another call ID, and then notify the listener wrappers. Each move
 * toward disconnecting packs its arguments into an Object array on a Message, defers it, then
 * transitions, so the disconnecting state gets the payload in the element order built here.
 * Accept, join, ring, timeout and abnormal-call cleanup run as retrying works on RetryClient;
 * accept, join and cleanup results come back as messages through sendMessage.
 */
package cn.rongcloud.calllib.states;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.RCCallSessionStatus;
import cn.rongcloud.calllib.api.RCCallType;
import cn.rongcloud.calllib.api.RCCallUser;
import cn.rongcloud.calllib.api.RCCallUserSessionStatus;
import cn.rongcloud.calllib.api.RCRecord;
import cn.rongcloud.calllib.api.RCUserVersionSupportInfo;
import cn.rongcloud.calllib.api.callback.IRCCallFailedCallback;
import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.im.IMManager;
import cn.rongcloud.calllib.impl.CallSessionImpl;
import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.calllib.impl.RCCallUserImpl;
import cn.rongcloud.calllib.impl.RCUserVersionSupportInfoImpl;
import cn.rongcloud.calllib.retry.api.RetryClient;
import cn.rongcloud.calllib.retry.api.TimeIntervalStrategy;
import cn.rongcloud.calllib.retry.api.callback.IRetryListener;
import cn.rongcloud.calllib.retry.work.AcceptCallWork;
import cn.rongcloud.calllib.retry.work.EndUserAbnormalCallsWork;
import cn.rongcloud.calllib.retry.work.JoinCallWork;
import cn.rongcloud.calllib.retry.work.RingCallWork;
import cn.rongcloud.calllib.retry.work.TimeoutWork;
import cn.rongcloud.calllib.rtc.RTCManager;
import cn.rongcloud.calllib.signal.GroupCallExtraManager;
import cn.rongcloud.calllib.utils.CallExtension;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.calllib.utils.CallTimeStampManager;
import cn.rongcloud.calllib.utils.CallUtils;
import cn.rongcloud.calllib.utils.CarrierPhoneTools;
import cn.rongcloud.calllib.utils.SharedPreferencesUtils;
import cn.rongcloud.calllib.utils.TimerUtils;
import cn.rongcloud.rtc.engine.MsgObjectWraper;

import io.rong.imlib.IMLibRTCClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class CallBaseState extends AbstractBaseState {

    /**
     * Returned by getName, which processMessage writes into the process log next to the event
     * name.
     */
    private static final String TAG = "CallBaseState";

    public CallBaseState(RCCallClientImpl callClientImpl) {
        super(callClientImpl);
    }

    /**
     * RTC踢人时状态转换
     *
     * @param callId callId
     * @param reason 结束原因
     */
    protected void rtcKickActionTransitionToDisconnectingState(String callId, RCCallReason reason) {
        // Payload is [callId, reason]; the receiving state reads it by index, so this order must
        // stay in step with that reader.
        Message msg = Message.obtain();
        msg.what = 10034;
        List<Object> listData = new ArrayList<>(2);
        listData.add(callId);
        listData.add(reason);
        // noinspection ToArrayCallWithZeroLengthArrayArgument
        msg.obj = listData.toArray();
        // Deferred before transitionTo so the message is held for mDisconnectingState instead of
        // being handled by the current state.
        mCallClientImpl.deferMessage(msg);
        mCallClientImpl.transitionTo(mCallClientImpl.mDisconnectingState);
    }

    /**
     * 挂断操作状态转换
     *
     * @param callId              CallID
     * @param endCallReason       CallReason
     * @param callExtension       CallExtension
     * @param iRCCallResultCallback IRCCallResultCallback
     */
    protected void hangupActionTransitionToDisconnectingState(String callId, RCCallReason endCallReason, CallExtension callExtension, IRCCallResultCallback iRCCallResultCallback) {
        // Payload is [callId, callback, reason, extension], a different order from the kick and
        // timeout variants. The callback travels with the message so the disconnecting state can
        // answer the hangup request.
        Message msg = Message.obtain();
        msg.what = 10035;
        List<Object> listData = new ArrayList<>(3);
        listData.add(callId);
        listData.add(iRCCallResultCallback);
        listData.add(endCallReason);
        listData.add(callExtension);
        // noinspection ToArrayCallWithZeroLengthArrayArgument
        msg.obj = listData.toArray();
        mCallClientImpl.deferMessage(msg);
        mCallClientImpl.transitionTo(mCallClientImpl.mDisconnectingState);
    }

    /**
     * 通话超时操作
     *
     * @param callId CallId
     * @param reason CallReason
     */
    protected void timeOutTransitionToDisconnectingState(String callId, RCCallReason reason) {
        // Same [callId, reason] layout as the kick transition but under its own message code, so
        // the disconnecting state can tell a timeout from an RTC kick.
        Message msg = Message.obtain();
        msg.what = 10033;
        List<Object> listData = new ArrayList<>(2);
        listData.add(callId);
        listData.add(reason);
        // noinspection ToArrayCallWithZeroLengthArrayArgument
        msg.obj = listData.toArray();
        mCallClientImpl.deferMessage(msg);
        mCallClientImpl.transitionTo(mCallClientImpl.mDisconnectingState);
    }

    /**
     * 接收到挂断信令进行状态迁移
     *
     * @param fromUserId fromUserId
     * @param callReason callReason
     */
    protected void receiveHangupMsgTransitionToDisconnectingState(String fromUserId, RCCallReason callReason) {
        // Unlike the other transitions, the reason comes first here: the payload is [reason,
        // fromUserId]. rtcUserLeft also uses this path for a private call.
        Message msg = Message.obtain();
        msg.what = 10036;
        List<Object> listData = new ArrayList<>(2);
        listData.add(callReason);
        listData.add(fromUserId);
        // noinspection ToArrayCallWithZeroLengthArrayArgument
        msg.obj = listData.toArray();
        mCallClientImpl.deferMessage(msg);
        mCallClientImpl.transitionTo(mCallClientImpl.mDisconnectingState);
    }

    @Override
    protected boolean processMessage(Message msg, MsgObjectWraper mMsgObject) {
        // Common messages are handled the same way in every state. The state/event pair is
        // reported only when one of them is consumed, so subclass-handled messages are not logged
        // here.
        if (commonMessage(msg, mMsgObject)) {
            CallReportUtil.libStatus("CallProcessLog", "state|event", getName(), CallEvent.eventToString(msg.what));
            return true;
        }
        // Messages the common handler declined go to the subclass with a wrapper built from
        // msg.obj.
        return handleMessage(msg, new MsgObjectWraper(msg.obj));
    }

    /**
     * 处理通用消息
     *
     * @param msg     message
     * @param msgData Object loadData
     * @return true:消费完毕,false:未消费 由子类进行消费
     */
    private boolean commonMessage(Message msg, MsgObjectWraper msgData) {
        // Returns true only for the listed codes; any other code falls to default and returns
        // false, leaving it to the subclass.
        switch (msg.what) {
            case 10017:
                // Payload order is [callId, session status int, server start time long, user
                // session status int]; these casts fail if a sender changes the types.
                receivedCallStatusChange((String) msgData.getData(0), (Integer) msgData.getData(1), (Long) msgData.getData(2), (Integer) msgData.getData(3));
                break;
            case 10015:
                String otherClientCallId = (String) msgData.getData(0);
                // Changes from another client are forwarded only when they concern a call other
                // than the one this client is running.
                if (!isCurrentCallSession(otherClientCallId)) {
                    mCallClientImpl.getReceivedCallListenerWrapper().onReceivedOtherClientCallChange(otherClientCallId, RCCallSessionStatus.getCallSessionStatus((Integer) msgData.getData(1)), (RCCallUser) msgData.getData(2));
                }
                break;
            case 20050:
                // Payload is [allDevice, callback]; the cleanup's success comes back later as the
                // next code below.
                endUserAbnormalCalls((Boolean) msgData.getData(0), (IRCCallResultCallback) msgData.getData(1));
                break;
            case 20051:
                // Posted by the retry work in endUserAbnormalCalls once the request succeeds. The
                // callback is answered first, then the stored list of unfinished call IDs is
                // deleted.
                onSuccessCallback((IRCCallResultCallback) msgData.getData());
                CallReportUtil.libStatus("endUserAbnormalCalls", "desc", "remove");
                // 清除数据
                String key = CallUtils.getDidNotEndTheCallNormallyKey();
                SharedPreferencesUtils.getInstance().remove(key);
                break;
            case 20060:
                mCallClientImpl.getCallRecordEventListener().onCallRecordReadStatus((String) msgData.getData(0), (String) msgData.getData(1));
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * 单次呼叫状态改变
     * @param callId            callId
     * @param anInt             通话状态值
     * @param longStamp         服务端开始时间
     * @param userSessionStatus 当前用户状态值
     */
    private void receivedCallStatusChange(String callId, int anInt, long longStamp, int userSessionStatus) {
        // For the current call, an ON_CALL status also records the server start time, both on the
        // session and in CallTimeStampManager along with mCallTimer's global time difference. For
        // any other call ID only the temporary session's status is set; if no temporary session
        // exists, the push is dropped.
        RCCallSessionStatus rcCallSessionStatus = RCCallSessionStatus.getCallSessionStatus(anInt);
        if (isCurrentCallSession(callId)) {
            Log.e("getCallTimeInfo2","receivedCallStatusChange->status: "+anInt + " ,startTime : " + longStamp + " currentCallStatus: " + mCallClientImpl.mCallSession.getCallSessionStatus().name() + " ,currentUserSessionStatus: " + userSessionStatus);
            // 需要记录接通时间
            if (rcCallSessionStatus == RCCallSessionStatus.ON_CALL) {
                mCallClientImpl.mCallSession.setCallServerStartTime(longStamp);
                CallTimeStampManager.getInstance().setCallStartTime(callId, longStamp, mCallClientImpl.mCallTimer.getGlobalTimeDifference(), userSessionStatus);
            }
            mCallClientImpl.mCallSession.setCallSessionStatus(rcCallSessionStatus);
        } else {
            CallSessionImpl temporaryCallSession = mCallClientImpl.getTemporaryCallSession(callId, "receivedCallStatusChange");
            if (temporaryCallSession != null) {
                temporaryCallSession.setCallSessionStatus(rcCallSessionStatus);
            }

        }
    }
    /**
     * 接通时内部错误失败回调
     *
     * @param errorCode           错误code
     * @param iRCCallFailedCallback 回调
     */
    protected void onAcceptCallFailed(final CallErrorCode errorCode, final IRCCallFailedCallback iRCCallFailedCallback) {
        // On the other path the callback is answered here, before going idle. On the 41010 path it
        // is not answered here: it travels as the third element of [errorCode, ENDED, callback]
        // for the disconnecting state to answer.
        if (errorCode.getValue() == 41010) {
            // 41010: 以 ENDED 作为结束原因进入断开状态
            Message msg = Message.obtain();
            msg.what = 20036;
            List<Object> listData = new ArrayList<>(2);
            listData.add(errorCode);
            listData.add(RCCallReason.ENDED);
            listData.add(iRCCallFailedCallback);
            // noinspection ToArrayCallWithZeroLengthArrayArgument
            msg.obj = listData.toArray();
            mCallClientImpl.deferMessage(msg);
            mCallClientImpl.transitionTo(mCallClientImpl.mDisconnectingState);
        } else {
            onFailedCallback(errorCode, iRCCallFailedCallback);
            // 退到空闲状态
            mCallClientImpl.transitionTo(mCallClientImpl.mIdleState);
        }
    }

    protected void receivedCallRecords(RCRecord rcCallRecord) {
        mCallClientImpl.getReceivedCallListenerWrapper().onReceivedCallRecords(rcCallRecord);
    }

    protected boolean isPrivateChat() {
        // Reads mCallSession without a null check, so it may only be called while a current call
        // session exists.
        return mCallClientImpl.mCallSession.getCallType() == RCCallType.PRIVATE;
    }

    /**
     * rtc 回调用户断开处理
     */
    protected void rtcUserLeft(String userId) {
        // Every RTC leave is recorded as IDLE with reason IDLE. Example: a user at ON_CALL leaves,
        // is set to IDLE, and the listener gets IDLE plus the reason whose value matches IDLE's; a
        // second leave callback then finds IDLE and returns early. ENDED gets the same early
        // return, so a user who already hung up by signalling is not reported again.
        RCCallUserSessionStatus endUserSessionStatus = RCCallUserSessionStatus.IDLE;
        String callId = mCallClientImpl.mCallSession.getCallId();
        RCCallUserSessionStatus userSessionStatus = getUserSessionStatus(callId, userId);
        CallReportUtil.libStatus("CallProcessLog", "userId|userCurrentStatus|desc", userId, userSessionStatus.name(), "rtcUserLeft()");
        if (userSessionStatus == endUserSessionStatus || userSessionStatus == RCCallUserSessionStatus.ENDED) {
            CallReportUtil.libError("CallProcessLog", "callId|userId|userCurrentStatus|desc", callId, userId, userSessionStatus.name(), "rtcUserLeft().User exits the call, ignoring duplicate callbacks");
            return;
        }
        updateUserInfo(callId, userId, endUserSessionStatus, RCCallReason.IDLE);
        RCCallReason usCallReason = RCCallReason.valueOf(endUserSessionStatus.getValue());
        // The listener is called whether or not updateUserInfo reported a change, with an empty
        // extra.
        mCallClientImpl.getCallListenerWrapper().onRemoteUserStatusChange(callId, userId, endUserSessionStatus, usCallReason, "");

        // 单聊下对方离开即进入断开状态
        if (isPrivateChat()) {
            // In a private call the only peer is gone, so the call ends as though that user had
            // sent a hangup with reason ENDED.
            receiveHangupMsgTransitionToDisconnectingState(userId, RCCallReason.ENDED);
        }
    }

    public RCCallUserSessionStatus getUserSessionStatus(String callId, String userID) {
        // NONE is returned when the call ID matches neither the current session nor a temporary
        // session.
        RCCallUserSessionStatus userSessionStatus = RCCallUserSessionStatus.NONE;
        if (isCurrentCallSession(callId)) {
            userSessionStatus = mCallClientImpl.mCallSession.getUserSessionStatus(userID);
        } else {
            CallSessionImpl callSession = mCallClientImpl.getTemporaryCallSession(callId, "getUserSessionStatus");
            if (callSession != null) {
                userSessionStatus = callSession.getUserSessionStatus(userID);
            }
        }
        return userSessionStatus;
    }

    protected boolean updateUserInfo(String callId, String userId, RCCallUserSessionStatus userSessionStatus, RCCallReason endCallReason) {
        boolean notifyCallUserChange = false;
        if (isCurrentCallSession(callId)) {
            // On CONNECTING the connected-state clock is started only if it is not yet set (zero
            // or less), but every ON_CALL restamps it. This applies only to the current call,
            // never to temporary sessions.
            if ((mCallClientImpl.mConnectedState.getStartTime() <= 0 && userSessionStatus == RCCallUserSessionStatus.CONNECTING)
                    || (userSessionStatus == RCCallUserSessionStatus.ON_CALL)) {
                mCallClientImpl.mConnectedState.setStartTime(System.currentTimeMillis());
            }

            // The session decides whether anything changed; callers use that flag to skip
            // duplicate listener notifications. With no matching session the result is false.
            notifyCallUserChange = mCallClientImpl.mCallSession.updateUserInfo(userId, userSessionStatus, endCallReason);
        } else {
            CallSessionImpl callSession = mCallClientImpl.getTemporaryCallSession(callId, "updateUserInfo");
            if (callSession != null) {
                notifyCallUserChange = callSession.updateUserInfo(userId, userSessionStatus, endCallReason);
            }
        }

        return notifyCallUserChange;
    }

    /**
     * true:忽略收到的人
     *
     * @param fromUserId fromUserId
     */
    protected boolean ignoreCallUser(String fromUserId) {
        String callingUserId = mCallClientImpl.mCallSession.getCallingUserId();
        // Only private calls ignore anyone: there a message from the calling user returns true,
        // and in group calls this always returns false.
        if (isPrivateChat() && TextUtils.equals(fromUserId, mCallClientImpl.mCallSession.getCallingUserId())) {
            CallReportUtil.libStatus("CallProcessLog", "userId|callingUserId|desc", fromUserId, callingUserId, "1v1.ignore calling user");
            return true;
        }
        return false;
    }

    /**
     * rtc 服务不可用
     *
     * @return true:rtc不可用
     */
    protected boolean rtcServiceNotAvailable() {
        String voIPInfo = IMLibRTCClient.getInstance().getVoIPInfo();
        CallReportUtil.libStatus("VoIPInfo", "info", voIPInfo);
        // TextUtils.isEmpty treats both null and "" as missing, so either counts as RTC being
        // unavailable.
        if (TextUtils.isEmpty(voIPInfo)) {
            return true;
        }
        return false;
    }

    protected List<RCUserVersionSupportInfo> parseUserSupportListData(JSONObject jsonObject) {
        List<RCUserVersionSupportInfo> userVersionSupportInfoList = new ArrayList<>();
        if (jsonObject == null) {
            CallReportUtil.libError("startCall", "desc", "parseUserSupportListData().JsonObject is empty");
            return userVersionSupportInfoList;
        }
        // Each key of the object is a user ID and its value is that user's supported version.
        // names() gives null for an object with no keys, which yields an empty list just like a
        // null object.
        JSONArray jsonArray = jsonObject.names();
        if (jsonArray == null) {
            CallReportUtil.libError("startCall", "desc", "parseUserSupportListData().JSONArray is empty");
            return userVersionSupportInfoList;
        }
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            String userId = jsonArray.optString(i);
            // optInt gives 0 when the value is missing or not a number. Example: {"u1":3,"u2":"x"}
            // yields (u1,3) and (u2,0), in the order names() returns them.
            int userSupportVersion = jsonObject.optInt(jsonArray.optString(i));
            userVersionSupportInfoList.add(new RCUserVersionSupportInfoImpl(userId, userSupportVersion));
        }
        return userVersionSupportInfoList;
    }

    protected List<RCCallUser> parseBusyUserListData(JSONArray userArrayJson) {
        List<RCCallUser> rcCallUsers = new ArrayList<>();
        // Null or empty input gives an empty list, never null.
        if (userArrayJson == null || userArrayJson.length() == 0) {
            return rcCallUsers;
        }
        JSONObject jsonObject;
        for (int i = 0; i < userArrayJson.length(); i++) {
            // Elements that are not JSON objects are skipped; a missing userId becomes an empty
            // string.
            jsonObject = userArrayJson.optJSONObject(i);
            if (jsonObject != null) {
                String userId = jsonObject.optString("userId");
                // A missing sessionStatus becomes -1. The same integer feeds both the user status
                // and the reason conversions, so each busy user's reason mirrors its status value.
                int sessionStatus = jsonObject.optInt("sessionStatus", -1);
                RCCallUserSessionStatus userSessionStatus = RCCallUserSessionStatus.getCallUserSessionStatus(sessionStatus);
                RCCallReason rcCallReason = RCCallReason.valueOf(sessionStatus);
                rcCallUsers.add(new RCCallUserImpl(userId, userSessionStatus, rcCallReason, null));
            }
        }
        return rcCallUsers;
    }

    protected void onReceivedCall(CallSessionImpl callSession, String extra) {
        // The call ID is saved before the app is notified; onCallDisconnected removes it again.
        CallUtils.saveCallId(callSession.getCallId());
        mCallClientImpl.getReceivedCallListenerWrapper().onReceivedCall(callSession, extra);
    }

    protected void onCallDisconnected(CallSessionImpl callSession, RCCallReason endCallReason) {
        // A null session still produces an onCallDisconnected notification; only the ID removal
        // and the temporary-slot reset are skipped.
        if (callSession != null) {
            CallUtils.deleteCallId(callSession.getCallId());
        }
        // The listener receives what CallUtils.copyCallSession returns. The temporary slot for
        // that call ID is cleared afterwards, so callers cannot reach that session through
        // mCallClientImpl once this returns.
        mCallClientImpl.getCallListenerWrapper().onCallDisconnected(CallUtils.copyCallSession(callSession), endCallReason);
        if (callSession != null) {
            mCallClientImpl.setTemporaryCallSession(callSession.getCallId(), null);
        }
    }

    protected boolean isCurrentCallSession(String callId) {
        // False whenever no current session exists, so callers fall back to the temporary-session
        // lookup.
        if (mCallClientImpl.mCallSession != null &&
                TextUtils.equals(callId, mCallClientImpl.mCallSession.getCallId())) {
            return true;
        }
        return false;
    }

    /**
     * 异常处理
     *
     * @param allDevice            allDevice
     * @param endUserAbnormalCalls 回调
     */
    @SuppressWarnings("Duplicates")
    private void endUserAbnormalCalls(boolean allDevice, IRCCallResultCallback endUserAbnormalCalls) {

        // The stored value is read as a JSON array of call ID strings. The call now in progress is
        // left out so this cleanup does not end it. If parsing fails partway, the IDs read before
        // the error are still used.
        String key = CallUtils.getDidNotEndTheCallNormallyKey();
        String didNotEndTheCallNormally = SharedPreferencesUtils.getInstance().getString(key);

        List<String> didNotEndTheCallNormallyList = new ArrayList<>();
        CallReportUtil.libTask("endUserAbnormalCalls", "key|value|allDevice", key, didNotEndTheCallNormally, allDevice);
        String currentCallId = mCallClientImpl.mCallSession != null ? mCallClientImpl.mCallSession.getCallId() : "";
        if (!TextUtils.isEmpty(didNotEndTheCallNormally)) {
            try {
                JSONArray endTheCallJsonArray = new JSONArray(didNotEndTheCallNormally);
                for (int i = 0; i < endTheCallJsonArray.length(); i++) {
                    String callId = endTheCallJsonArray.getString(i);
                    if (TextUtils.equals(currentCallId, callId)) {
                        CallReportUtil.libError("endUserAbnormalCalls", "desc", "currentCallId");
                    } else {
                        didNotEndTheCallNormallyList.add(callId);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // An empty list is reported to the caller as success; PARAMETER_ERROR is only logged.
        if (didNotEndTheCallNormallyList.size() == 0) {
            CallReportUtil.libError("endUserAbnormalCalls", "code", CallErrorCode.PARAMETER_ERROR.getValue());
            onSuccessCallback(endUserAbnormalCalls);
            return;
        }

        TimeIntervalStrategy request = TimeIntervalStrategy.Builder.create(new EndUserAbnormalCallsWork(didNotEndTheCallNormallyList, new IRCCallResultCallback() {

            @Override
            public void onSuccess() {
                CallReportUtil.libRes("endUserAbnormalCalls", "", "");
                // Success is routed back through the state machine as 20051, where commonMessage
                // answers the callback and deletes the stored list.
                sendMessage(20051, endUserAbnormalCalls);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                CallReportUtil.libError("endUserAbnormalCalls", "code", errorCode.getValue());
                // Failures are answered directly from the retry callbacks instead of through a
                // message.
                onFailedCallback(errorCode, endUserAbnormalCalls);
            }
        }))
                .setTag("EndUserAbnormalCallsWork")
                .setTimeInterval(CallUtils.retryTimeInterval())
                .setRetryListener(new IRetryListener() {

                    @Override
                    public void onComplete(Object lastError) {
                        // lastError is cast to CallErrorCode, so the retry client must pass that
                        // type here.
                        CallErrorCode errorCode = (CallErrorCode) lastError;
                        onFailedCallback(errorCode, endUserAbnormalCalls);
                    }

                    @Override
                    public void onInterrupt() {
                        onFailedCallback(CallErrorCode.EXECUTION_METHOD_INTERRUPTED, endUserAbnormalCalls);
                    }
                })
                .build();

        RetryClient.getInstance().enqueue(request);
    }

    /**
     * 远端用户状态变化处理
     *
     * @param callId           callId
     * @param userId           userId
     * @param userStatus       用户状态值
     * @param endCallReason    endCallReason
     * @param containsYourself 是否包含自己
     */
    protected void receivedRemoteUserStatusChange(String callId, String userId, int userStatus, RCCallReason endCallReason, boolean containsYourself) {
        RCCallUserSessionStatus rcCallUserSessionStatus = RCCallUserSessionStatus.getCallUserSessionStatus(userStatus);
        CallReportUtil.libStatus("CallProcessLog", "callId|userId|userStatus|endCallReason|containsYourself|desc", callId, userId, rcCallUserSessionStatus.name(), endCallReason.name(), containsYourself, "receivedRemoteUserStatusChange");
        // ON_PHONE_ENDED is kept only when this user's recorded reason is ON_PHONE; otherwise it
        // becomes the reason whose value equals userStatus. The recorded reason comes from the
        // current session or, for other call IDs, the temporary one; with neither, the reason
        // stays as received.
        if (endCallReason == RCCallReason.ON_PHONE_ENDED) {
            if (isCurrentCallSession(callId)) {
                if (mCallClientImpl.getCurrentCallSession().getReason(userId) != RCCallReason.ON_PHONE) {
                    endCallReason = RCCallReason.valueOf(userStatus);
                }
            } else {
                CallSessionImpl temporaryCallSession = mCallClientImpl.getTemporaryCallSession(callId, "receivedRemoteUserStatusChange.ON_PHONE");
                if (temporaryCallSession != null && temporaryCallSession.getReason(userId) != RCCallReason.ON_PHONE) {
                    endCallReason = RCCallReason.valueOf(userStatus);
                }
            }
        }

        AbstractBaseState currState = getCurrentState();
        // True when the caller of a private call, still in the inviting state, hears that the
        // callee is connecting or on call.
        boolean isPrivateInviting = isCurrentCallSession(callId)
                && mCallClientImpl.mCallSession.getCallType() == RCCallType.PRIVATE
                && currState == mCallClientImpl.mInvitingState
                && (rcCallUserSessionStatus == RCCallUserSessionStatus.CONNECTING || rcCallUserSessionStatus == RCCallUserSessionStatus.ON_CALL);

        if (isPrivateInviting) { // 单呼主叫处理
            // In this case the listener is notified even if updateUserInfo reports no change, the
            // timer for the call is cancelled, and the machine moves to mConnectingState.
            updateUserInfo(callId, userId, rcCallUserSessionStatus, endCallReason);
            TimerUtils.getInstance().cancelTimer(callId);
            String extra = GroupCallExtraManager.getInstance().getExtra(callId, userId, rcCallUserSessionStatus, endCallReason);
            mCallClientImpl.getCallListenerWrapper().onRemoteUserStatusChange(callId, userId, rcCallUserSessionStatus, endCallReason, extra);
            transitionTo(mCallClientImpl.mConnectingState);
        } else {
            // Every other case notifies only when the stored user info actually changed, which
            // filters out repeated status pushes.
            boolean isChanged = updateUserInfo(callId, userId, rcCallUserSessionStatus, endCallReason);
            if (isChanged) {
                String extra = GroupCallExtraManager.getInstance().getExtra(callId, userId, rcCallUserSessionStatus, endCallReason);
                mCallClientImpl.getCallListenerWrapper().onRemoteUserStatusChange(callId, userId, rcCallUserSessionStatus, endCallReason, extra);
            }
        }

        if (!containsYourself) { // 是对方能主动离会时，处理要比updateUserInfo靠后
            // The session status is checked only after updateUserInfo, because updating this user
            // can be what leaves the session ended.
            if (isCurrentCallSession(callId) && mCallClientImpl.mCallSession.getCallSessionStatus() == RCCallSessionStatus.ENDED) {
                TimerUtils.getInstance().cancelTimer(callId);
                receivedCallingUserEnded(callId, CallUtils.convertCallReason(endCallReason));
            } else {
                // Reached both for another call ID and for the current call when it has not ended.
                // An ended temporary session is reported disconnected; with no temporary session,
                // only an error is logged.
                CallSessionImpl temporaryCallSession = mCallClientImpl.getTemporaryCallSession(callId, "receivedRemoteUserStatusChange.containsYourself");
                if (temporaryCallSession != null) {
                    if (CallUtils.callEnded(temporaryCallSession.getCallSessionStatus())) {
                        TimerUtils.getInstance().cancelTimer(callId);
                        // 注意 onCallDisconnected 会设置 mTemporaryCallSession 为 null
                        onCallDisconnected(temporaryCallSession, CallUtils.convertCallReason(endCallReason));
                    }
                } else {
                    // 该情况偶现 意味着 callId 没有对应的 callSession
                    CallReportUtil.libError("CallProcessLog", "callId|desc", callId, "receivedRemoteUserStatusChange().invalid callId");
                }
            }
        }
    }

    private void receivedCallingUserEnded(String callId, RCCallReason rcCallReasonEnum) {
        // For the current call, the reason is deferred as the only payload element and the machine
        // moves to disconnecting. For any other call ID, only a temporary session, if one exists,
        // is reported disconnected.
        TimerUtils.getInstance().cancelTimer(callId);
        if (isCurrentCallSession(callId)) {
            Message message = Message.obtain();
            message.what = 20054;
            List<Object> listData = new ArrayList<>(1);
            listData.add(rcCallReasonEnum);
            // noinspection ToArrayCallWithZeroLengthArrayArgument
            message.obj = listData.toArray();
            mCallClientImpl.deferMessage(message);
            mCallClientImpl.transitionTo(mCallClientImpl.mDisconnectingState);
        } else {
            CallSessionImpl temporaryCallSession = mCallClientImpl.getTemporaryCallSession(callId, "receivedCallingUserEnded");
            if (temporaryCallSession != null) {
                onCallDisconnected(temporaryCallSession, rcCallReasonEnum);
            }
        }
    }

    /**
     * RTC 回调用户加入处理
     */
    protected void receivedRtcUserJoin(String userId) {
        // Requires a current call session; an RTC join is always taken to mean the user is on the
        // call.
        String callId = mCallClientImpl.mCallSession.getCallId();
        RCCallUserSessionStatus rcCallUserSessionOnCall = RCCallUserSessionStatus.ON_CALL;
        RCCallReason reason = RCCallReason.ON_CALL;
        RCCallUserSessionStatus userSessionStatus = mCallClientImpl.mCallSession.getUserSessionStatus(userId);
        CallReportUtil.libStatus("CallProcessLog", "userId|userStatus|desc", userId, userSessionStatus.name(), "receivedRtcUserJoin()");

        // If the user is already ON_CALL, the join was already recorded, so no second notification
        // is sent.
        if (userSessionStatus == RCCallUserSessionStatus.ON_CALL) return;

        // Setting ON_CALL through updateUserInfo also restamps the connected-state start time.
        updateUserInfo(callId, userId, rcCallUserSessionOnCall, reason);
        mCallClientImpl.getCallListenerWrapper().onRemoteUserStatusChange(callId, userId, rcCallUserSessionOnCall, reason, "");
    }

    /**
     * 轮询发送消息
     */
    protected void sendTimeoutSignaling(String callId, RCCallUserSessionStatus sessionStatus) {
        // Outcomes of the timeout signaling are only logged; nothing is reported to a caller or to
        // the state machine.
        CallReportUtil.libTask("timeout", "callId|userSessionStatus", callId, sessionStatus.name());
        TimeIntervalStrategy request = TimeIntervalStrategy.Builder.create(new TimeoutWork(callId, sessionStatus, new IRCCallResultDataCallback<String>() {

            @Override
            public void onSuccess(String data) {
                CallReportUtil.libRes("timeout", "callId", callId);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                CallReportUtil.libError("timeout", "callId|code", callId, errorCode.getValue());
            }
        }))
                .setTag("TimeoutWork")
                .setTimeInterval(CallUtils.retryTimeInterval())
                .setRetryListener(new IRetryListener() {

                    @Override
                    public void onComplete(Object lastError) {
                        CallErrorCode errorCode = (CallErrorCode) lastError;
                        CallReportUtil.libError("timeout", "callId|code", callId, errorCode.getValue());
                    }

                    @Override
                    public void onInterrupt() {
                        CallErrorCode errorCode = CallErrorCode.EXECUTION_METHOD_INTERRUPTED;
                        CallReportUtil.libError("timeout", "callId|code", callId, errorCode.getValue());
                    }
                })
                .build();
        // Unlike the other works in this class, this one is enqueued on a new thread named
        // callEndTaskThread instead of through enqueue.
        RetryClient.getInstance().enqueueOnNewThread(request, "callEndTaskThread", true);
    }

    protected void acceptCallGeneralMethod(String commandCallId, String extra, IRCCallResultCallback iRCCallResultCallback) {
        // 移除超时定时器
        TimerUtils.getInstance().cancelTimer(commandCallId);
        // 判断RTC服务是否可用
        if (rtcServiceNotAvailable()) {
            // RTC is checked before any request is sent: without it the caller gets
            // ENGINE_NOT_FOUND and the machine returns to idle, so no accept request goes out.
            TimerUtils.getInstance().cancelTimer(commandCallId);
            onFailedCallback(CallErrorCode.ENGINE_NOT_FOUND, iRCCallResultCallback);
            // 退到空闲状态
            mCallClientImpl.transitionTo(mCallClientImpl.mIdleState);
            return;
        }
        // 预连接媒体服务器
        RTCManager.getInstance().preconnectMediaServer();

        TimeIntervalStrategy request = TimeIntervalStrategy.Builder.create(new AcceptCallWork(commandCallId, extra, new IRCCallResultDataCallback<String>() {

            @Override
            public void onSuccess(String callId) {
                // On success the connected-state clock starts and the result comes back as 10020.
                // Failures, exhausted retries and interruptions all come back as 10025 with the
                // error code and callback, so whichever state is current decides what to do.
                mCallClientImpl.mConnectedState.setStartTime(System.currentTimeMillis());
                sendMessage(10020, iRCCallResultCallback);
            }

            @Override
            public void onFailed(CallErrorCode callErrorCode) {
                sendMessage(10025, callErrorCode, iRCCallResultCallback);
            }
        }))
                .setTag("IncomingAcceptCallWork")
                .setTimeInterval(CallUtils.retryTimeInterval())
                .setRetryListener(new IRetryListener() {

                    @Override
                    public void onComplete(Object lastError) {
                        CallErrorCode errorCode = (CallErrorCode) lastError;
                        sendMessage(10025, errorCode, iRCCallResultCallback);
                    }

                    @Override
                    public void onInterrupt() {
                        CallErrorCode errorCode = CallErrorCode.EXECUTION_METHOD_INTERRUPTED;
                        sendMessage(10025, errorCode, iRCCallResultCallback);
                    }
                })
                .build();
        RetryClient.getInstance().enqueue(request);
    }

    protected void joinCallGeneralMethod(String commandCallId, IRCCallResultCallback iRCCallResultCallback) {

        // 移除超时定时器
        TimerUtils.getInstance().cancelTimer(commandCallId);
        // Same flow as acceptCallGeneralMethod, but with no RTC availability check and no
        // start-time stamp. Success comes back as 10028 and every failure path as 10029.
        CallReportUtil.libTask("joinCall", "callId", commandCallId);

        // 预连接媒体服务器
        RTCManager.getInstance().preconnectMediaServer();

        TimeIntervalStrategy request = TimeIntervalStrategy.Builder.create(new JoinCallWork(commandCallId, new IRCCallResultDataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                CallReportUtil.libRes("joinCall", "callId", commandCallId);
                sendMessage(10028, iRCCallResultCallback);
            }

            @Override
            public void onFailed(CallErrorCode callErrorCode) {
                CallReportUtil.libError("joinCall", "callId|code", commandCallId, callErrorCode);
                sendMessage(10029, callErrorCode, iRCCallResultCallback);
            }
        }))
                .setTag("JoinCallWork")
                .setTimeInterval(CallUtils.retryTimeInterval())
                .setRetryListener(new IRetryListener() {

                    @Override
                    public void onComplete(Object lastError) {
                        CallErrorCode errorCode = (CallErrorCode) lastError;
                        CallReportUtil.libError("joinCall", "callId|code", commandCallId, errorCode.getValue());
                        sendMessage(10029, errorCode, iRCCallResultCallback);
                    }

                    @Override
                    public void onInterrupt() {
                        sendMessage(10029, CallErrorCode.EXECUTION_METHOD_INTERRUPTED, iRCCallResultCallback);
                    }
                })
                .build();
        RetryClient.getInstance().enqueue(request);
    }

    /**
     * 接听成功不转换状态
     *
     * @param callResultCallback IRCCallResultCallback
     */
    protected void acceptSuccessWitoutTransitionTo(IRCCallResultCallback callResultCallback) {
        // 接听后上报运营商电话状态
        CarrierPhoneTools.getInstance().reportCarrierPhoneStatus(mCallClientImpl.mApplicationContext,
                mCallClientImpl.mCallSession.getCallId());
        // Answered after the carrier phone status is reported for the current call ID, with no
        // state transition; mCallSession must be set.
        onSuccessCallback(callResultCallback);
    }

    protected void blockCall(RCCallClientImpl rcCallClient, MsgObjectWraper msgData) {
        // Payload is [fromUserId, user session status]. ON_CALL or CONNECTING from another client
        // raises an other-client-accept event, the listed end statuses post 20049 with the sender,
        // and any other status does nothing.
        String fromUserId = (String) msgData.getData(0);
        RCCallUserSessionStatus rcCallUserSessionStatus = (RCCallUserSessionStatus) msgData.getData(1);
        String currentUserId = IMManager.getInstance().getCurrentUserId();
        switch (rcCallUserSessionStatus) {
            case ON_CALL:
            case CONNECTING:
                CallUtils.sendReceiveOtherClientAcceptEvent(rcCallClient, fromUserId, currentUserId);
                break;
            case ENDED:
            case NO_ANSWER:
            case MISSED:
            case CANCELED:
            case DECLINED:
            case ERROR:
            case IDLE:
                sendMessage(20049, fromUserId);
            default:
        }
    }

    protected void updateCallSession(RCCallClientImpl rcCallClient, MsgObjectWraper msgData) {
        // Builds a new session from the message payload, passing the current time and zeros for
        // the other numbers, and installs it as the current session in place of any previous one.
        CallSessionImpl callSession = new CallSessionImpl(msgData, 0, 0, System.currentTimeMillis(), 0, 0, false);
        CallReportUtil.libTask("updateCallSession", "callId", callSession.getCallId());
        rcCallClient.setCallSession(callSession);
    }

    /**
     * 发送 ringCall 请求
     *
     * @param callId callId
     */
    protected void ringCall(String callId) {
        // Success and every failure path are only logged; nothing waits on the result.
        CallReportUtil.libTask("ringCall", "callId", callId);
        TimeIntervalStrategy request = TimeIntervalStrategy.Builder.create(new RingCallWork(callId, new IRCCallResultDataCallback<String>() {

            @Override
            public void onSuccess(String data) {
                CallReportUtil.libRes("ringCall", "callId", callId);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                CallReportUtil.libError("ringCall", "callId|code", callId, errorCode.getValue());
            }
        }))
                .setTag("RingCallWork")
                .setTimeInterval(CallUtils.retryTimeInterval())
                .setRetryListener(new IRetryListener() {

                    @Override
                    public void onComplete(Object lastError) {
                        CallErrorCode errorCode = (CallErrorCode) lastError;
                        CallReportUtil.libError("ringCall", "callId|code", callId, errorCode.getValue());
                    }

                    @Override
                    public void onInterrupt() {
                        CallReportUtil.libError("ringCall", "callId|code", callId, CallErrorCode.EXECUTION_METHOD_INTERRUPTED.getValue());
                    }
                })
                .build();
        RetryClient.getInstance().enqueue(request);
    }

    protected void timeOut(String commandCallId) {
        // 被叫方未接听，超时未应答
        try {
            // Handles an unanswered call held as a temporary session; if there is none for this
            // ID, it only logs and returns. The app is told MISSED before the timeout signal is
            // queued.
            TimerUtils.getInstance().cancelTimer(commandCallId);
            CallSessionImpl callSession = mCallClientImpl.getTemporaryCallSession(commandCallId, "timeOut");
            if (callSession == null) {
                CallReportUtil.libWarn("CallProcessLog", "desc|callId", "ConnectedState#timeOut().temporaryCallSession is empty", commandCallId);
                return;
            }
            // 被叫方 超时未应答
            RCCallUserSessionStatus sessionStatus = RCCallUserSessionStatus.MISSED;
            // 通知业务侧通话结束
            onCallDisconnected(callSession, RCCallReason.MISSED);
            // 发送超时信令
            sendTimeoutSignaling(callSession.getCallId(), sessionStatus);
            // 清空临时CallSession 必须
            mCallClientImpl.setTemporaryCallSession(callSession.getCallId(), null);
        } catch (Exception e) {
            // Any exception is caught and logged here, so it does not propagate to the caller.
            CallReportUtil.libError("CallProcessLog", "desc", "CallBaseState#timeOut().exception:" + e.getMessage());
        }
    }

    /**
     * 处理子类消息
     *
     * @param msg         message
     * @param msgObjectEx Object loadData
     * @return true:消费完毕,false:未消费 由子类进行消费
     */
    protected abstract boolean handleMessage(Message msg, MsgObjectWraper msgObjectEx);

    @Override
    public String getName() {
        return TAG;
    }
}

/*
 * Runs the call library as a singleton state machine. The constructor registers eight states and
 * starts in idle; accept, joinCall, cleanCurrentUserCallSession and custom messages become
 * numbered messages handled by whichever state is current, while startCall, hangup and the media
 * type changes post work onto the machine's handler and decide there. The current call lives in
 * mCallSession, calls arriving beside it sit in mTemporaryCallSessions by call id, and a pending
 * media type change in mPendingMediaChange. Signals go out through CallSignalManager and CallUtils
 * retry work, streams through RTCManager, and every result or event for the app is reposted
 * through mMainHandler.
 */
package cn.rongcloud.calllib.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.RCCallConfig;
import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.RCCallSessionStatus;
import cn.rongcloud.calllib.api.RCCallType;
import cn.rongcloud.calllib.api.RCCallUser;
import cn.rongcloud.calllib.api.RCCallUserSessionStatus;
import cn.rongcloud.calllib.api.RCRTCRongCallSession;
import cn.rongcloud.calllib.api.RCSecretChat;
import cn.rongcloud.calllib.api.RCTargetInfo;
import cn.rongcloud.calllib.api.RCTargetType;
import cn.rongcloud.calllib.api.RCUserVersionSupportInfo;
import cn.rongcloud.calllib.api.callback.IRCCallFailedCallback;
import cn.rongcloud.calllib.api.callback.IRCCallListener;
import cn.rongcloud.calllib.api.callback.IRCCallReceivedListener;
import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.api.callback.IRCInviteCallResultDataCallback;
import cn.rongcloud.calllib.api.callback.IRCStartCallResultDataCallback;
import cn.rongcloud.calllib.im.IMManager;
import cn.rongcloud.calllib.rtc.RTCManager;
import cn.rongcloud.calllib.signal.CallSignalManager;
import cn.rongcloud.calllib.states.AbstractBaseState;
import cn.rongcloud.calllib.states.AbstractCallEngineImpl;
import cn.rongcloud.calllib.states.CallIdleState;
import cn.rongcloud.calllib.states.CallPushConnectingState;
import cn.rongcloud.calllib.states.CallPushInComingState;
import cn.rongcloud.calllib.states.ConnectedState;
import cn.rongcloud.calllib.states.ConnectingState;
import cn.rongcloud.calllib.states.DisconnectingState;
import cn.rongcloud.calllib.states.IncomingState;
import cn.rongcloud.calllib.states.InvitingState;
import cn.rongcloud.calllib.utils.CallDurationManager;
import cn.rongcloud.calllib.utils.CallExtension;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.calllib.utils.CallUtils;
import cn.rongcloud.calllib.utils.RCCallTimer;
import cn.rongcloud.calllib.utils.SharedPreferencesUtils;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;

import io.rong.imlib.IMLibRTCClient;
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The call library's client: it owns the state machine (idle, inviting, incoming, connecting,
 * connected, disconnecting and the push states), the current call and the calls waiting beside it.
 * Requests that the states handle go in as messages; starting, hanging up and media changes are
 * decided here on the machine's thread. Every result and event reaches the app on the main thread.
 */
public final class RCCallClientImpl extends AbstractCallEngineImpl {

    /**
     * null until initCall runs.
     */
    public Context mApplicationContext;
    /** The current call; null while idle. */
    public volatile CallSessionImpl mCallSession;
    public final RCCallTimer mCallTimer = new RCCallTimer();

    /**
     * Each state gets this client in its constructor; code here compares getCurrentState() with
     * these fields by identity to decide what a request may do.
     */
    public final CallIdleState mIdleState;
    public final InvitingState mInvitingState;
    public final IncomingState mIncomingState;
    public final ConnectingState mConnectingState;
    public final ConnectedState mConnectedState;
    public final DisconnectingState mDisconnectingState;
    public final CallPushInComingState mPushInComingState;
    public final CallPushConnectingState mPushConnectingState;

    /**
     * Every callback and listener event leaves through this handler, so the app sees them on the
     * main thread in the order they were posted.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Built once; setCallSession casts it to CallConfigImpl to follow the current call's media
     * type.
     */
    private final RCCallConfig mCallConfig = RCCallConfig.Builder.create().build();
    /**
     * Calls that came in while another was current, keyed by call id. ConcurrentHashMap rejects
     * null keys, which is why the accessors return early on null and hangup swaps a null id for an
     * empty string.
     */
    private final Map<String, CallSessionImpl> mTemporaryCallSessions = new ConcurrentHashMap<>();
    /**
     * Given the main handler, like the other listener paths that post to it.
     */
    private final CallRecordEventListenerImpl mCallRecordEventListener = new CallRecordEventListenerImpl(mMainHandler);
    /**
     * Volatile because apps may set the listeners from any thread while the wrappers read them on
     * the main thread.
     */
    private volatile IRCCallListener mCallListener;
    private volatile IRCCallReceivedListener mReceivedCallListener;
    /** The media type change waiting for an answer: transactionId, promoterId, media type. */
    private volatile String[] mPendingMediaChange;

    /**
     * Holder idiom: the instance is made on the first getInstance call, and class initialization
     * makes that creation happen once even under concurrent calls.
     */
    private static class Holder {
        static RCCallClientImpl instance = new RCCallClientImpl();
    }

    public static RCCallClientImpl getInstance() {
        return Holder.instance;
    }

    /**
     * States are built, registered and idle is made the initial state before start() runs, so the
     * machine begins with all eight in place.
     */
    private RCCallClientImpl() {
        mIdleState = new CallIdleState(this);
        mInvitingState = new InvitingState(this);
        mIncomingState = new IncomingState(this);
        mConnectingState = new ConnectingState(this);
        mConnectedState = new ConnectedState(this);
        mDisconnectingState = new DisconnectingState(this);
        mPushInComingState = new CallPushInComingState(this);
        mPushConnectingState = new CallPushConnectingState(this);
        addState(mIdleState);
        addState(mInvitingState);
        addState(mIncomingState);
        addState(mConnectingState);
        addState(mConnectedState);
        addState(mDisconnectingState);
        addState(mPushInComingState);
        addState(mPushConnectingState);
        setInitialState(mIdleState);
        start();
    }

    /** Called when the IM client starts (the IM extension module's onCreate). */
    public void initCall(Context context) {
        // Keeps the application context, not the given one, so an Activity passed in is not held
        // for the life of the singleton.
        mApplicationContext = context.getApplicationContext();
        SharedPreferencesUtils.getInstance().init(mApplicationContext);
        IMManager.getInstance().init(mApplicationContext);
        CallDurationManager.getInstance().init(this);
        // Called again on every CONNECTED status in onIMConnectChanged.
        CallSignalManager.getInstance().init(this);
    }

    /**
     * On connect the signal listener is registered again; losing the user (kicked, signed out,
     * blocked) ends the current call with that reason.
     */
    public void onIMConnectChanged(ConnectionStatus status) {
        // Logged before the null check so a null status still shows up in the log as "null".
        CallReportUtil.libStatus("CallProcessLog", "connectionStatus", status == null ? "null" : status.name());
        if (status == null) {
            return;
        }
        switch (status) {
            case CONNECTED:
                CallSignalManager.getInstance().init(this);
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                // Another device logging in ends the call with OTHER_CLIENT_LOGIN (2007).
                endCurrentCall(RCCallReason.OTHER_CLIENT_LOGIN);
                break;
            case SIGN_OUT:
                endCurrentCall(RCCallReason.LOGOUT);
                break;
            case CONN_USER_BLOCKED:
                endCurrentCall(RCCallReason.KICKED_BY_SERVER);
                break;
            // Every other status leaves the current call running.
            default:
                break;
        }
    }

    /**
     * Shared config whose media type follows the last session set through setCallSession.
     */
    public RCCallConfig getCallConfig() {
        return mCallConfig;
    }

    @Override
    public CallSessionImpl getCurrentCallSession() {
        return mCallSession;
    }

    /** The call's media type also becomes the RTC room's. */
    public void setCallSession(CallSessionImpl callSession) {
        // Clearing to null leaves the config holding the previous call's media type.
        mCallSession = callSession;
        if (callSession != null) {
            ((CallConfigImpl) mCallConfig).setMediaType(callSession.getMediaType());
        }
    }

    /** A call that came in while another was current. */
    public CallSessionImpl getTemporaryCallSession(String callId, String tag) {
        // A null id skips the lookup; a miss is logged with the caller's tag and returns null.
        CallSessionImpl session = callId == null ? null : mTemporaryCallSessions.get(callId);
        if (session == null) {
            CallReportUtil.libStatus("CallProcessLog", "callId|desc", callId, tag + ": no temporary call session");
        }
        return session;
    }

    /** null removes the call. */
    public void setTemporaryCallSession(String callId, CallSessionImpl callSession) {
        // A null id is ignored, because the concurrent map would throw on it.
        if (callId == null) {
            return;
        }
        if (callSession == null) {
            mTemporaryCallSessions.remove(callId);
        } else {
            mTemporaryCallSessions.put(callId, callSession);
        }
    }

    public boolean isPrivateChat() {
        // The volatile field is read once into a local, so the null check and getCallType see the
        // same session even if another thread clears it in between; startCall's callback, hangup,
        // endCurrentCall and the media methods use the same pattern.
        CallSessionImpl session = mCallSession;
        return session != null && session.getCallType() == RCCallType.PRIVATE;
    }

    // ---- listeners

    @Override
    public void setVoIPCallListener(IRCCallListener listener) {
        // A null listener is allowed; the wrapper then drops events.
        mCallListener = listener;
    }

    @Override
    public void setReceivedCallListener(IRCCallReceivedListener listener) {
        mReceivedCallListener = listener;
    }

    @Override
    public void registerStatusReportListener(IRCRTCStatusReportListener listener) {
        RTCManager.getInstance().registerStatusReportListener(listener);
    }

    /**
     * Internal code raises events on this wrapper rather than on the app's listener, so they reach
     * the main thread and survive a missing listener.
     */
    public IRCCallListener getCallListenerWrapper() {
        return mCallListenerWrapper;
    }

    public IRCCallReceivedListener getReceivedCallListenerWrapper() {
        return mReceivedCallListenerWrapper;
    }

    public CallRecordEventListenerImpl getCallRecordEventListener() {
        return mCallRecordEventListener;
    }

    public void postCallback(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    public void onFailedCallback(final CallErrorCode errorCode, final IRCCallFailedCallback callback) {
        // Every failure is logged, even when no callback was given; errorCode must not be null, as
        // getValue is called on it.
        CallReportUtil.libError("CallProcessLog", "code|reason", errorCode.getValue(), errorCode.getReason());
        if (callback != null) {
            postCallback(() -> callback.onFailed(errorCode));
        }
    }

    /**
     * Raw type: data goes to onSuccess unchecked, so a value of the wrong type fails with
     * ClassCastException inside the app's typed callback rather than here.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onSuccessCallback(final Object data, final IRCCallResultDataCallback callback) {
        if (callback != null) {
            postCallback(() -> callback.onSuccess(data));
        }
    }

    public void onSuccessCallback(final IRCCallResultCallback callback) {
        if (callback != null) {
            postCallback(callback::onSuccess);
        }
    }

    public void onSuccessCallback(final String callId, final RCRTCRongCallSession session, final List<RCCallUser> busyUsers,
                                  final List<RCUserVersionSupportInfo> lowVersionUsers,
                                  final IRCStartCallResultDataCallback callback) {
        if (callback != null) {
            postCallback(() -> callback.onSuccess(callId, session, busyUsers, lowVersionUsers));
        }
    }

    public void onSuccessCallback(final String callId, final List<RCCallUser> busyUsers,
                                  final List<RCUserVersionSupportInfo> lowVersionUsers,
                                  final IRCInviteCallResultDataCallback callback) {
        if (callback != null) {
            postCallback(() -> callback.onSuccess(callId, busyUsers, lowVersionUsers));
        }
    }

    // ---- calls

    @Override
    public void startCall(final List<String> userIds, final RCCallType callType, final RCRTCMediaType mediaType,
                          final CallExtension extension, final IRCStartCallResultDataCallback callback) {
        // The whole request runs on the machine's handler, so its state checks are serialized with
        // transitions and other posted requests.
        getHandler().post(() -> {
            // Both must hold: being idle with a leftover session also refuses a new call.
            if (getCurrentState() != mIdleState || mCallSession != null) {
                onFailedCallback(CallErrorCode.CURRENT_USER_IS_ON_A_CALL_AND_CANNOT_START_A_NEW_CALL, callback);
                return;
            }
            // TextUtils.isEmpty also treats a null VoIP info as missing.
            if (TextUtils.isEmpty(IMLibRTCClient.getInstance().getVoIPInfo())) {
                onFailedCallback(CallErrorCode.ENGINE_NOT_FOUND, callback);
                return;
            }
            String selfId = IMManager.getInstance().getCurrentUserId();
            List<RCCallUser> users = new ArrayList<>();
            for (String userId : userIds) {
                // Empty ids, the current user and repeats are dropped. Example: ["a", "a", "",
                // "me", "b"] with self "me" yields users a and b, each INVITED with reason NONE.
                if (!TextUtils.isEmpty(userId) && !userId.equals(selfId) && !containsUser(users, userId)) {
                    users.add(new RCCallUserImpl(userId, RCCallUserSessionStatus.INVITED, RCCallReason.NONE,
                            new RCTargetInfo(userId, RCTargetType.PERSONAL)));
                }
            }
            // Reached when every id was filtered out, such as a list holding only the caller.
            if (users.isEmpty()) {
                onFailedCallback(CallErrorCode.USER_LIST_CANNOT_BE_EMPTY, callback);
                return;
            }
            // extension must not be null; a non-empty custom id is used as is, otherwise CallUtils
            // makes one.
            String callId = TextUtils.isEmpty(extension.getCustomCallId()) ? CallUtils.makeCallId() : extension.getCustomCallId();
            // Starts as CALLING with server times 0, the local start time set to now and an empty
            // secret chat; it is not the current call until onCallStarted accepts it.
            final CallSessionImpl session = new CallSessionImpl(callId, new InviteUserInfoImpl(selfId), callType.getValue(),
                    mediaType.getValue(), new RCSecretChat(false, ""), extension.getExtra(), users, selfId, false,
                    RCCallSessionStatus.CALLING.getValue(), 0, 0, System.currentTimeMillis(), 0, 0, false,
                    extension.getSyncData());
            // The media server is preconnected before the start signal goes out.
            RTCManager.getInstance().preconnectMediaServer();
            CallSignalManager.getInstance().startCall(session, extension, new IRCCallResultDataCallback<List<RCCallUser>>() {
                @Override
                public void onSuccess(final List<RCCallUser> busyUsers) {
                    // Success hops back onto the machine's handler so onCallStarted checks state
                    // there; failure is only reported, since nothing was changed.
                    getHandler().post(() -> onCallStarted(session, busyUsers, callback));
                }

                @Override
                public void onFailed(CallErrorCode errorCode) {
                    onFailedCallback(errorCode, callback);
                }
            });
        });
    }

    private void onCallStarted(CallSessionImpl session, List<RCCallUser> busyUsers, IRCStartCallResultDataCallback callback) {
        // Checked again because the server round trip leaves time for another call to become
        // current; the call already sent is then ended on the server with CANCELED through retried
        // work.
        if (getCurrentState() != mIdleState || mCallSession != null) {
            // another call became current while this one was sent
            CallUtils.retryHangupWork(CallUtils.randomUUID(), session.getCallId(), RCCallReason.CANCELED, "HangupCallWork", null);
            onFailedCallback(CallErrorCode.THERE_IS_A_CALL_AND_CANNOT_START_AGAIN, callback);
            return;
        }
        // The id is saved and the session made current before the success is posted and the
        // machine moves to inviting; lowVersionUsers is always empty on this path.
        CallUtils.saveCallId(session.getCallId());
        setCallSession(session);
        onSuccessCallback(session.getCallId(), session, busyUsers, Collections.<RCUserVersionSupportInfo>emptyList(), callback);
        transitionTo(mInvitingState);
    }

    private static boolean containsUser(List<RCCallUser> users, String userId) {
        for (RCCallUser user : users) {
            // userId can't be null here because startCall adds only non-empty ids.
            if (user.getUserId().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void accept(String callId, String extra, IRCCallResultCallback callback) {
        // Message 10003 goes to whichever state is current; a null extra is sent as an empty
        // string.
        sendMessage(10003, callId, extra == null ? "" : extra, callback);
    }

    @Override
    public void joinCall(String callId, IRCCallResultCallback callback) {
        sendMessage(10005, callId, callback);
    }

    @Override
    public void hangup(final String callId, final CallExtension extension, final IRCCallResultCallback callback) {
        getHandler().post(() -> {
            CallSessionImpl session = mCallSession;
            AbstractBaseState state = getCurrentState();
            // Only the current call, in a state other than idle or disconnecting, takes this path;
            // hanging up while already disconnecting falls through to the waiting calls.
            if (session != null && TextUtils.equals(session.getCallId(), callId)
                    && state != mIdleState && state != mDisconnectingState) {
                // Reason by state: inviting gives CANCELED, incoming or push incoming gives
                // DECLINED, and connecting, connected or push connecting give ENDED.
                RCCallReason reason = state == mInvitingState ? RCCallReason.CANCELED
                        : state == mIncomingState || state == mPushInComingState ? RCCallReason.DECLINED
                        : RCCallReason.ENDED;
                disconnect(callId, reason, extension, callback);
                return;
            }
            // Removing also means a second hangup on the same waiting call fails with
            // CALL_ID_NOT_THE_CURRENT_CALL.
            CallSessionImpl waiting = mTemporaryCallSessions.remove(callId == null ? "" : callId);
            if (waiting == null) {
                onFailedCallback(CallErrorCode.CALL_ID_NOT_THE_CURRENT_CALL, callback);
                return;
            }
            // a call waiting beside the current one is declined
            CallUtils.retryHangupWork(CallUtils.randomUUID(), callId, RCCallReason.DECLINED, "HangupCallWork", extension);
            CallUtils.deleteCallId(callId);
            // The disconnect event and then the success are both posted to the main handler, so
            // the app gets them in that order.
            getCallListenerWrapper().onCallDisconnected(CallUtils.copyCallSession(waiting), RCCallReason.DECLINED);
            onSuccessCallback(callback);
        });
    }

    /** Ends the current call for a reason of this client's own, from the machine's thread. */
    private void endCurrentCall(final RCCallReason reason) {
        // Has no callback and no extension; when idle or already disconnecting it does nothing.
        getHandler().post(() -> {
            CallSessionImpl session = mCallSession;
            AbstractBaseState state = getCurrentState();
            if (session != null && state != mIdleState && state != mDisconnectingState) {
                disconnect(session.getCallId(), reason, null, null);
            }
        });
    }

    /** The disconnecting state sends the hangup and reports the end (message 10035). */
    private void disconnect(String callId, RCCallReason reason, CallExtension extension, IRCCallResultCallback callback) {
        // The message is deferred, not sent, and the machine then moves to disconnecting; keep the
        // array order callId, callback, reason, extension in step with the code that reads 10035.
        Message msg = Message.obtain();
        msg.what = 10035;
        msg.obj = new Object[] {callId, callback, reason, extension};
        deferMessage(msg);
        transitionTo(mDisconnectingState);
    }

    // ---- media type changes

    @Override
    public void requestChangeMediaType(final RCRTCMediaType mediaType, final IRCCallResultDataCallback<String> callback) {
        getHandler().post(() -> {
            CallSessionImpl session = mCallSession;
            // Only a connected call may ask for a change.
            if (session == null || getCurrentState() != mConnectedState) {
                onFailedCallback(CallErrorCode.CALL_NOT_ESTABLISHED, callback);
                return;
            }
            // A fresh transaction id; storing this user as promoter means this user may later only
            // cancel the change, not answer it.
            String transactionId = CallUtils.randomUUID();
            String selfId = IMManager.getInstance().getCurrentUserId();
            mPendingMediaChange = new String[] {transactionId, selfId, String.valueOf(mediaType.getValue())};
            // Sent as "request" with an empty reason and not applied here: the media type stays as
            // it is until the change is accepted.
            sendMediaDialog(session.getCallId(), "request", "", transactionId, selfId, mediaType.getValue(), false, callback);
        });
    }

    @Override
    public void replyChangeMediaType(final String callId, final boolean agree, final IRCCallResultDataCallback<String> callback) {
        // agree maps to "accept", otherwise "refuse"; both go through the same checks as cancel.
        answerMediaChange(callId, agree ? "accept" : "refuse", callback);
    }

    @Override
    public void cancelChangeMediaType(String callId, IRCCallResultDataCallback<String> callback) {
        answerMediaChange(callId, "cancel", callback);
    }

    /** Called by the connected state when another user asks for a media type change. */
    public void onMediaChangeRequested(String transactionId, String promoterId, int mediaType) {
        // A new request replaces whatever was pending.
        mPendingMediaChange = new String[] {transactionId, promoterId, String.valueOf(mediaType)};
    }

    /** Called by the connected state when the pending change was answered. */
    public void onMediaChangeAnswered(String transactionId) {
        String[] pending = mPendingMediaChange;
        // Cleared only when the ids match, so a late answer to an older request does not drop a
        // newer one.
        if (pending != null && pending[0].equals(transactionId)) {
            mPendingMediaChange = null;
        }
    }

    private void answerMediaChange(final String callId, final String reason, final IRCCallResultDataCallback<String> callback) {
        getHandler().post(() -> {
            CallSessionImpl session = mCallSession;
            String[] pending = mPendingMediaChange;
            String selfId = IMManager.getInstance().getCurrentUserId();
            // The action must fit the promoter: the promoter may only cancel, anyone else may only
            // accept or refuse. Example: replying to one's own request, or cancelling someone
            // else's, is refused.
            boolean own = pending != null && pending[1].equals(selfId);
            if (session == null || !TextUtils.equals(session.getCallId(), callId) || pending == null
                    || own != "cancel".equals(reason)) {
                // No pending change gives TRANSACTION_ID_CANNOT_BE_EMPTY; a wrong or missing call,
                // or the wrong action for this user, gives CALL_ID_NOT_THE_CURRENT_CALL.
                onFailedCallback(pending == null ? CallErrorCode.TRANSACTION_ID_CANNOT_BE_EMPTY
                        : CallErrorCode.CALL_ID_NOT_THE_CURRENT_CALL, callback);
                return;
            }
            // Cleared before sending, so a send that fails leaves no pending change behind.
            mPendingMediaChange = null;
            // an accepted change applies here too, as the server's notice to every user would
            sendMediaDialog(callId, "notice", reason, pending[0], pending[1], Integer.parseInt(pending[2]),
                    "accept".equals(reason), callback);
        });
    }

    /**
     * Builds the dialog JSON, e.g.
     * {"callId":"c1","dialogType":1,"action":"request","transactionId":"t1","promoterId":"me","extraKeyVal":{"mediaType":m,"reason":""}},
     * and sends it as retried work.
     */
    private void sendMediaDialog(String callId, String action, String reason, String transactionId, String promoterId,
                                 int mediaType, boolean applyHere, final IRCCallResultDataCallback<String> callback) {
        final String dialog;
        try {
            dialog = new JSONObject().put("callId", callId).put("dialogType", 1).put("action", action)
                    .put("transactionId", transactionId).put("promoterId", promoterId)
                    .put("extraKeyVal", new JSONObject().put("mediaType", mediaType).put("reason", reason))
                    .toString();
        } catch (Exception e) {
            // Nothing is sent when the JSON can't be built.
            onFailedCallback(CallErrorCode.JSON_EXCEPTION, callback);
            return;
        }
        // The server's answer is ignored; the app's callback gets the transaction id.
        CallUtils.retrySwitchMediaType(CallUtils.randomUUID(), callId, dialog, "SwitchMediaTypeWork",
                new IRCCallResultDataCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Only an accepted notice is applied on this client, by handing the same
                        // dialog to CallUtils.dialogDownCall.
                        if (applyHere) {
                            CallUtils.dialogDownCall(RCCallClientImpl.this, dialog);
                        }
                        onSuccessCallback(transactionId, callback);
                    }

                    @Override
                    public void onFailed(CallErrorCode errorCode) {
                        onFailedCallback(errorCode, callback);
                    }
                });
    }

    // ---- streams

    @Override
    public void publishStreams(List<? extends RCRTCOutputStream> streams, IRCCallResultCallback callback) {
        // The streams are cast to the default stream class before going to RTCManager.
        RTCManager.getInstance().publishStreams(CallUtils.defaultStreamClassCast(streams), callback);
    }

    @Override
    public void unpublishStreams(List<RCRTCOutputStream> streams, IRCCallResultCallback callback) {
        RTCManager.getInstance().unpublishStreams(CallUtils.defaultStreamClassCast(streams), callback);
    }

    @Override
    public void subscribeStream(RCRTCVideoInputStream stream, IRCCallResultCallback callback) {
        // The single stream is wrapped so it takes the same path as a list.
        subscribeStreams(Collections.<RCRTCInputStream>singletonList(stream), callback);
    }

    @Override
    public void subscribeStreams(List<RCRTCInputStream> streams, IRCCallResultCallback callback) {
        RCRTCRoom room = RTCManager.getInstance().getRoom();
        RCRTCLocalUser localUser = room == null ? null : room.getLocalUser();
        // Without a room or local user this fails synchronously on the caller's thread, unlike the
        // failures that go through onFailedCallback and the main handler.
        if (localUser == null) {
            if (callback != null) {
                callback.onFailed(CallErrorCode.CALL_NOT_ESTABLISHED);
            }
            return;
        }
        // Subscribes only, with an empty unsubscribe list.
        RTCManager.getInstance().subscribeAndUnsubscribeStreams(localUser, streams,
                Collections.<RCRTCInputStream>emptyList(), callback);
    }

    @Override
    public void unsubscribeStreams(List<RCRTCInputStream> streams, IRCCallResultCallback callback) {
        RTCManager.getInstance().unsubscribeStreams(streams, callback);
    }

    @Override
    public void sendCustomMessage(int what, io.rong.imlib.model.Message message) {
        // The IM message rides as the message payload; what picks the event the current state
        // handles.
        sendMessage(what, message);
    }

    @Override
    public void cleanCurrentUserCallSession(boolean allDevice, IRCCallResultCallback callback) {
        // Message 20050 carries allDevice for the state that handles it.
        sendMessage(20050, allDevice, callback);
    }

    // ---- delivery to the app's thread

    private final IRCCallListener mCallListenerWrapper = new IRCCallListener() {
        // Only the events overridden here are forwarded; onError, onReceiveMessage, the
        // first-frame events and the others keep IRCCallListener's empty bodies, so raising them
        // on this wrapper reaches no app listener.
        @Override
        public void onCallConnected(RCRTCRongCallSession callSession) {
            post(listener -> listener.onCallConnected(callSession));
        }

        @Override
        public void onCallDisconnected(RCRTCRongCallSession callSession, RCCallReason reason) {
            post(listener -> listener.onCallDisconnected(callSession, reason));
        }

        @Override
        public void onRemoteUserStatusChange(String callId, String userId, RCCallUserSessionStatus status,
                                             RCCallReason reason, String extra) {
            post(listener -> listener.onRemoteUserStatusChange(callId, userId, status, reason, extra));
        }

        @Override
        public void onRemoteUserPublishResource(String userId, List<RCRTCInputStream> inputStreams) {
            post(listener -> listener.onRemoteUserPublishResource(userId, inputStreams));
        }

        @Override
        public void onRemoteUserUnpublishResource(String userId, List<RCRTCInputStream> inputStreams) {
            post(listener -> listener.onRemoteUserUnpublishResource(userId, inputStreams));
        }

        @Override
        public void onRequestChangeMediaType(String transactionId, String inviterId, RCRTCMediaType mediaType) {
            post(listener -> listener.onRequestChangeMediaType(transactionId, inviterId, mediaType));
        }

        @Override
        public void onRefuseChangeMediaType(String transactionId, String inviterId, RCRTCMediaType mediaType) {
            post(listener -> listener.onRefuseChangeMediaType(transactionId, inviterId, mediaType));
        }

        @Override
        public void onCancelChangeMediaType(String transactionId, String inviterId, RCRTCMediaType mediaType) {
            post(listener -> listener.onCancelChangeMediaType(transactionId, inviterId, mediaType));
        }

        @Override
        public void onServerAllowMediaChange(String transactionId, String userId, RCRTCMediaType mediaType) {
            post(listener -> listener.onServerAllowMediaChange(transactionId, userId, mediaType));
        }

        @Override
        public void onCallSignalSent(int event, String name, String request, String response, CallErrorCode errorCode) {
            post(listener -> listener.onCallSignalSent(event, name, request, response, errorCode));
        }

        // The listener is read when the runnable runs on the main thread, not when the event is
        // raised, so one set in between still gets it and a null one drops it.
        private void post(final ListenerCall call) {
            postCallback(() -> {
                IRCCallListener listener = mCallListener;
                if (listener != null) {
                    call.on(listener);
                }
            });
        }
    };

    /**
     * Lets post take one lambda per event instead of a runnable written for each.
     */
    private interface ListenerCall {
        void on(IRCCallListener listener);
    }

    /**
     * Only onReceivedCall is forwarded; call records and other devices' call changes raised on
     * this wrapper reach no app listener.
     */
    private final IRCCallReceivedListener mReceivedCallListenerWrapper = new IRCCallReceivedListener() {
        @Override
        public void onReceivedCall(RCRTCRongCallSession callSession, String extra) {
            postCallback(() -> {
                IRCCallReceivedListener listener = mReceivedCallListener;
                if (listener != null) {
                    listener.onReceivedCall(callSession, extra);
                }
            });
        }
    };
}

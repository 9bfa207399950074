/*
 * Keeps, per callId, the call type, the session and the set of user ids in the call, and exchanges
 * JSON signals with those users over RongHub. Outgoing steps build a signal with signal or status.
 * send then stamps the callId, copies the user set and sends one copy to each other user, calling
 * back before it returns. Incoming signals reach onSignal, update the same map and become messages
 * to the client given to init. init must run first: until then incoming signals are dropped,
 * onCall skips its local message and callDuration fails.
 */
package cn.rongcloud.calllib.signal;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.RCCallSessionStatus;
import cn.rongcloud.calllib.api.RCCallType;
import cn.rongcloud.calllib.api.RCCallUser;
import cn.rongcloud.calllib.api.RCCallUserSessionStatus;
import cn.rongcloud.calllib.api.RCRTCRongCallSession;
import cn.rongcloud.calllib.api.RCSecretChat;
import cn.rongcloud.calllib.api.RCTargetInfo;
import cn.rongcloud.calllib.api.RCTargetType;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.impl.CallSessionImpl;
import cn.rongcloud.calllib.impl.InviteUserInfoImpl;
import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.calllib.impl.RCCallUserImpl;
import cn.rongcloud.calllib.signal.bean.CallExtraInfo;
import cn.rongcloud.calllib.utils.CallExtension;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.calllib.utils.CallUtils;

import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongHub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client side of the call signalling. Signals are JSON command messages that go from user to
 * user over the IM service (RongHub's signal channel); this manager keeps, per call, who is in it,
 * sends this user's steps to the others and turns their steps into state machine events:
 * <ul>
 * <li>{"type":"invite", callId, callType, mediaType, callingUserId, inviteUserId, callStatus, extra,
 * syncData, secretChat, users:[{userId, status}]}: a call for this user (event 10019);</li>
 * <li>{"type":"status", callId, userStatus, reason[, callStatus, startTime][, extra]}: the sender's
 * new status in the call (10022), with the call's own status when it changed (10017);</li>
 * <li>{"type":"dialog", callId, dialog}: a media type change step (CallUtils.dialogDownCall).</li>
 * </ul>
 * Statuses, call statuses and reasons travel as their numbers. In a private call, one user leaving
 * ends the call for both.
 */
public final class CallSignalManager implements RongHub.SignalListener {

    /**
     * One call's record. type decides whether leaving ends the call for everyone, users is the
     * send list, and session is what getCallSession returns.
     */
    private static final class Call {
        final RCCallType type;
        /**
         * A synchronized LinkedHashSet: repeated ids collapse, arrival order is kept, and onSignal
         * can add users while send copies the set on another thread.
         */
        final Set<String> users = Collections.synchronizedSet(new LinkedHashSet<String>());
        final CallSessionImpl session;

        Call(RCCallType type, CallSessionImpl session) {
            this.type = type;
            this.session = session;
        }
    }

    /**
     * Maps a callId to its record. Entries are added by startCall or a received invite, and
     * removed by leave, endUserAbnormalCalls or a received ENDED call status.
     */
    private final Map<String, Call> mCalls = new ConcurrentHashMap<>();
    /**
     * volatile, and each method reads it once into a local so it works with one value. It stays
     * null until init runs.
     */
    private volatile RCCallClientImpl mCallClient;

    private static class Holder {
        static CallSignalManager instance = new CallSignalManager();
    }

    public static CallSignalManager getInstance() {
        return Holder.instance;
    }

    /** Starts listening for signals to the connected user. */
    public void init(RCCallClientImpl callClient) {
        mCallClient = callClient;
        // mCallClient is set before the listener is registered, so the first delivered signal
        // already finds a client.
        RongHub.get().setClientSignalListener(this);
    }

    // ---- this user's steps

    /** Invites the session's users; the success lists the users who were busy (none are known here). */
    public void startCall(CallSessionImpl session, CallExtension extension, IRCCallResultDataCallback<List<RCCallUser>> callback) {
        Call call = new Call(session.getCallType(), session);
        JSONObject signal = signal("invite");
        JSONArray users = new JSONArray();
        try {
            // The caller is listed first with status CALLING, then each invited user with their
            // own status. Every id also goes into the record's send list.
            users.put(new JSONObject().put("userId", session.getCallingUserId())
                    .put("status", RCCallUserSessionStatus.CALLING.getValue()));
            call.users.add(session.getCallingUserId());
            for (RCCallUser user : session.getCallUsers()) {
                users.put(new JSONObject().put("userId", user.getUserId()).put("status", user.getUserSessionStatus().getValue()));
                call.users.add(user.getUserId());
            }
            // Enums travel as their numbers. secretChat is a nested object holding 1 or 0 for the
            // flag plus the key.
            signal.put("callType", session.getCallType().getValue())
                    .put("mediaType", session.getMediaType().getValue())
                    .put("callingUserId", session.getCallingUserId())
                    .put("inviteUserId", session.getInviteUser().getInviteUserId())
                    .put("callStatus", RCCallSessionStatus.CALLING.getValue())
                    .put("extra", session.getExtra())
                    .put("syncData", session.getSyncData())
                    .put("secretChat", new JSONObject().put("secretChat", session.getSecretChat().isSecretChat() ? 1 : 0)
                            .put("secretChatKey", session.getSecretChat().getSecretChatKey()))
                    .put("users", users);
        } catch (JSONException e) {
            // On a JSON error nothing is stored, so no record exists for the callId afterwards.
            callback.onFailed(CallErrorCode.JSON_EXCEPTION);
            return;
        }
        // The record is stored only once the signal is complete. send then succeeds with an empty
        // list of busy users.
        mCalls.put(session.getCallId(), call);
        send(session.getCallId(), call, signal, callback, new ArrayList<RCCallUser>());
    }

    /** Answers the call; the others, and this client, see it become ON_CALL. */
    public void accept(String callId, String extra, IRCCallResultDataCallback<String> callback) {
        // CallUtils.getExtraJSON converts the extra to JSON text before it goes under the signal's
        // extra key.
        onCall(callId, CallUtils.getExtraJSON(extra), callback);
    }

    public void join(String callId, IRCCallResultDataCallback<String> callback) {
        onCall(callId, null, callback);
    }

    private void onCall(final String callId, String extra, final IRCCallResultDataCallback<String> callback) {
        // Read once from this device's clock and used both in the signal and in the local 10017
        // message, so both sides get the same start time.
        final long startTime = System.currentTimeMillis();
        JSONObject signal = status(RCCallUserSessionStatus.ON_CALL, RCCallReason.ON_CALL,
                RCCallSessionStatus.ON_CALL, startTime, extra);
        // The callId is the success result. With no record, send fails with CALL_NOT_ESTABLISHED.
        send(callId, mCalls.get(callId), signal, new IRCCallResultDataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                RCCallClientImpl client = mCallClient;
                if (client != null) {
                    // send never addresses this user, so the local state machine is told here that
                    // the call is ON_CALL. This step is skipped when init has not run.
                    client.sendMessage(10017, callId, RCCallSessionStatus.ON_CALL.getValue(), startTime,
                            RCCallUserSessionStatus.ON_CALL.getValue());
                }
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                callback.onFailed(errorCode);
            }
        }, callId);
    }

    public void ring(String callId, IRCCallResultDataCallback<String> callback) {
        send(callId, mCalls.get(callId), status(RCCallUserSessionStatus.RINGING, RCCallReason.NONE, null, 0, null),
                callback, callId);
    }

    /** This user leaves the call; its status follows the reason (CANCELED, DECLINED, ENDED ...). */
    public void hangup(String seqId, String callId, RCCallReason reason, CallExtension extension,
                       IRCCallResultDataCallback<String> callback) {
        CallReportUtil.libTask("hangup", "seqId|callId|reason", seqId, callId, reason.name());
        // Picks the status whose number equals the reason's number.
        RCCallUserSessionStatus status = RCCallUserSessionStatus.getCallUserSessionStatus(reason.getValue());
        // A status numbered below ENDED is raised to ENDED, so the sent status is never numbered
        // below ENDED.
        if (status.getValue() < RCCallUserSessionStatus.ENDED.getValue()) {
            status = RCCallUserSessionStatus.ENDED;
        }
        leave(callId, status, reason, callback);
    }

    /** The call was not answered in time: NO_ANSWER from the caller, MISSED from the callee. */
    public void timeout(String callId, RCCallUserSessionStatus status, IRCCallResultDataCallback<String> callback) {
        // The reason is the one numbered like the given status. For example, a NO_ANSWER status
        // goes out with the reason of NO_ANSWER's number.
        leave(callId, status, RCCallReason.valueOf(status.getValue()), callback);
    }

    private void leave(String callId, RCCallUserSessionStatus status, RCCallReason reason,
                       IRCCallResultDataCallback<String> callback) {
        // The record is removed before sending. The removed object is still passed to send, so its
        // users hear this last signal.
        Call call = mCalls.remove(callId);
        GroupCallExtraManager.getInstance().remove(callId);
        // Only a private call adds callStatus ENDED, which makes the peer drop its record too. An
        // unknown callId gives null here, and send then fails with CALL_NOT_ESTABLISHED.
        RCCallSessionStatus callStatus = call != null && call.type == RCCallType.PRIVATE ? RCCallSessionStatus.ENDED : null;
        send(callId, call, status(status, reason, callStatus, 0, null), callback, callId);
    }

    /** The phone's own call state (a carrier call) while in the call. */
    public void sysStatusUp(String seqId, String callId, RCCallReason reason, boolean isAccept,
                            IRCCallResultDataCallback<String> callback) {
        CallReportUtil.libTask("sysStatusUp", "seqId|callId|reason", seqId, callId, reason.name());
        // An answered carrier call is reported as ON_CALL and anything else as RINGING, with no
        // call status.
        RCCallUserSessionStatus status = isAccept ? RCCallUserSessionStatus.ON_CALL : RCCallUserSessionStatus.RINGING;
        send(callId, mCalls.get(callId), status(status, reason, null, 0, null), callback, callId);
    }

    public void switchMediaType(String seqId, String callId, String dialog, IRCCallResultDataCallback<String> callback) {
        JSONObject signal = signal("dialog");
        try {
            // The dialog is stored as a plain string value, not a nested object. The receiver
            // passes it unparsed to CallUtils.dialogDownCall.
            signal.put("dialog", dialog);
        } catch (JSONException e) {
            callback.onFailed(CallErrorCode.JSON_EXCEPTION);
            return;
        }
        // Here the success result is the seqId, not the callId.
        send(callId, mCalls.get(callId), signal, callback, seqId);
    }

    /** When the current call started, to count its duration from. */
    public void callDuration(String callId, IRCCallResultDataCallback<Long> callback) {
        RCCallClientImpl client = mCallClient;
        CallSessionImpl session = client == null ? null : client.mCallSession;
        // Fails when init has not run, when no session exists, when the session belongs to another
        // callId, or when its start time is zero or less.
        if (session == null || !callId.equals(session.getCallId()) || session.getCallStartTime() <= 0) {
            callback.onFailed(CallErrorCode.CALL_NOT_ESTABLISHED);
            return;
        }
        callback.onSuccess(session.getCallStartTime());
    }

    /** The first frame's time concerns only this client's own records; nobody else is told. */
    public void reportFirstFrame(String callId, long firstFrameTime, IRCCallResultDataCallback<String> callback) {
        CallReportUtil.libStatus("ReportFirstFrameWork", "callId|firstFrameTime", callId, firstFrameTime);
        // Succeeds with the callId right after logging. This method has no failure branch.
        callback.onSuccess(callId);
    }

    /** Ends calls this user left open: the others of each call still known hear that it ended. */
    public void endUserAbnormalCalls(List<String> callIds, IRCCallResultDataCallback<String> callback) {
        // Each known callId is removed, and its users get status ENDED with reason ENDED. Private
        // calls also get callStatus ENDED. Unknown ids are skipped without error.
        for (String callId : callIds) {
            Call call = mCalls.remove(callId);
            if (call != null) {
                RCCallSessionStatus callStatus = call.type == RCCallType.PRIVATE ? RCCallSessionStatus.ENDED : null;
                send(callId, call, status(RCCallUserSessionStatus.ENDED, RCCallReason.ENDED, callStatus, 0, null),
                        new IRCCallResultDataCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                            }

                            @Override
                            public void onFailed(CallErrorCode errorCode) {
                                // Per-call failures are only logged, because the overall callback
                                // does not depend on them.
                                CallReportUtil.libError("endUserAbnormalCalls", "callId|code", callId, errorCode.getValue());
                            }
                        }, callId);
            }
        }
        // Runs after every send has returned, since send calls back before returning. The result
        // is an empty string whatever happened to each call.
        callback.onSuccess("");
    }

    /** A call this user was invited to, as it was when the invitation came. */
    public void getCallSession(String callId, IRCCallResultDataCallback<RCRTCRongCallSession> callback) {
        // A null callId is checked first because ConcurrentHashMap.get throws on a null key.
        Call call = callId == null ? null : mCalls.get(callId);
        if (call == null) {
            callback.onFailed(CallErrorCode.CALL_NOT_ESTABLISHED);
        } else {
            // Returns the stored session object: either the one given to startCall or the one
            // built when the invite arrived.
            callback.onSuccess(call.session);
        }
    }

    // ---- the others' steps

    @Override
    public void onSignal(String fromUserId, String data) {
        // Signals that arrive before init has set the client are dropped, not queued.
        RCCallClientImpl client = mCallClient;
        if (client == null) {
            return;
        }
        try {
            JSONObject signal = new JSONObject(data);
            // A missing type yields an empty string and falls to the default branch, which logs
            // the whole signal.
            switch (signal.optString("type")) {
                case "invite":
                    receivedInvite(client, signal);
                    break;
                case "status":
                    receivedStatus(client, fromUserId, signal);
                    break;
                case "dialog":
                    CallUtils.dialogDownCall(client, signal.optString("dialog"));
                    break;
                default:
                    CallReportUtil.libError("CallSignal", "from|signal", fromUserId, data);
                    break;
            }
        } catch (JSONException e) {
            // Malformed JSON and missing required keys in the handlers end up here. The signal is
            // logged and otherwise ignored.
            CallReportUtil.libError("CallSignal", "from|signal|exception", fromUserId, data, e.getMessage());
        }
    }

    private void receivedInvite(RCCallClientImpl client, JSONObject signal) throws JSONException {
        // callId and users are required, since getString and getJSONArray throw when they are
        // absent. The other keys fall back to defaults, with callStatus defaulting to CALLING.
        String callId = signal.getString("callId");
        String selfId = RongCoreClient.getInstance().getCurrentUserId();
        int callType = signal.optInt("callType");
        int mediaType = signal.optInt("mediaType");
        int callStatus = signal.optInt("callStatus", RCCallSessionStatus.CALLING.getValue());
        String extra = signal.optString("extra");
        String syncData = signal.optString("syncData");
        String callingUserId = signal.optString("callingUserId");
        String inviteUserId = signal.optString("inviteUserId");
        JSONObject secretChatJson = signal.optJSONObject("secretChat");
        // Without a secretChat object, the call is treated as not secret with an empty key.
        RCSecretChat secretChat = secretChatJson == null ? new RCSecretChat(false, "") : new RCSecretChat(secretChatJson);
        JSONArray usersJson = signal.getJSONArray("users");
        List<RCCallUser> users = new ArrayList<>();
        List<RCCallUser> kept = new ArrayList<>();
        // everyone includes this user and becomes the send list. users and kept leave this user
        // out.
        Set<String> everyone = new LinkedHashSet<>();
        for (int i = 0; i < usersJson.length(); i++) {
            JSONObject user = usersJson.getJSONObject(i);
            String userId = user.getString("userId");
            everyone.add(userId);
            if (!userId.equals(selfId)) {
                RCCallUserSessionStatus status = RCCallUserSessionStatus.getCallUserSessionStatus(user.optInt("status"));
                users.add(new RCCallUserImpl(userId, status, RCCallReason.NONE, new RCTargetInfo(userId, RCTargetType.PERSONAL)));
                // Two lists with equal entries, so the session stored in the record and the list
                // handed to the event are separate objects.
                kept.add(new RCCallUserImpl(userId, status, RCCallReason.NONE, new RCTargetInfo(userId, RCTargetType.PERSONAL)));
            }
        }
        Call call = new Call(RCCallType.setValue(callType), new CallSessionImpl(callId, new InviteUserInfoImpl(inviteUserId),
                callType, mediaType, secretChat, extra, kept, callingUserId, false, callStatus, 0, 0,
                System.currentTimeMillis(), 0, 0, false, syncData));
        // This user is in the set as well. send skips it by comparing against the current user id.
        call.users.addAll(everyone);
        mCalls.put(callId, call);
        // The start-call event gets the user list without this user.
        CallUtils.sendReceiveStartCallEvent(client, callId, new InviteUserInfoImpl(inviteUserId), callType, mediaType,
                secretChat, extra, users, callingUserId, false, callStatus, syncData);
    }

    private void receivedStatus(RCCallClientImpl client, String fromUserId, JSONObject signal) throws JSONException {
        String callId = signal.getString("callId");
        int userStatus = signal.getInt("userStatus");
        // A missing reason means NONE. userStatus is required and throws when absent.
        RCCallReason reason = RCCallReason.valueOf(signal.optInt("reason", RCCallReason.NONE.getValue()));
        Call call = mCalls.get(callId);
        if (call != null) {
            // Adding the sender lets a user who was not in the invite, such as one who joined
            // later, receive this client's next signals. The set ignores repeats.
            call.users.add(fromUserId);
        }
        if (signal.has("extra")) {
            // The sender's extra, parsed by CallUtils.parseExtra, is filed under the sender's id
            // with its status and reason.
            GroupCallExtraManager.getInstance().putExtra(new CallExtraInfo(callId, fromUserId,
                    CallUtils.parseExtra(signal.getString("extra")),
                    RCCallUserSessionStatus.getCallUserSessionStatus(userStatus), reason), fromUserId);
        }
        if (signal.has("callStatus")) {
            int callStatus = signal.getInt("callStatus");
            if (callStatus == RCCallSessionStatus.ENDED.getValue()) {
                // An ENDED call status drops the record, so later sends for this callId fail with
                // CALL_NOT_ESTABLISHED.
                mCalls.remove(callId);
            }
            // startTime defaults to 0 when absent. The sender's user status travels with the call
            // status.
            client.sendMessage(10017, callId, callStatus, signal.optLong("startTime"), userStatus);
        }
        // Sent for every status signal, after any call status message, whether or not the call is
        // known here.
        CallUtils.sendReceiveUserStatusChangeEvent(client, callId, fromUserId, userStatus, reason, false);
    }

    // ---- sending

    private static JSONObject signal(String type) {
        try {
            // A fixed key and a string value, so a JSONException is not expected. It is rethrown
            // unchecked so callers need no try block.
            return new JSONObject().put("type", type);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject status(RCCallUserSessionStatus status, RCCallReason reason, RCCallSessionStatus callStatus,
                                     long startTime, String extra) {
        JSONObject signal = signal("status");
        try {
            // For ring, the result is {type:status, userStatus, reason}. startTime is added only
            // with a non-null callStatus, so ring's 0 is never sent.
            signal.put("userStatus", status.getValue()).put("reason", reason.getValue());
            if (callStatus != null) {
                signal.put("callStatus", callStatus.getValue()).put("startTime", startTime);
            }
            if (extra != null) {
                signal.put("extra", extra);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return signal;
    }

    /** Sends the signal to the call's users other than this one; needs a connected IM user. */
    private <T> void send(String callId, Call call, JSONObject signal, IRCCallResultDataCallback<T> callback, T result) {
        String selfId = RongCoreClient.getInstance().getCurrentUserId();
        // Checked before the record, so while disconnected the failure is the IM channel error
        // even for an unknown callId.
        if (RongCoreClient.getInstance().getCurrentConnectionStatus() != ConnectionStatus.CONNECTED || selfId == null) {
            callback.onFailed(CallErrorCode.valueOf(IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID.getValue()));
            return;
        }
        if (call == null) {
            callback.onFailed(CallErrorCode.CALL_NOT_ESTABLISHED);
            return;
        }
        try {
            // Added here so the builders above need not add the callId. The signal object is
            // changed in place.
            signal.put("callId", callId);
        } catch (JSONException e) {
            callback.onFailed(CallErrorCode.JSON_EXCEPTION);
            return;
        }
        List<String> users;
        // Iterating a synchronized set needs its lock. Copying under the lock lets onSignal keep
        // adding users while the sends run.
        synchronized (call.users) {
            users = new ArrayList<>(call.users);
        }
        for (String userId : users) {
            // Each other user gets its own send. This user may be in the set but is never sent to.
            if (!userId.equals(selfId)) {
                RongHub.get().sendSignal(selfId, userId, signal.toString());
            }
        }
        // Success means sendSignal was called for each other user; delivery is not checked. With
        // no other user in the set, the call still succeeds.
        callback.onSuccess(result);
    }
}

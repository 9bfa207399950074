package cn.rongcloud.callplus;

import static com.chat.yueyuan.TestSupport.waitFor;

import cn.rongcloud.rtc.engine.RTCRoomServer;

import io.rong.imlib.RongHub;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The other user of a call in the call tests: a puppet of the IM hub that answers the app's call
 * signals as that user's phone would, and joins and leaves the call's RTC room.
 */
public final class CallPeer {
    public final String userId;
    private final RongHub.Peer peer;
    private final List<JSONObject> received = new CopyOnWriteArrayList<>();

    public CallPeer(String userId) {
        this.userId = userId;
        peer = RongHub.get().peer(userId);
        peer.onSignal((from, data) -> {
            try {
                received.add(new JSONObject(data));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Waits for the first signal of this type (and user status, for "status") that the app sent. */
    public JSONObject awaitSignal(String type, int userStatus) {
        JSONObject[] found = new JSONObject[1];
        waitFor(() -> {
            for (JSONObject signal : received) {
                if (type.equals(signal.optString("type"))
                        && (userStatus < 0 || signal.optInt("userStatus") == userStatus)) {
                    found[0] = signal;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Calls the app's user; returns the callId. */
    public String call(String appUserId, int mediaType, String extra) throws JSONException {
        String callId = "call-" + System.nanoTime();
        JSONArray users = new JSONArray()
                .put(new JSONObject().put("userId", userId).put("status", 100))
                .put(new JSONObject().put("userId", appUserId).put("status", 101));
        peer.signal(appUserId, new JSONObject().put("type", "invite").put("callId", callId).put("callType", 0)
                .put("mediaType", mediaType).put("callingUserId", userId).put("inviteUserId", userId)
                .put("callStatus", 100).put("extra", extra).put("users", users).toString());
        return callId;
    }

    public void ring(String appUserId, String callId) throws JSONException {
        status(appUserId, callId, 102, -1, -1);
    }

    /** Answers: ON_CALL for the peer and the call, and joins the call's room with audio and video. */
    public void accept(String appUserId, String callId) throws JSONException {
        status(appUserId, callId, 300, 300, 300);
        RTCRoomServer.join(callId, userId, true);
    }

    /** The app answered the peer's call: the peer joins the room. */
    public void joinRoom(String callId) {
        RTCRoomServer.join(callId, userId, true);
    }

    /** Refuses the app's call while it rings. */
    public void refuse(String appUserId, String callId) throws JSONException {
        status(appUserId, callId, 1004, 1004, 1000);
    }

    public void hangup(String appUserId, String callId) throws JSONException {
        status(appUserId, callId, 1000, 1000, 1000);
        RTCRoomServer.leave(callId, userId);
    }

    private void status(String appUserId, String callId, int userStatus, int reason, int callStatus) throws JSONException {
        JSONObject signal = new JSONObject().put("type", "status").put("callId", callId)
                .put("userStatus", userStatus).put("reason", reason);
        if (callStatus >= 0) {
            signal.put("callStatus", callStatus).put("startTime", System.currentTimeMillis());
        }
        peer.signal(appUserId, signal.toString());
    }
}

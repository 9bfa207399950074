package cn.rongcloud.callplus;

import static com.chat.yueyuan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import cn.rongcloud.calllib.utils.TimerUtils;
import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusCode;
import cn.rongcloud.callplus.api.RCCallPlusConfig;
import cn.rongcloud.callplus.api.RCCallPlusMediaType;
import cn.rongcloud.callplus.api.RCCallPlusPushConfig;
import cn.rongcloud.callplus.api.RCCallPlusReason;
import cn.rongcloud.callplus.api.RCCallPlusResultCode;
import cn.rongcloud.callplus.api.RCCallPlusSession;
import cn.rongcloud.callplus.api.RCCallPlusType;
import cn.rongcloud.callplus.api.RCCallPlusUser;
import cn.rongcloud.callplus.api.RCCallPlusUserSessionStatus;
import cn.rongcloud.callplus.api.callback.IRCCallPlusEventListener;
import cn.rongcloud.callplus.api.callback.IRCCallPlusResultListener;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.engine.RTCRoomServer;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongHub;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J: 1:1 calls through RCCallPlusClient as the app makes them, against a peer played over the IM hub. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallPlusClientTest {
    private final List<String> events = new CopyOnWriteArrayList<>();
    private volatile RCCallPlusSession receivedSession;
    private CallPeer peer;

    @Before
    public void setUp() {
        RongHub.get().reset();
        RongHub.get().registerToken("token-a", "A");
        RongCoreClient.init(ApplicationProvider.getApplicationContext(), "key", null);
        RongCoreClient.connect("token-a", 0, new IRongCoreCallback.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                events.add("im connected");
            }

            @Override
            public void onError(IRongCoreEnum.ConnectionErrorCode e) {
            }

            @Override
            public void onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus status) {
            }
        });
        waitFor(() -> events.contains("im connected"));
        RCCallPlusClient client = RCCallPlusClient.getInstance();
        assertEquals(RCCallPlusResultCode.SUCCESS,
                client.init(RCCallPlusConfig.Builder.create().enableTinyStream(false).build()));
        client.setCallPlusEventListener(new IRCCallPlusEventListener() {
            @Override
            public void onReceivedCall(RCCallPlusSession session, String extra) {
                receivedSession = session;
                events.add("received " + session.getCallerUserId() + " " + session.getMediaType() + " " + extra);
            }

            @Override
            public void onCallConnected(RCCallPlusSession session) {
                events.add("connected " + session.getCallId());
            }

            @Override
            public void onRemoteUserStateChanged(String callId, String userId, RCCallPlusUserSessionStatus status,
                                                 RCCallPlusReason reason) {
                events.add("user " + userId + " " + status);
            }

            @Override
            public void onCallEnded(RCCallPlusSession session, RCCallPlusReason reason) {
                events.add("ended " + session.getCallId() + " " + reason);
            }
        });
        client.setCallPlusResultListener(new IRCCallPlusResultListener() {
            @Override
            public void onStartCall(RCCallPlusCode code, String callId, List<RCCallPlusUser> busyUserList) {
                events.add("started " + code.name() + " " + callId);
            }

            @Override
            public void onAccept(RCCallPlusCode code, String callId) {
                events.add("accepted " + code.name());
            }

            @Override
            public void onHangup(RCCallPlusCode code, String callId) {
                events.add("hung up " + code.name());
            }
        });
        peer = new CallPeer("B");
    }

    @After
    public void tearDown() {
        TimerUtils.getInstance().setDelay(60 * 1000);
    }

    private String startVideoCallToPeer() {
        RCCallPlusClient.getInstance().startCall(Collections.singletonList("B"), RCCallPlusType.PRIVATE,
                RCCallPlusMediaType.VIDEO, RCCallPlusPushConfig.Builder.create().build(), "hello");
        JSONObject invite = peer.awaitSignal("invite", -1);
        String callId = invite.optString("callId");
        waitFor(() -> events.contains("started SUCCESS " + callId));
        assertEquals("A", invite.optString("callingUserId"));
        assertEquals("hello", invite.optString("extra"));
        return callId;
    }

    @Test
    public void appCallsPeerWhoAcceptsThenAppHangsUp() throws Exception {
        String callId = startVideoCallToPeer();
        peer.ring("A", callId);
        waitFor(() -> events.contains("user B RINGING"));

        peer.accept("A", callId);
        waitFor(() -> events.contains("connected " + callId));
        RCCallPlusSession session = RCCallPlusClient.getInstance().getCurrentCallSession();
        assertEquals(callId, session.getCallId());
        assertEquals("B", session.getRemoteUserList().get(0).getUserId());
        assertEquals(RCCallPlusUserSessionStatus.ON_CALL, session.getRemoteUserList().get(0).getUserSessionStatus());
        assertEquals("A", RCRTCEngine.getInstance().getRoom().getLocalUser().getUserId());
        assertEquals(2, RCRTCEngine.getInstance().getRoom().getLocalUser().getStreams().size());

        RCCallPlusClient.getInstance().hangup();
        waitFor(() -> events.contains("ended " + callId + " ENDED"));
        assertTrue(events.contains("hung up SUCCESS"));
        assertEquals(1000, peer.awaitSignal("status", 1000).optInt("reason"));
        assertNull(RCCallPlusClient.getInstance().getCurrentCallSession());
        assertNull(RTCRoomServer.localRoom());
    }

    @Test
    public void peerCallsAppWhichAcceptsThenPeerHangsUp() throws Exception {
        String callId = peer.call("A", 0, "{\"type\":\"0\"}");
        waitFor(() -> receivedSession != null);
        assertTrue(events.contains("received B AUDIO {\"type\":\"0\"}"));
        assertEquals(callId, RCCallPlusClient.getInstance().getCurrentCallSession().getCallId());
        peer.awaitSignal("status", 102);

        RCCallPlusClient.getInstance().accept(callId);
        peer.awaitSignal("status", 300);
        peer.joinRoom(callId);
        waitFor(() -> events.contains("connected " + callId));
        assertTrue(events.contains("accepted SUCCESS"));

        peer.hangup("A", callId);
        waitFor(() -> events.contains("ended " + callId + " ENDED"));
        assertNull(RCCallPlusClient.getInstance().getCurrentCallSession());
    }

    @Test
    public void unansweredCallEndsByItsTimeout() throws Exception {
        TimerUtils.getInstance().setDelay(300);
        String callId = startVideoCallToPeer();
        waitFor(() -> events.contains("ended " + callId + " NO_ANSWER"));
        JSONObject timeout = peer.awaitSignal("status", 1001);
        assertEquals(1001, timeout.optInt("reason"));
        assertEquals(1000, timeout.optInt("callStatus"));
        assertNull(RCCallPlusClient.getInstance().getCurrentCallSession());
    }

    @Test
    public void hangupCancelsWhileCallingAndDeclinesWhileRinging() throws Exception {
        String outgoing = startVideoCallToPeer();
        RCCallPlusClient.getInstance().hangup(outgoing);
        waitFor(() -> events.contains("ended " + outgoing + " CANCELED"));
        assertEquals(1000, peer.awaitSignal("status", 1003).optInt("callStatus"));

        String incoming = peer.call("A", 1, "");
        waitFor(() -> receivedSession != null);
        RCCallPlusClient.getInstance().startCall(Collections.singletonList("B"), RCCallPlusType.PRIVATE,
                RCCallPlusMediaType.AUDIO, RCCallPlusPushConfig.Builder.create().build(), "");
        waitFor(() -> events.contains("started ON_CALLING "));
        RCCallPlusClient.getInstance().hangup(incoming);
        waitFor(() -> events.contains("ended " + incoming + " DECLINED"));
        peer.awaitSignal("status", 1004);
        assertNull(RCCallPlusClient.getInstance().getCurrentCallSession());
    }
}

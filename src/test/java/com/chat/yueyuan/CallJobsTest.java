/*
 * Runs voice and video calls through the app's own screens under Robolectric, checking what the
 * app sends and shows. Each test creates fresh backend users, signs the app in as one, and plays
 * the other with a CallPeer whose signals travel over the in-process IM hub; assertions then read
 * the peer's received signals, the backend's gold and free minutes, the call records in IM
 * inboxes, toasts and views. Every activity goes through open, which records its controller in
 * OPENED for tearDown, and started drains the started-activity queue, so a start consumed by one
 * helper is not seen by the next. Status numbers follow CallPeer: 102 ringing, 300 on call, 1000
 * hung up, 1004 refused.
 */
package com.chat.yueyuan;

import static com.chat.yueyuan.TestSupport.closeScreens;
import static com.chat.yueyuan.TestSupport.settle;
import static com.chat.yueyuan.TestSupport.backend;
import static com.chat.yueyuan.TestSupport.click;
import static com.chat.yueyuan.TestSupport.idle;
import static com.chat.yueyuan.TestSupport.loginAs;
import static com.chat.yueyuan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import cn.rongcloud.calllib.utils.TimerUtils;
import cn.rongcloud.callplus.CallPeer;
import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusLocalVideoView;
import cn.rongcloud.callplus.api.RCCallPlusRemoteVideoView;
import cn.rongcloud.rtc.api.RCRTCEngine;

import com.chat.yueyuan.activity.AppStartActivity;
import com.chat.yueyuan.activity.BeautySetUI;
import com.chat.yueyuan.activity.CallPhoneActivity;
import com.chat.yueyuan.activity.ChatActivity;
import com.chat.yueyuan.activity.GoldCoinActivity;
import com.chat.yueyuan.activity.ReceivedActivity;
import com.chat.yueyuan.activity.SettingActivity;
import com.chat.yueyuan.activity.UserCenterUI;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.im.message.XYCallVideoContent;
import com.chat.yueyuan.im.message.XYGiftContent;
import com.chat.yueyuan.service.FloatVideoWindowService;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.XYVideoUtils;
import com.chat.yueyuan.utils.net.Common;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongHub;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

/** Voice and video calls through the app's screens, the peer played over the IM hub. */
@RunWith(RobolectricTestRunner.class)
public class CallJobsTest {

    @Before
    public void setUp() {
        // The hub is reset so that peers, inboxes and signals from an earlier test do not remain;
        // records() reads inboxes, and an old "已结束" record would otherwise satisfy a contains
        // check.
        RongHub.get().reset();
        // Both permissions are granted before any screen opens so the call screen's audio and
        // camera capture can start.
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // every call has ended, as the app's call listener saw it
        waitFor(() -> XYVideoUtils.session == null && XYVideoUtils.getWaitSession() == null);
        // OPENED is static and shared by every test, so each screen opened through open() is
        // handed to closeScreens here, after the wait for the app's call state to clear.
        closeScreens(OPENED);
    }

    /**
     * Filled only by open(); screens built directly with Robolectric.buildActivity, as BeautySetUI
     * is, are not in it.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private static <T extends Activity> ActivityController<T> open(Class<T> activity, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(activity, intent);
        // The controller is recorded before setup(), so a screen whose setup throws is still
        // handed to tearDown.
        OPENED.add(screen);
        return screen.setup();
    }

    /** A fresh backend user; a woman has passed the real-name and real-person checks. */
    private static String newUser(String nickname, String sex) {
        String id = backend().createUser(TestSupport.newPhone(), nickname, sex);
        // Sex "2" is the woman; both checks are set to "1" so her calls pass the app's
        // verification, and the profile test later sets isReal back to "0" to see the refusal.
        if ("2".equals(sex)) {
            backend().user(id).isName = "1";
            backend().user(id).isReal = "1";
        }
        return id;
    }

    /** The app signed in as the user, on its main screen, connected to IM and the call SDK by its own code. */
    private static void signIn(String userId) {
        loginAs(userId);
        open(MainActivity.class, null);
        // MainActivity connects to IM asynchronously; until the hub reports this user connected, a
        // CallPeer's invite would have nowhere to arrive.
        waitFor(() -> userId.equals(RongCoreClient.getInstance().getCurrentUserId()) && RongCoreClient.getInstance().isConnected());
    }

    private static ChatActivity openChat(String peerId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChatActivity.class).putExtra("targetId", peerId);
        ChatActivity chat = open(ChatActivity.class, intent).get();
        // The peer's name fills in only once the chat has loaded her profile, so the call buttons
        // are tapped after that.
        waitFor(() -> ((TextView) chat.findViewById(R.id.user_name_tv)).length() > 0);
        return chat;
    }

    private static UserCenterUI openProfile(String userId) {
        Intent intent = new Intent().putExtra(UserCenterUI.KEY_USER_ID, userId);
        UserCenterUI ui = open(UserCenterUI.class, intent).get();
        // the profile, the fees and the balance it asks for as it shows are in before a tap
        settle();
        return ui;
    }

    /** Waits for the app to start an activity of this class (skipping others it starts meanwhile); its intent. */
    private static Intent started(Class<?> activity) {
        // A one-element array lets the lambda hand its result back, since a lambda cannot assign a
        // local variable.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll drains the whole queue: intents of other classes are discarded for good,
            // and if several of this class were started, the last one wins.
            for (Intent i; (i = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && activity.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static ActivityController<CallPhoneActivity> callScreen() {
        // The call screen is opened from the intent the app itself started, so its extras are the
        // app's and not the test's.
        return open(CallPhoneActivity.class, started(CallPhoneActivity.class));
    }

    /** The call records ("已结束", "已拒绝" ...) the user was sent, with their call types. */
    private static List<String> records(String userId) {
        List<String> out = new ArrayList<>();
        for (Message m : RongHub.get().peer(userId).inbox()) {
            if (m.getContent() instanceof XYCallVideoContent) {
                XYCallVideoContent c = (XYCallVideoContent) m.getContent();
                // Each record reads as content and call type, e.g. "已结束 1" after a video call and
                // "已结束 0" after a voice call.
                out.add(c.getContent() + " " + c.getCallType());
            }
        }
        return out;
    }

    /** The duration the user's first call record tells. */
    private static String duration(String userId) {
        // Only the first call record is read; null when none exists, so callers wait for a record
        // before matching its duration.
        for (Message m : RongHub.get().peer(userId).inbox()) {
            if (m.getContent() instanceof XYCallVideoContent) return ((XYCallVideoContent) m.getContent()).getDuration();
        }
        return null;
    }

    /** What the peer's app asks the backend when its user answers the caller (ReceiveCallPresenter.setRedisUserKey). */
    private static void answeredOnPeersPhone(String peerId, String callerId) throws Exception {
        // A real HTTP request on the backend's host, authorised with the peer's token; in the
        // busy-line test this is what makes the backend see her already in a call.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + backend().host()
                + "/yueyuan/appapi/index/setRedisUserKey?userId=" + callerId).openConnection();
        c.setRequestProperty("X-Access-Token", backend().tokenFor(peerId));
        try (InputStream in = c.getInputStream()) {
            // The assertion checks only that the response body contains "code":200.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":200"));
        }
    }

    private static String title(Activity activity) {
        // During a call the bar's first child carries the running timer, which the tests expect to
        // start with "00:0".
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.custom_bar)).getChildAt(0)).getText().toString();
    }

    @Test
    public void j50_videoCallFromChatPeerAcceptsThenHangUp() throws Exception {
        String her = newUser("月月", "2"), me = newUser("阿南", "1");
        backend().user(me).gold = 1000;
        signIn(me);
        CallPeer peer = new CallPeer(her);
        openChat(her).findViewById(R.id.video_call).performClick();
        CallPhoneActivity call = callScreen().get();
        JSONObject invite = peer.awaitSignal("invite", -1);
        String callId = invite.getString("callId");
        // mediaType 1 is video and 0 is voice, the same values CallPeer.call sends.
        assertEquals(1, invite.getInt("mediaType"));
        // the local preview shows while it rings; the screen may not be captured; the tip shows
        ViewGroup local = call.findViewById(R.id.local), remote = call.findViewById(R.id.remote);
        assertTrue(local.getChildAt(0) instanceof RCCallPlusLocalVideoView);
        // FLAG_SECURE set in the window flags stops the call screen from being captured.
        assertTrue((call.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        waitFor(() -> text(call, R.id.msg_tips_layout).startsWith("请文明聊天"));
        // The order matters: the peer reports ringing, the backend is told she answered, and
        // accept then sends ON_CALL and joins the RTC room.
        peer.ring(me, callId);
        answeredOnPeersPhone(her, me);
        peer.accept(me, callId);
        // connected: the peer's video fills the big frame, the preview the small one, the timer runs
        waitFor(() -> local.getChildCount() == 1 && local.getChildAt(0) instanceof RCCallPlusRemoteVideoView);
        assertTrue(remote.getChildAt(0) instanceof RCCallPlusLocalVideoView);
        waitFor(() -> title(call).startsWith("00:0"));

        call.findViewById(R.id.hang_up).performClick();
        waitFor(call::isFinishing);
        peer.awaitSignal("status", 1000);
        // The ended-call record goes to her inbox with a duration in mm:ss form.
        waitFor(() -> records(her).contains("已结束 1"));
        assertTrue(duration(her).matches("\\d\\d:\\d\\d"));
        // With one minute begun at her video fee of 80, his 1000 gold comes to 920.
        waitFor(() -> RCCallPlusClient.getInstance().getCurrentCallSession() == null);
        // the backend billed the started minute at her fee
        assertEquals(1000 - 80, backend().user(me).gold);
    }

    @Test
    public void j49_voiceCallFromProfilePeerRefuses() throws Exception {
        String her = newUser("晓晓", "2"), me = newUser("大山", "1");
        backend().user(me).gold = 1000;
        signIn(me);
        CallPeer peer = new CallPeer(her);
        // call_yuyin is the profile's voice-call button, so the invite carries mediaType 0.
        openProfile(her).findViewById(R.id.call_yuyin).performClick();
        CallPhoneActivity call = callScreen().get();
        JSONObject invite = peer.awaitSignal("invite", -1);
        assertEquals(0, invite.getInt("mediaType"));
        // a voice call shows no video frames and makes no local preview
        assertEquals(View.GONE, call.findViewById(R.id.local).getVisibility());
        assertEquals(0, ((ViewGroup) call.findViewById(R.id.local)).getChildCount());
        // refuse sends userStatus 1004 with reason 1004 and callStatus 1000, after which the
        // screen closes with a toast.
        peer.refuse(me, invite.getString("callId"));
        waitFor(call::isFinishing);
        assertTrue(ShadowToast.showedToast("通话结束"));
        assertNull(RCCallPlusClient.getInstance().getCurrentCallSession());
    }

    @Test
    public void j49_answeredVoiceCallIsBilledAtHerVoiceFee() throws Exception {
        String her = newUser("小雨", "2"), me = newUser("大海", "1");
        backend().user(me).gold = 1000;
        // One free video minute is set to show that a voice call leaves it unspent: 1000 - 50 =
        // 950 gold, freeVideo still 1.
        backend().user(me).freeVideo = 1;
        signIn(me);
        CallPeer peer = new CallPeer(her);
        openProfile(her).findViewById(R.id.call_yuyin).performClick();
        CallPhoneActivity call = callScreen().get();
        String callId = peer.awaitSignal("invite", -1).getString("callId");
        answeredOnPeersPhone(her, me);
        peer.accept(me, callId);
        waitFor(() -> title(call).startsWith("00:0"));
        // A voice call adds no view to the remote frame.
        assertEquals(0, ((ViewGroup) call.findViewById(R.id.remote)).getChildCount());
        peer.hangup(me, callId);
        waitFor(call::isFinishing);
        // the started minute at her voice fee (50; video 80), his free video minute kept
        assertEquals(1000 - 50, backend().user(me).gold);
        assertEquals(1, backend().user(me).freeVideo);
    }

    /** The incoming-call banner (TopReceiveCallDialog) over ReceivedActivity, once it shows the caller. */
    private static View banner(String callerName) {
        // On an invite the app starts ReceivedActivity; the banner is the latest dialog, and the
        // wait covers the caller's name loading after it shows.
        open(ReceivedActivity.class, started(ReceivedActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> callerName.equals(((TextView) dialog.findViewById(R.id.username_tv)).getText().toString()));
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** A call from the peer that the app's user answers on its banner; the peer then joins the room. */
    private static String answered(CallPeer caller, String callerName, String me, int mediaType) throws Exception {
        // Unlike accept, this peer is the caller: it waits for the app to report 300 on its answer
        // and only then joins the room.
        String callId = caller.call(me, mediaType, "");
        banner(callerName).findViewById(R.id.answer_riv).performClick();
        caller.awaitSignal("status", 300);
        caller.joinRoom(callId);
        return callId;
    }

    @Test
    public void j52_receiveVideoCallAndAccept() throws Exception {
        String her = newUser("小美", "2"), me = newUser("阿伟", "1");
        backend().user(me).gold = 1000;
        signIn(me);
        // only the home tab seen: the main screen has cached his balance for the answer's check
        waitFor(() -> XYApplication.getCurrentUserBalance() != null);
        CallPeer peer = new CallPeer(her);
        String callId = peer.call(me, 1, "");
        View banner = banner("小美");
        assertEquals("邀请你进行视频通话…", ((TextView) banner.findViewById(R.id.call_type_tv)).getText().toString());
        // The app reports ringing (102) before the answer button is tapped.
        peer.awaitSignal("status", 102);
        banner.findViewById(R.id.answer_riv).performClick();
        peer.awaitSignal("status", 300);
        peer.joinRoom(callId);
        CallPhoneActivity call = callScreen().get();
        ViewGroup local = call.findViewById(R.id.local);
        waitFor(() -> local.getChildCount() == 1 && local.getChildAt(0) instanceof RCCallPlusRemoteVideoView);
        // The SDK's current session carries the callId the peer made up, so the screen is in this
        // call.
        assertEquals(callId, RCCallPlusClient.getInstance().getCurrentCallSession().getCallId());

        peer.hangup(me, callId);
        waitFor(call::isFinishing);
        assertTrue(ShadowToast.showedToast("通话结束"));
        // Billed as in j50: one minute at 80, 1000 down to 920.
        assertEquals(1000 - 80, backend().user(me).gold);
    }

    @Test
    public void j52_aPlainCallAfterAPairedOneOpensAPlainCallScreen() throws Exception {
        String her = newUser("小芳", "2"), me = newUser("阿杰", "1");
        backend().user(me).gold = 1000;
        signIn(me);
        waitFor(() -> XYApplication.getCurrentUserBalance() != null);
        CallPeer peer = new CallPeer(her);
        // a paired call: its extra names the pairing, and the app answers it itself
        String paired = peer.call(me, 1, "{\"type\":\"1\",\"userId\":\"" + her + "\"}");
        peer.awaitSignal("status", 300);
        peer.joinRoom(paired);
        CallPhoneActivity first = callScreen().get();
        peer.hangup(me, paired);
        waitFor(first::isFinishing);

        String plain = answered(peer, "小芳", me, 1);
        // started() takes the call screen the plain call started; its KEY_ENTER_EXTRA is "", so
        // nothing of the paired call's extra carries over.
        assertEquals("", started(CallPhoneActivity.class).getStringExtra(CallPhoneActivity.KEY_ENTER_EXTRA));
        peer.hangup(me, plain);
    }

    @Test
    public void j52_receiveVoiceCallAndRefuse() throws Exception {
        // Roles reversed: the caller is a man and the app user a woman, who needs no gold to take
        // or refuse a call.
        String him = newUser("老王", "1"), me = newUser("小丽", "2");
        signIn(me);
        CallPeer peer = new CallPeer(him);
        peer.call(me, 0, "");
        View banner = banner("老王");
        assertEquals("邀请你进行语音通话…", ((TextView) banner.findViewById(R.id.call_type_tv)).getText().toString());
        // The banner's hang_up refuses: the peer gets 1004 and the caller's inbox a voice record
        // "已拒绝 0".
        banner.findViewById(R.id.hang_up).performClick();
        peer.awaitSignal("status", 1004);
        waitFor(() -> records(him).contains("已拒绝 0"));
        waitFor(() -> RCCallPlusClient.getInstance().getCurrentCallSession() == null);
        // a call whose extra is no pairing rings as well
        peer.call(me, 0, "{\"type\":\"2\"}");
        banner("老王").findViewById(R.id.hang_up).performClick();
        waitFor(() -> RCCallPlusClient.getInstance().getCurrentCallSession() == null);
    }

    /** The call screen as the host starts it for a video call to the peer, once the peer has answered. */
    private static CallPhoneActivity videoCall(String me, CallPeer peer) throws Exception {
        return videoCall(me, peer, true);
    }

    private static CallPhoneActivity videoCall(String me, CallPeer peer, boolean answered) throws Exception {
        // The screen is started as the app would start it for a video call, without the chat or
        // profile checks that come before it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CallPhoneActivity.class)
                .putExtra(CallPhoneActivity.KEY_USER_ID, peer.userId).putExtra(CallPhoneActivity.KEY_CALL_TYPE, 1);
        CallPhoneActivity call = open(CallPhoneActivity.class, intent).get();
        String callId = peer.awaitSignal("invite", -1).getString("callId");
        // With answered false the screen is left ringing once the invite has reached the peer.
        if (!answered) return call;
        answeredOnPeersPhone(peer.userId, me);
        peer.accept(me, callId);
        ViewGroup local = call.findViewById(R.id.local);
        waitFor(() -> local.getChildCount() == 1 && local.getChildAt(0) instanceof RCCallPlusRemoteVideoView);
        return call;
    }

    /** A notice of the app's server during the call: an IM message whose extra is a BlockMessageInfo. */
    private static void notice(String from, String to, String type, String message) {
        TextMessage text = TextMessage.obtain(message);
        // The extra carries the notice type and message as JSON; the tests use type "1" for low
        // balance, "2" for a plain notice and "3" for a violation.
        text.setExtra("{\"type\":\"" + type + "\",\"message\":\"" + message + "\"}");
        RongHub.get().peer(from).send(to, text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void j51_controlsWarningsAndHangUpDuringCall() throws Exception {
        String her = newUser("青青", "2"), me = newUser("老李", "1");
        backend().user(me).gold = 1000;
        signIn(me);
        CallPeer peer = new CallPeer(her);
        CallPhoneActivity call = videoCall(me, peer);
        ViewGroup preview = call.findViewById(R.id.remote);
        RCRTCEngine engine = RCRTCEngine.getInstance();

        click(call.findViewById(R.id.microphone_switch_top));
        assertEquals("麦克风已关", text(call, R.id.microphone_status_tv));
        // Each toggle is checked twice: the label on the screen and the engine's own audio stream
        // state.
        assertTrue(engine.getDefaultAudioStream().isMicrophoneDisable());
        click(call.findViewById(R.id.microphone_switch_top));
        assertEquals("麦克风已开", text(call, R.id.microphone_status_tv));
        assertFalse(engine.getDefaultAudioStream().isMicrophoneDisable());

        click(call.findViewById(R.id.camera_flip_iv));
        // The camera flip takes effect asynchronously, so the test waits for the engine to report
        // the rear camera.
        waitFor(() -> !engine.getDefaultVideoStream().isFrontCamera());
        click(call.findViewById(R.id.camera_switch_top));
        assertEquals("摄像头已关", text(call, R.id.camera_status_tv));
        // Turning the camera off empties the small preview frame as well as stopping capture.
        assertEquals(0, preview.getChildCount());
        waitFor(() -> !engine.getDefaultVideoStream().isCapturing());
        click(call.findViewById(R.id.camera_switch_top));
        assertEquals("摄像头已开", text(call, R.id.camera_status_tv));
        assertTrue(preview.getChildAt(0) instanceof RCCallPlusLocalVideoView);

        // the server warns that his gold runs out: he is sent to recharge and the call counts down a minute
        notice(her, me, "1", "余额不足");
        waitFor(() -> ShadowToast.showedToast("剩余金币不足，一分钟后将被挂断通话，请及时充值！"));
        started(GoldCoinActivity.class);
        // The regex allows 60 down to 50 seconds, so a tick or two before the check still matches.
        waitFor(() -> text(call, R.id.balance_time_tv).matches("剩余(60|5\\d)s后关闭通话"));
        // a violation: the camera stops and the frames clear while a countdown runs
        notice(her, me, "3", "视频内容违规");
        waitFor(() -> ShadowToast.showedToast("视频内容违规"));
        // The violation countdown starts at 20; the regex accepts 20 down to 10.
        waitFor(() -> text(call, R.id.confinement_time_tv).matches("剩余(20|1\\d)s后开启摄像头"));
        assertEquals(0, preview.getChildCount());

        // the back key asks before hanging up
        call.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key only opens the confirmation dialog; confirming it sends the hang-up.
        clickInDialog("确定");
        peer.awaitSignal("status", 1000);
        waitFor(call::isFinishing);
        waitFor(() -> records(her).contains("已结束 1"));
        assertTrue(duration(her).matches("\\d\\d:\\d\\d"));
        // the server heard the call end: the started minute is billed and both are free again
        assertEquals(1000 - 80, backend().user(me).gold);
    }

    @Test
    public void j53_minimiseAnsweredCallToFloatingWindowAndBack() throws Exception {
        String him = newUser("阿飞", "1"), me = newUser("雪儿", "2");
        signIn(me);
        CallPeer peer = new CallPeer(him);
        String callId = answered(peer, "阿飞", me, 1);
        CallPhoneActivity call = callScreen().get();
        // Overlay permission is granted first, so minimising can open the floating window.
        ShadowSettings.setCanDrawOverlays(true);
        ViewGroup bar = call.findViewById(R.id.custom_bar);
        // The bar's last child is the minimise button.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        clickInDialog("确定");
        assertTrue(call.isFinishing());
        Application app = ApplicationProvider.getApplicationContext();
        Intent floating = shadowOf(app).getNextStartedService();
        assertEquals(FloatVideoWindowService.class.getName(), floating.getComponent().getClassName());
        // The service is built and started by hand: Robolectric records the start request but does
        // not run the service.
        FloatVideoWindowService service = Robolectric.buildService(FloatVideoWindowService.class, floating).create().startCommand(0, 1).get();
        // the floating window shows the caller's video big and the preview small
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The floating window is the view most recently added to the window manager.
        View window = windows.get(windows.size() - 1);
        idle();
        assertTrue(((ViewGroup) window.findViewById(R.id.big_video)).getChildAt(0) instanceof RCCallPlusRemoteVideoView);
        assertTrue(((ViewGroup) window.findViewById(R.id.small_video)).getChildAt(0) instanceof RCCallPlusLocalVideoView);

        // a tap closes the window and brings back the call screen, still in the answered call
        window.performClick();
        // The tap asks for the service to stop; the built service is destroyed by hand next, since
        // the recorded stop does not tear it down.
        assertEquals(FloatVideoWindowService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.onDestroy();
        CallPhoneActivity back = callScreen().get();
        ViewGroup local = back.findViewById(R.id.local);
        waitFor(() -> local.getChildCount() == 1 && local.getChildAt(0) instanceof RCCallPlusRemoteVideoView);
        back.findViewById(R.id.hang_up).performClick();
        peer.awaitSignal("status", 1000);
        waitFor(back::isFinishing);
        // the answering side sends no call record: none went astray to the call's id as a user
        assertTrue(RongHub.get().peer(callId).inbox().isEmpty());
        assertEquals(callId, peer.awaitSignal("status", 1000).getString("callId"));
    }

    @Test
    public void j53_draggingTheFloatingWindowDoesNotReopenTheCallScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        // A voice window is enough here: only its touch handling is tested.
        Intent voice = new Intent(app, FloatVideoWindowService.class).putExtra("callType", 0);
        ServiceController<FloatVideoWindowService> service =
                Robolectric.buildService(FloatVideoWindowService.class, voice).create().startCommand(0, 1);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View window = windows.get(windows.size() - 1);
        // the window follows the finger: on the screen it moves, under the finger it stays put
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 2, 0));
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 32, 30));
        window.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 62, 60));
        // A drag must not count as a tap, so no call screen is started.
        notStarted(CallPhoneActivity.class);
        service.destroy();
    }

    private static MotionEvent touch(int action, int onScreen, int moved) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, onScreen, onScreen, 0);
        event.offsetLocation(-moved, -moved);
        return event;
    }

    @Test
    public void j54_beautySettingsAreKeptWhileTheUnlicensedEngineStaysOff() {
        String me = newUser("美美", "2");
        loginAs(me);
        // Logs are cleared so logged() sees only what this start writes.
        ShadowLog.clear();
        // at start the app registers the beauty engine: its licence holds no key, so it is refused
        XYSPUtils.put("key_user_note_tips", true);
        open(AppStartActivity.class, null);
        // The refusal shows in the log as onFailed with code -1.
        waitFor(() -> logged("onFailed()-->code=-1"));

        SettingActivity settings = open(SettingActivity.class, null).get();
        settings.findViewById(R.id.beauty_settings_stv).performClick();
        // Built directly rather than with open(), so the test can pause, stop and destroy it
        // itself; it is not in OPENED.
        ActivityController<BeautySetUI> screen = Robolectric.buildActivity(BeautySetUI.class, started(BeautySetUI.class)).setup();
        BeautySetUI beauty = screen.get();
        // later advances the main looper's clock by 200 ms so delayed work, such as the preview,
        // runs.
        later(200);
        assertTrue(((ViewGroup) beauty.findViewById(R.id.local)).getChildAt(0) instanceof RCCallPlusLocalVideoView);
        CheckBox enabled = beauty.findViewById(R.id.beauty_enable_cb);
        assertTrue(enabled.isChecked());
        SeekBar smoothing = seekBars(beauty).get(0);
        // Smoothing starts at 75 on a fresh user.
        waitFor(() -> smoothing.getProgress() == 75);
        // the user turns smoothing down and beauty off, and leaves
        smoothing.setProgress(30);
        // setProgress alone does not report a user change, so the listener is called directly with
        // fromUser true, as a drag would.
        shadowOf(smoothing).getOnSeekBarChangeListener().onProgressChanged(smoothing, 30, true);
        enabled.performClick();
        // Destroying the screen saves the settings under KEY_FACE_SETTING plus the user id, where
        // enableFaceBeauty is now false.
        screen.pause().stop().destroy();
        assertTrue(XYSPUtils.getString(Common.KEY_FACE_SETTING + me).contains("\"enableFaceBeauty\":false"));

        // back on the screen the settings are as left
        BeautySetUI again = open(BeautySetUI.class, null).get();
        later(200);
        assertFalse(((CheckBox) again.findViewById(R.id.beauty_enable_cb)).isChecked());
        waitFor(() -> seekBars(again).get(0).getProgress() == 30);
        // The engine was refused, yet reopening the screen shows no beauty-failure toast.
        assertFalse(ShadowToast.showedToast("美颜打开失败--->code==-1"));
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) if (item.msg != null && item.msg.contains(text)) return true;
        return false;
    }

    /**
     * Depth-first in child order, so index 0 is the first SeekBar in the layout, the smoothing
     * bar.
     */
    private static List<SeekBar> seekBars(View root) {
        List<SeekBar> out = new ArrayList<>();
        if (root instanceof SeekBar) out.add((SeekBar) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(seekBars(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    private static List<SeekBar> seekBars(Activity activity) {
        return seekBars(activity.findViewById(R.id.faceunity_control));
    }

    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // ---- the rules the jobs rest on

    /** What the app started holds no activity of this class. */
    private static void notStarted(Class<?> activity) {
        // idle first so starts still pending are queued; the loop drains the queue, consuming
        // other classes' intents too.
        idle();
        for (Intent i; (i = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null; ) {
            assertFalse(i.toString(), i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName()));
        }
    }

    @Test
    public void chatCallChecksSameSexDoNotDisturbBusyAndACallInProgress() throws Exception {
        // Two men for the same-sex refusal; quiet has voice do-not-disturb on; busy is made busy
        // at the backend before sign-in.
        String me = newUser("阿强", "1"), him = newUser("阿刚", "1"), quiet = newUser("静静", "2"), busy = newUser("忙忙", "2");
        backend().user(me).gold = 1000;
        backend().user(quiet).voiceDisturb = 1;
        answeredOnPeersPhone(busy, him);
        signIn(me);
        openChat(him).findViewById(R.id.video_call).performClick();
        waitFor(() -> ShadowToast.showedToast("同性别之间无法进行通讯！"));
        // call_phone is the chat's voice button, the call that voice do-not-disturb refuses.
        openChat(quiet).findViewById(R.id.call_phone).performClick();
        waitFor(() -> ShadowToast.showedToast("该用户已打开语音免勿扰模式"));
        // the backend finds her in a call: the app says so and leaves her an ended-call record
        openChat(busy).findViewById(R.id.video_call).performClick();
        waitFor(() -> ShadowToast.showedToast("忙线中 请稍后再试~"));
        // A busy line still sends her an ended video record, "已结束 1", though no call screen opens.
        waitFor(() -> records(busy).contains("已结束 1"));
        notStarted(CallPhoneActivity.class);
        // a call that rings in meanwhile blocks dialling out
        ChatActivity chat = openChat(quiet);
        new CallPeer(busy).call(me, 0, "");
        // busy's invite makes a current SDK session, which blocks dialling out.
        waitFor(() -> RCCallPlusClient.getInstance().getCurrentCallSession() != null);
        chat.findViewById(R.id.video_call).performClick();
        waitFor(() -> ShadowToast.showedToast("当前正在通话，不允许拨打"));
        notStarted(CallPhoneActivity.class);
        // The ringing call is ended through the SDK so tearDown's wait can clear.
        RCCallPlusClient.getInstance().hangup();
        waitFor(() -> RCCallPlusClient.getInstance().getCurrentCallSession() == null);
    }

    @Test
    public void profileCallChecksAManIsGoldAndAWomansVerification() {
        // Gold is never set for him, so the voice call fails the gold check.
        String me = newUser("穷小子", "1"), her = newUser("甜甜", "2");
        signIn(me);
        openProfile(her).findViewById(R.id.call_yuyin).performClick();
        waitFor(() -> ShadowToast.showedToast("金币不足,无法语音"));
        notStarted(CallPhoneActivity.class);

        String unverified = newUser("新人", "2");
        backend().user(unverified).isReal = "0";
        // Signing in as a second user switches the app to her; she calls him from his profile.
        signIn(unverified);
        UserCenterUI profile = openProfile(me);
        // Toasts from the first half are cleared so the check sees only the verification refusal.
        ShadowToast.reset();
        profile.findViewById(R.id.call_video).performClick();
        waitFor(() -> ShadowToast.showedToast("请先完成实名和真人认证"));
        notStarted(CallPhoneActivity.class);
    }

    /** A call refused for his gold is not tried again when her profile comes back to the front. */
    @Test
    public void profileCallRefusedIsNotRetriedOnResume() {
        String me = newUser("穷小弟", "1"), her = newUser("甜心", "2");
        signIn(me);
        // The controller is kept so the test can pause and resume the profile.
        ActivityController<UserCenterUI> profile = open(UserCenterUI.class, new Intent().putExtra(UserCenterUI.KEY_USER_ID, her));
        settle();
        profile.get().findViewById(R.id.call_yuyin).performClick();
        waitFor(() -> ShadowToast.showedToast("金币不足,无法语音"));
        ShadowToast.reset();
        profile.pause().resume();
        settle();
        // After resume the refused call is not tried again, so the gold toast does not come back.
        assertFalse(ShadowToast.showedToast("金币不足,无法语音"));
    }

    @Test
    public void callWarningsForAWomanAndAPlainNoticeThenCloseFromTheBar() throws Exception {
        // The app user is the woman: her low-balance warning tells her to remind him, and no
        // recharge screen opens.
        String him = newUser("阿豪", "1"), me = newUser("婷婷", "2");
        backend().user(him).gold = 1000;
        signIn(me);
        CallPeer peer = new CallPeer(him);
        CallPhoneActivity call = videoCall(me, peer);
        notice(him, me, "1", "余额不足");
        waitFor(() -> ShadowToast.showedToast("男用户剩余金币不足，一分钟后将被挂断通话，请提醒对方进行充值！"));
        waitFor(() -> text(call, R.id.balance_time_tv).matches("剩余(60|5\\d)s后关闭通话"));
        // a message whose extra names no type is no notice
        TextMessage plain = TextMessage.obtain("在吗");
        plain.setExtra("{\"message\":\"在吗\"}");
        RongHub.get().peer(him).send(me, plain);
        notice(him, me, "2", "对方网络不稳定");
        waitFor(() -> ShadowToast.showedToast("对方网络不稳定"));
        // the gift overlay is hidden until a gift plays; one whose animation fails to load leaves again
        View gift = call.findViewById(R.id.svgaImage);
        assertEquals(View.GONE, gift.getVisibility());
        // The gift's animation points at a .txt file on the backend, which does not load as an
        // animation, so the overlay hides again.
        RongHub.get().peer(him).send(me, new XYGiftContent(("{\"giftId\":\"2\",\"content\":\"爱心\",\"giftNum\":\"1\",\"type\":\"1\","
                + "\"giftTrendsImg\":\"http://" + backend().host() + "/static/gift_2.txt\"}").getBytes(StandardCharsets.UTF_8)));
        waitFor(() -> gift.getVisibility() == View.GONE);
        // The preview in the small frame stays visible through the failed gift.
        assertEquals(View.VISIBLE, ((ViewGroup) call.findViewById(R.id.remote)).getChildAt(0).getVisibility());
        notStarted(GoldCoinActivity.class);
        // the bar's close button asks before hanging up
        ((ViewGroup) call.findViewById(R.id.custom_bar)).findViewById(2).performClick();
        clickInDialog("确定");
        peer.awaitSignal("status", 1000);
        waitFor(call::isFinishing);
        waitFor(() -> records(him).contains("已结束 1"));
    }

    @Test
    public void answeringChecksAMansGoldAndAWomanMuted() throws Exception {
        String me = newUser("穷书生", "1"), her = newUser("思思", "2");
        signIn(me);
        // his balance, as the chat screen loads it (the check reads the saved balance)
        openChat(her);
        waitFor(() -> XYApplication.getCurrentUserBalance() != null);
        CallPeer peer = new CallPeer(her);
        peer.call(me, 1, "");
        banner("思思").findViewById(R.id.answer_riv).performClick();
        // her fee is above his gold: the call is refused for him
        waitFor(() -> ShadowToast.showedToast("金币不足,无法视频"));
        peer.awaitSignal("status", 1004);
        waitFor(() -> records(her).contains("已拒绝 1"));

        String muted = newUser("禁言", "2"), him = newUser("阿虎", "1");
        // Status "1" is the muted account; answering shows the muted toast and nothing more.
        backend().user(muted).status = "1";
        signIn(muted);
        CallPeer caller = new CallPeer(him);
        caller.call(muted, 0, "");
        View banner = banner("阿虎");
        ShadowToast.reset();
        click(banner.findViewById(R.id.answer_riv));
        assertTrue(ShadowToast.showedToast("您的账号已被禁言！"));
        // it still rings: the banner stays and no call screen opens
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        notStarted(CallPhoneActivity.class);
        // The still ringing call is ended through the SDK; the caller sees it as refused, 1004.
        RCCallPlusClient.getInstance().hangup();
        caller.awaitSignal("status", 1004);
    }

    @Test
    public void answeringASecondCallHangsUpTheFirst() throws Exception {
        String me = newUser("多多", "2"), first = newUser("甲", "1"), second = newUser("乙", "1");
        signIn(me);
        CallPeer one = new CallPeer(first), two = new CallPeer(second);
        answered(one, "甲", me, 0);
        CallPhoneActivity firstScreen = callScreen().get();
        // The first call counts as in progress only once XYVideoUtils.session is set.
        waitFor(() -> XYVideoUtils.session != null);

        String secondId = answered(two, "乙", me, 1);
        // Answering the second call hangs up the first, which its caller receives as 1000.
        one.awaitSignal("status", 1000);
        waitFor(firstScreen::isFinishing);
        CallPhoneActivity secondScreen = callScreen().get();
        assertEquals(secondId, XYVideoUtils.session.getCallId());
        two.hangup(me, secondId);
        waitFor(secondScreen::isFinishing);
    }

    @Test
    public void aSecondCallAnsweredWhileTheFirstFloatsEndsWithARecordToItsCaller() throws Exception {
        String me = newUser("小雨", "2"), first = newUser("丙", "1"), second = newUser("丁", "1");
        signIn(me);
        CallPeer one = new CallPeer(first), two = new CallPeer(second);
        answered(one, "丙", me, 0);
        ActivityController<CallPhoneActivity> firstScreen = callScreen();
        ShadowSettings.setCanDrawOverlays(true);
        ViewGroup bar = firstScreen.get().findViewById(R.id.custom_bar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        clickInDialog("确定");
        // The minimised screen is taken through its whole teardown to check what it releases.
        firstScreen.pause().stop().destroy();
        // the closed screen has let go of the accelerometer, and its call timer no longer ticks
        assertTrue(shadowOf(ApplicationProvider.getApplicationContext().getSystemService(SensorManager.class)).getListeners().isEmpty());
        idle();
        String shown = title(firstScreen.get());
        // A real 1.2 s sleep: a ticking timer would change the title by at least a second.
        Thread.sleep(1200);
        idle();
        assertEquals(shown, title(firstScreen.get()));

        // the answering banner hands the new session on (sticky) to the next call screen
        answered(two, "丁", me, 0);
        one.awaitSignal("status", 1000);
        CallPhoneActivity secondScreen = callScreen().get();
        ((ViewGroup) secondScreen.findViewById(R.id.custom_bar)).findViewById(2).performClick();
        clickInDialog("确定");
        // Closing from the bar ends the call with a voice record "已结束 0" to the second caller.
        waitFor(() -> records(second).contains("已结束 0"));
        assertTrue(duration(second).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void hangUpWhileRingingIsSentOnceAndAnUnansweredCallEndsByItsTimeout() throws Exception {
        String her = newUser("安安", "2"), me = newUser("阿宝", "1");
        backend().user(me).gold = 1000;
        signIn(me);
        CallPeer peer = new CallPeer(her);
        CallPhoneActivity call = videoCall(me, peer, false);
        // Two taps on hang_up: the peer must get 1003 once, and her inbox exactly one record.
        click(call.findViewById(R.id.hang_up));
        call.findViewById(R.id.hang_up).performClick();
        peer.awaitSignal("status", 1003);
        waitFor(call::isFinishing);
        waitFor(() -> records(her).contains("已结束 1"));
        assertEquals(1, records(her).size());

        // The ring timeout is cut to 300 ms so an unanswered call ends quickly with 1001.
        TimerUtils.getInstance().setDelay(300);
        ShadowToast.reset();
        try {
            CallPhoneActivity unanswered = videoCall(me, peer, false);
            peer.awaitSignal("status", 1001);
            waitFor(unanswered::isFinishing);
            assertTrue(ShadowToast.showedToast("通话结束"));
        } finally {
            // TimerUtils is a singleton, so the 60-second delay is restored in finally for later
            // tests.
            TimerUtils.getInstance().setDelay(60 * 1000);
        }
    }

    /** Clicks the button of this text in the dialog on top. */
    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        clickText(dialog.getWindow().getDecorView(), text);
        // idle lets the click's effects run before the caller checks them.
        idle();
    }

    private static boolean clickText(View view, String text) {
        // contentEquals compares against any CharSequence text; a match whose performClick returns
        // false lets the search go on to later views.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}

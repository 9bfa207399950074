/*
 * Drives the home tab end to end under Robolectric against the backend that TestSupport exposes.
 * Each test creates users in that backend, logs one in, starts MainActivity or another screen
 * through start, then clicks views and waits for lists, toasts, dialogs or started intents to
 * reach the expected state. Lists are read straight from their BaseQuickAdapter through list and
 * items, and row forces a measure and layout so item views exist. started, startedWithin and
 * forgetStarted take intents off the shadow application's started-activity queue, so whatever they
 * pass over is gone. Every controller from start goes into controllers for tearDown, and PHONES
 * hands out the phone numbers that newUser uses.
 */
package com.chat.yueyuan;

import static com.chat.yueyuan.TestSupport.closeScreens;
import static com.chat.yueyuan.TestSupport.settle;
import static com.chat.yueyuan.TestSupport.backend;
import static com.chat.yueyuan.TestSupport.idle;
import static com.chat.yueyuan.TestSupport.loginAs;
import static com.chat.yueyuan.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chat.yueyuan.activity.CallPhoneActivity;
import com.chat.yueyuan.activity.ChatActivity;
import com.chat.yueyuan.activity.CreditsStoreActivity;
import com.chat.yueyuan.activity.FatePairingUI;
import com.chat.yueyuan.activity.GoldCoinActivity;
import com.chat.yueyuan.activity.LoginByWeiChatUI;
import com.chat.yueyuan.activity.TaskCenterActivity;
import com.chat.yueyuan.activity.UserCenterUI;
import com.chat.yueyuan.activity.VipCenter1Activity;
import com.chat.yueyuan.activity.WebViewActivity;
import com.chat.yueyuan.entity.OtherUserInfo;
import com.chat.yueyuan.fragment.FirstPageFragment;
import com.chat.yueyuan.fragment.RecomendFragment;
import com.chat.yueyuan.service.FatePairingBackgroundService;
import com.chat.yueyuan.utils.XYSPUtils;
import com.yhao.floatwindow.FloatWindow;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Year;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import backend.Model;
import cn.rongcloud.callplus.CallPeer;
import cn.rongcloud.callplus.api.RCCallPlusClient;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongHub;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import io.rong.imkit.config.RongConfigCenter;

/** The home tab (FirstPageFragment and its 热门/附近 lists) and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Counter behind newUser's phone numbers. It is seeded from the nanosecond clock modulo one
     * million and incremented atomically, so each call in one run gets a new value. Formatting
     * pads it to eight digits: with a seed of 42, the first number is "137" + "00000043".
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1_000_000));
    /**
     * Holds each controller built by start, in start order, so tearDown can pass all of them to
     * closeScreens after every test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After
    public void tearDown() throws InterruptedException {
        closeScreens(controllers);
    }

    /**
     * Logs in a man (sex "1") and checks that every user in the hot list (type 0) has backend sex
     * "2". It also checks that the first two rows show the adapter's nicknames and that tapping
     * the second row starts UserCenterUI with that user's id.
     */
    @Test
    public void j7_browseRecommendedUsers() {
        loginAs(newUser("1", 0).id);
        MainActivity main = start(MainActivity.class, null);
        RecyclerView hot = list(main, 0);
        // At least two items are needed because rows 0 and 1 are read below.
        waitFor(() -> items(hot).size() >= 2);
        for (OtherUserInfo u : items(hot)) assertEquals("2", backend().user(u.getId()).sex);
        assertEquals(items(hot).get(0).getNickname(), text(row(hot, 0), R.id.user_name_tv));
        assertEquals(items(hot).get(1).getNickname(), text(row(hot, 1), R.id.user_name_tv));

        // started skips earlier intents, so screens opened during startup do not hide the profile
        // intent.
        row(hot, 1).performClick();
        Intent profile = started(UserCenterUI.class);
        assertEquals(items(hot).get(1).getId(), profile.getStringExtra(UserCenterUI.KEY_USER_ID));
    }

    /**
     * Places two women at different coordinates, grants both location permissions and feeds the
     * device GPS fixes until the nearby list (type 1) fills. The logged-in user's backend record
     * must then hold the fix, and the list must run in non-decreasing distance with near ahead of
     * far.
     */
    @Test
    public void j8_nearbyUsersSortedByDistanceFromTheDevice() throws InterruptedException {
        Model.User me = loginAs(newUser("1", 0).id);
        // From the fix at 30.25/120.16, near is about 0.01 degrees away in each axis and far is
        // roughly 9.65 degrees north and 3.76 degrees west.
        Model.User far = newUser("2", 0), near = newUser("2", 0);
        far.lat = 39.9;
        far.lng = 116.4;
        near.lat = 30.26;
        near.lng = 120.17;
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = start(MainActivity.class, null);
        RecyclerView nearby = list(main, 1);
        LocationManager device = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The phone stands in Hangzhou; AMap reads the device's GPS fix until the page has its list.
        long end = System.currentTimeMillis() + 20_000;
        while (items(nearby).isEmpty()) {
            // Each pass posts a fresh fix stamped with the current wall and elapsed times, then
            // advances the main looper by 500 ms so posted callbacks run. The assertion fails the
            // test once 20 s of wall time pass with no list.
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(30.25);
            fix.setLongitude(120.16);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(device).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue("no nearby list", System.currentTimeMillis() < end);
            Thread.sleep(50); // AMap's own threads take the fix
        }
        // The app is expected to have written the device position onto the user's backend record,
        // within 0.01 degrees.
        assertEquals(30.25, me.lat, 0.01);
        assertEquals(120.16, me.lng, 0.01);
        List<String> ids = new ArrayList<>();
        // Starting at 0 lets the first distance pass. Each later one must be at least the one
        // before.
        double last = 0;
        for (OtherUserInfo u : items(nearby)) {
            Model.User her = backend().user(u.getId());
            // Flat approximation in degrees, not kilometres: the longitude gap is scaled by the
            // cosine of the user's latitude. Near gives hypot(0.01, 0.01·0.864) ≈ 0.013, and far
            // gives hypot(9.65, −3.76·0.864 ≈ −3.25) ≈ 10.2. Only the order matters, so the units
            // do not.
            double km = Math.hypot(her.lat - me.lat, (her.lng - me.lng) * Math.cos(Math.toRadians(me.lat)));
            assertTrue(u.getNickname() + " out of order", km >= last);
            last = km;
            ids.add(u.getId());
        }
        // Both users must be listed. A missing far gives indexOf −1, which fails the comparison
        // just as a missing near does.
        assertTrue(ids.indexOf(near.id) >= 0 && ids.indexOf(near.id) < ids.indexOf(far.id));
    }

    /**
     * Answers MainActivity's startup permission request with two denials. The test then checks
     * that no GPS updates were requested, that the nearby list stays empty and that the user's
     * latitude stays null.
     */
    @Test
    public void j8_deniedLocationLeavesNearbyEmpty() throws InterruptedException {
        Model.User me = loginAs(newUser("1", 0).id);
        MainActivity main = start(MainActivity.class, null);
        // The recorded request must list coarse then fine location, in that order, because the two
        // results passed below line up with it by index.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                List.of(ask.requestedPermissions));
        // Calling the callback directly stands for the user answering the system prompt.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // settle lets any work triggered by the denial finish before the checks.
        settle();
        Application app = ApplicationProvider.getApplicationContext();
        LocationManager device = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(device).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        assertTrue(items(list(main, 1)).isEmpty());
        assertNull(me.lat);
    }

    /**
     * Gives two women nicknames that share a key and sets their birthdays 20 and 45 years back. It
     * then filters the hot list by key alone and afterwards by key plus ages 18 to 30.
     */
    @Test
    public void j9_searchByNicknameAndAgeForOneRefresh() {
        loginAs(newUser("1", 0).id);
        Model.User young = newUser("2", 0), old = newUser("2", 0);
        // Building the key from a fresh user's id ties it to this test's users.
        String key = "筛选" + young.id;
        young.nickname = key + "甲";
        // The birthday is January 1 of the year 20 years back, written without zero padding. That
        // makes her 20 in whole years, inside 18 to 30, while the 45-year-old falls outside.
        young.birthday = (Year.now().getValue() - 20) + "-1-1";
        old.nickname = key + "乙";
        old.birthday = (Year.now().getValue() - 45) + "-1-1";
        MainActivity main = start(MainActivity.class, null);
        RecyclerView hot = list(main, 0);
        waitFor(() -> items(hot).size() >= 2);

        filter(main, key, "", "");
        // With both age fields empty, only the key narrows the list, so both users match.
        waitFor(() -> items(hot).size() == 2);
        assertEquals(Set.of(young.nickname, old.nickname), Set.copyOf(names(items(hot))));

        filter(main, key, "18", "30");
        waitFor(() -> items(hot).size() == 1);
        assertEquals(young.nickname, items(hot).get(0).getNickname());

        // The filter goes with that one refresh only: the next pull shows everyone again.
        refresh(main, 0);
        // More than two items shows that the unfiltered list came back after the plain refresh.
        waitFor(() -> items(hot).size() > 2);
    }

    /**
     * Makes 21 users whose nicknames carry a key and 20 more without it, filters by the key, then
     * drags up at the bottom of the list to load another page. The extra keyed user must arrive,
     * and no unkeyed name may appear.
     */
    @Test
    public void j9_filteredListLoadsMorePagesWithTheFilter() {
        loginAs(newUser("1", 0).id);
        // This user keeps its default nickname; only its id goes into the key, so exactly 21 users
        // carry it.
        String key = "翻页" + newUser("2", 0).id;
        for (int i = 0; i < 21; i++) newUser("2", 0).nickname = key + i;
        // If the second page dropped the filter, these unkeyed users would appear and the final
        // assertion would fail.
        for (int i = 0; i < 20; i++) newUser("2", 0);
        MainActivity main = start(MainActivity.class, null);
        RecyclerView hot = list(main, 0);
        filter(main, key, "", "");
        // A first page of exactly 20 items starting with a keyed name shows the filter applied and
        // leaves the 21st user for the next load.
        waitFor(() -> items(hot).size() == 20 && names(items(hot)).get(0).startsWith(key));
        // pull up at the end of the list
        hot.scrollToPosition(19);
        idle();
        // The list's parent is the refresh layout (refresh casts it to SmartRefreshLayout), so the
        // drag is dispatched to it rather than to the list.
        View refresh = (View) hot.getParent();
        long t = SystemClock.uptimeMillis();
        // The touch starts in the horizontal centre, 10 px above the bottom edge. The two moves
        // drag up 100 and then 300 px before the lift, with events 10 ms apart.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 300, 0));
        waitFor(() -> items(hot).size() > 20);
        // Idles again after growth starts so the page has finished before the exact count of 21 is
        // checked.
        idle();
        assertEquals(21, items(hot).size());
        assertTrue(names(items(hot)).stream().allMatch(n -> n.startsWith(key)));
    }

    /**
     * A man taps the accost button on the first hot-list user twice. The first tap records a
     * greeting in the backend and marks the item, the second only shows a toast, and her inbox
     * holds one text and one image from him.
     */
    @Test
    public void j10_accostFromTheListOnceOnly() {
        Model.User me = loginAs(newUser("1", 0).id);
        me.manAccostId = "s2";
        MainActivity main = start(MainActivity.class, null);
        RecyclerView hot = list(main, 0);
        waitFor(() -> items(hot).size() >= 4);
        OtherUserInfo first = items(hot).get(0);

        row(hot, 0).findViewById(R.id.accost_button).performClick();
        waitFor(() -> "搭讪成功".equals(ShadowToast.getTextOfLatestToast()));
        // The flag is read from the same item object fetched before the tap, so the adapter's item
        // itself must now hold "1".
        assertEquals("1", first.getIsAccost());
        // Exactly one greeting shows that the second tap sent nothing to the backend.
        assertEquals(List.of(first.getId()), backend().greetedBy(me.id));

        // Clearing the toast record makes the next wait see only toasts caused by the second tap.
        ShadowToast.reset();
        row(hot, 0).findViewById(R.id.accost_button).performClick();
        waitFor(() -> "已经搭讪过了".equals(ShadowToast.getTextOfLatestToast()));
        // his phrase (text and picture) reached her, once
        assertEquals(List.of("看了你的资料，感觉我们很合得来", "RC:ImgMsg"), sent(me.id, first.getId()));
    }

    /**
     * A woman with isName "1", and later a man with status "1", try to act on the first hot-list
     * user. Each accost tap gives a toast and records no greeting, and the woman's chat tap starts
     * no screen.
     */
    @Test
    public void j10_j11_unverifiedOrMutedUsersCannotAccostOrChat() throws InterruptedException {
        Model.User woman = newUser("2", 0);
        woman.isName = "1";
        loginAs(woman.id);
        MainActivity main = start(MainActivity.class, null);
        RecyclerView hot = list(main, 0);
        waitFor(() -> items(hot).size() >= 1);
        // Clears screens started during startup so the null check below sees only what the chat
        // tap might start.
        forgetStarted();
        row(hot, 0).findViewById(R.id.accost_button).performClick();
        assertEquals("请先完成实名和真人认证", ShadowToast.getTextOfLatestToast());
        row(hot, 0).findViewById(R.id.chat_button).performClick();
        // settle gives the chat tap time to start anything before the queue is checked.
        settle();
        assertTrue(backend().greetedBy(woman.id).isEmpty());
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());

        // The second user logs in while the same MainActivity stays open, so the row buttons must
        // check the login state at tap time.
        Model.User muted = newUser("1", 0);
        muted.status = "1";
        loginAs(muted.id);
        row(hot, 0).findViewById(R.id.accost_button).performClick();
        assertEquals("您的账号已被禁言！", ShadowToast.getTextOfLatestToast());
        // Lets any request from the tap finish before the backend is checked for greetings.
        settle();
        assertTrue(backend().greetedBy(muted.id).isEmpty());
    }

    /**
     * Tapping the chat button on the second row must start ChatActivity with that user's id under
     * "targetId". The IM kit's history count must be 10, and once started, the chat screen must
     * show her nickname in its custom bar.
     */
    @Test
    public void j11_openPrivateChatFromTheList() {
        loginAs(newUser("1", 0).id);
        MainActivity main = start(MainActivity.class, null);
        RecyclerView hot = list(main, 0);
        waitFor(() -> items(hot).size() >= 2);
        row(hot, 1).findViewById(R.id.chat_button).performClick();
        Intent chat = started(ChatActivity.class);
        assertEquals(items(hot).get(1).getId(), chat.getStringExtra("targetId"));
        assertEquals(10, RongConfigCenter.conversationConfig().getConversationHistoryMessageCount());
        // started only returns the intent. The screen is really built and run by start.
        ChatActivity screen = start(ChatActivity.class, chat);
        String name = items(hot).get(1).getNickname();
        // findText matches by prefix, so a bar title that begins with the nickname also counts.
        waitFor(() -> findText(screen.findViewById(R.id.custom_bar), name) != null);
    }

    /**
     * A man with 1000 gold confirms the teen-mode notice, which brings up the daily recommendation
     * dialog. Its sure button must greet every listed user, close the dialog, charge him each
     * user's textFee and send each user a text and an image.
     */
    @Test
    public void j12_dailyRecommendationOneKeyAccost() {
        Model.User me = loginAs(newUser("1", 1000).id);
        MainActivity main = start(MainActivity.class, null);
        Dialog recommend = agreeTeenNotice(main);
        RecyclerView picks = recommend.findViewById(R.id.recycler_view);
        waitFor(() -> picks.getAdapter().getItemCount() > 0);
        // The count is taken before the click so it can be compared with the greetings recorded
        // afterwards.
        int count = picks.getAdapter().getItemCount();

        recommend.findViewById(R.id.btn_update_sure).performClick();
        waitFor(() -> "搭讪成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recommend.isShowing());
        assertEquals(count, greetings(me.id));
        // Adds up each greeted user's textFee, which is stored as a string. For example, three
        // users at 100 each would leave 1000 − 300 = 700 gold.
        long fees = 0;
        for (String id : backend().greetedBy(me.id)) fees += Long.parseLong(backend().user(id).textFee);
        assertEquals(1000 - fees, me.gold);
        for (String id : backend().greetedBy(me.id)) assertEquals(List.of("你好呀，可以认识一下吗？", "RC:ImgMsg"), sent(me.id, id));
    }

    /**
     * The same flow with 0 gold. The sure button must open a second dialog about low gold instead
     * of greeting anyone, and that dialog's confirm button must start GoldCoinActivity.
     */
    @Test
    public void j12_oneKeyAccostWithoutGoldOffersRecharge() {
        Model.User me = loginAs(newUser("1", 0).id);
        MainActivity main = start(MainActivity.class, null);
        Dialog recommend = agreeTeenNotice(main);
        RecyclerView picks = recommend.findViewById(R.id.recycler_view);
        waitFor(() -> picks.getAdapter().getItemCount() > 0);

        recommend.findViewById(R.id.btn_update_sure).performClick();
        // Waits until a dialog other than the recommendation is the latest and is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != recommend && ShadowDialog.getLatestDialog().isShowing());
        Dialog noGold = ShadowDialog.getLatestDialog();
        assertEquals("金币余额不足", text(noGold.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(0, greetings(me.id));
        noGold.findViewById(R.id.tv_confirm).performClick();
        started(GoldCoinActivity.class);
    }

    /**
     * For a woman with isName "1", confirming the teen-mode notice must close it without any
     * further dialog. The latest dialog is still the notice itself.
     */
    @Test
    public void j12_unverifiedWomanGetsNoRecommendation() {
        Model.User woman = newUser("2", 0);
        woman.isName = "1";
        loginAs(woman.id);
        MainActivity main = start(MainActivity.class, null);
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertFalse(notice.isShowing());
        // Reference equality is used because any new dialog, even a similar one, would fail the
        // check.
        assertTrue(ShadowDialog.getLatestDialog() == notice);
    }

    /**
     * A woman with both isName and isReal set opens the today's fate dialog, picks a text template
     * and a voice template, taps the first user and confirms. Each remaining listed user must get
     * the text, an image and a voice message.
     */
    @Test
    public void j13_todaysFateTemplatedAccost() {
        Model.User me = verifiedWoman();
        MainActivity main = start(MainActivity.class, null);
        View fate = home(main).getView().findViewById(R.id.fate_peidui_rl);
        assertEquals(View.VISIBLE, fate.getVisibility());
        fate.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView users = dialog.findViewById(R.id.dialog_rv);
        waitFor(() -> users.getAdapter().getItemCount() >= 2);
        int count = users.getAdapter().getItemCount();

        dialog.findViewById(R.id.text_tv).performClick();
        // Each template button opens another dialog, and clickText taps the entry whose text
        // starts with the given string.
        clickText(ShadowDialog.getLatestDialog(), "在吗？想和你聊聊天");
        dialog.findViewById(R.id.yuyin_tv).performClick();
        clickText(ShadowDialog.getLatestDialog(), "语音问候");
        assertEquals("在吗？想和你聊聊天", text(dialog.getWindow().getDecorView(), R.id.text_tv));
        assertEquals("语音问候", text(dialog.getWindow().getDecorView(), R.id.yuyin_tv));

        // A tapped user is left out of the greeting.
        String leftOut = ((OtherUserInfo) ((BaseQuickAdapter<?, ?>) users.getAdapter()).getItem(0)).getId();
        // The row is laid out first by row, then clicked to take that user out of the greeting.
        row(users, 0).performClick();

        dialog.findViewById(R.id.dialog_sure_tv).performClick();
        waitFor(() -> "搭讪成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        // One fewer greeting than listed users, because the tapped user is skipped.
        assertEquals(count - 1, greetings(me.id));
        assertFalse(backend().greetedBy(me.id).contains(leftOut));
        for (String id : backend().greetedBy(me.id)) assertEquals(List.of("在吗？想和你聊聊天", "RC:ImgMsg", "RC:HQVCMsg"), sent(me.id, id));
    }

    /**
     * For a man the fate button exists in the layout but must be GONE.
     */
    @Test
    public void j13_menHaveNoTodaysFateButton() {
        loginAs(newUser("1", 0).id);
        MainActivity main = start(MainActivity.class, null);
        assertEquals(View.GONE, home(main).getView().findViewById(R.id.fate_peidui_rl).getVisibility());
    }

    /**
     * A woman starts fate pairing while a second websocket client joins pairing as the man. The
     * app must finish the pairing screen and start CallPhoneActivity to him, and his call peer
     * must receive her invite.
     */
    @Test
    public void j14_fatePairingMatchesAndTheWomanDialsTheMan() throws Exception {
        Model.User me = verifiedWoman();
        Model.User man = newUser("1", 500);
        grantCallPermissions();
        // The man's call peer is created before anything dials.
        CallPeer callee = new CallPeer(man.id);
        MainActivity main = start(MainActivity.class, null);
        // Pairing starts only after the IM client reports connected.
        waitFor(() -> RongCoreClient.getInstance().isConnected());

        home(main).getView().findViewById(R.id.item_peidui).performClick();
        // The click only queues the intent. start then builds FatePairingUI from it.
        FatePairingUI pairing = start(FatePairingUI.class, started(FatePairingUI.class));
        WebSocket hisPhone = pairingSocket(man.id);
        try {
            Intent call = started(CallPhoneActivity.class);
            assertTrue(pairing.isFinishing());
            assertEquals(man.id, call.getStringExtra(CallPhoneActivity.KEY_USER_ID));
            start(CallPhoneActivity.class, call);
            JSONObject invite = callee.awaitSignal("invite", -1);
            assertEquals(me.id, invite.optString("callingUserId"));
            assertEquals(1, invite.optInt("mediaType"));
            assertEquals("1", new JSONObject(invite.optString("extra")).optString("type"));
        } finally {
            // Cancelling the socket and hanging up in finally keep a failed assertion from leaving
            // a live socket or call session for later tests.
            hisPhone.cancel();
            hangUp();
        }
    }

    /**
     * A man with no gold confirms the pairing dialog and gets a toast. With 500 gold the second
     * try opens FatePairingUI and the woman's socket receives a match naming him. When her peer
     * then calls him, the app shows a success toast and finishes the pairing screen.
     */
    @Test
    public void j14_manNeedsGoldThenAcceptsTheMatchedCall() throws Exception {
        Model.User me = loginAs(newUser("1", 0).id);
        Model.User woman = newUser("2", 0);
        woman.isName = "1";
        woman.isReal = "1";
        grantCallPermissions();
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> RongCoreClient.getInstance().isConnected());
        View pairButton = home(main).getView().findViewById(R.id.item_peidui);

        pairButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_tv).performClick();
        waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));

        // Gold is written straight onto the backend record, and the next confirm reads the new
        // balance.
        me.gold = 500;
        pairButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_tv).performClick();
        FatePairingUI pairing = start(FatePairingUI.class, started(FatePairingUI.class));
        List<String> herMessages = new CopyOnWriteArrayList<>();
        WebSocket herPhone = pairingSocket(woman.id, herMessages);
        try {
            waitFor(() -> !herMessages.isEmpty());
            JSONObject match = new JSONObject(herMessages.get(0));
            assertEquals(me.id, match.optString("userId"));
            CallPeer caller = new CallPeer(woman.id);
            // The match message she received is passed along with the call.
            caller.call(me.id, 1, herMessages.get(0));
            caller.awaitSignal("status", 300);
            waitFor(() -> "配对成功".equals(ShadowToast.getTextOfLatestToast()));
            waitFor(pairing::isFinishing);
        } finally {
            herPhone.cancel();
            hangUp();
        }
    }

    /**
     * The woman chooses to wait in the background. The pairing screen finishes, a float window
     * named "fatePairing" exists and FatePairingBackgroundService is started. When the man's
     * socket joins, the service starts CallPhoneActivity to him and then stops itself.
     */
    @Test
    public void j14_waitingInTheBackgroundTheServiceDials() throws Exception {
        verifiedWoman();
        Model.User man = newUser("1", 500);
        grantCallPermissions();
        // The float window needs the draw-overlays permission.
        ShadowSettings.setCanDrawOverlays(true);
        Intent pairingScreen = new Intent(ApplicationProvider.getApplicationContext(), FatePairingUI.class);
        FatePairingUI pairing = start(FatePairingUI.class, pairingScreen);

        pairing.findViewById(R.id.backend_waiting_btn).performClick();
        assertTrue(pairing.isFinishing());
        assertNotNull(FloatWindow.get("fatePairing"));
        Application app = ApplicationProvider.getApplicationContext();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(FatePairingBackgroundService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records the start request. The service is built from that intent and
        // given onCreate, then onStartCommand with flags 0 and start id 1.
        ServiceController<FatePairingBackgroundService> waiting =
                Robolectric.buildService(FatePairingBackgroundService.class, service).create().startCommand(0, 1);
        WebSocket hisPhone = pairingSocket(man.id);
        try {
            Intent call = started(CallPhoneActivity.class);
            assertEquals(man.id, call.getStringExtra(CallPhoneActivity.KEY_USER_ID));
            assertEquals("1", new JSONObject(call.getStringExtra("KEY_ENTER_EXTRA")).optString("type"));
            // (it stops itself on the socket's thread, just after it started the call)
            waitFor(() -> shadowOf(waiting.get()).isStoppedBySelf());
        } finally {
            hisPhone.cancel();
            // The service and the float window are torn down here because no activity controller
            // owns them.
            waiting.destroy();
            FloatWindow.destroy("fatePairing");
        }
    }

    /**
     * On the pairing screen, back must only toast and not finish, and the tips view must toast a
     * price. The custom bar's tips item must open a web page ending in /accord/1.html, and the
     * exit button must finish the screen and clear KEY_USER_FATE_PAIRING.
     */
    @Test
    public void j14_pairingScreenAsksHowToLeaveAndShowsItsRules() throws InterruptedException {
        verifiedWoman();
        FatePairingUI pairing = start(FatePairingUI.class,
                new Intent(ApplicationProvider.getApplicationContext(), FatePairingUI.class));
        pairing.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("请选择返回模式", ShadowToast.getTextOfLatestToast());
        assertFalse(pairing.isFinishing());
        pairing.findViewById(R.id.fateTips).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("500金币/分"));

        findText(pairing.findViewById(R.id.custom_bar), "配对技巧").performClick();
        Intent rules = started(WebViewActivity.class);
        assertTrue(rules.getStringExtra("extra_key_url").endsWith("/accord/1.html"));

        // The flag is set first so the final check proves the exit button cleared it.
        XYSPUtils.put("KEY_USER_FATE_PAIRING", true);
        pairing.findViewById(R.id.exit_btn).performClick();
        assertTrue(pairing.isFinishing());
        assertFalse(XYSPUtils.getBoolean("KEY_USER_FATE_PAIRING"));
    }

    /**
     * Each pair of home shortcuts must open the expected screen. started consumes intents in
     * order, so each call finds the one from the click just before it.
     */
    @Test
    public void j15_homeShortcutsOpenTheirScreens() {
        loginAs(newUser("1", 0).id);
        MainActivity main = start(MainActivity.class, null);
        View page = home(main).getView();
        page.findViewById(R.id.cl_hyzx).performClick();
        started(VipCenter1Activity.class);
        page.findViewById(R.id.cl_jryf).performClick();
        started(VipCenter1Activity.class);
        page.findViewById(R.id.cl_rwzx).performClick();
        started(TaskCenterActivity.class);
        page.findViewById(R.id.cl_skgw).performClick();
        started(TaskCenterActivity.class);
        page.findViewById(R.id.cl_jfdh).performClick();
        started(CreditsStoreActivity.class);
        page.findViewById(R.id.cl_fzpzn).performClick();
        Intent guide = started(WebViewActivity.class);
        // The guide link must end in /accord/5.html.
        assertTrue(guide.getStringExtra("extra_key_url").endsWith("/accord/5.html"));
    }

    /**
     * With nobody logged in, the member-centre shortcut must lead to LoginByWeiChatUI while the
     * task-centre shortcut still opens TaskCenterActivity.
     */
    @Test
    public void j15_signedOutShortcutsAskForLoginExceptTheTaskCentre() throws InterruptedException {
        TestSupport.startProviders();
        // Called only for its effect; the result is dropped.
        backend();
        MainActivity main = start(MainActivity.class, null);
        // Drops screens started during startup so the first started call can only match the
        // shortcut's own intent.
        forgetStarted();
        View page = home(main).getView();
        page.findViewById(R.id.cl_hyzx).performClick();
        started(LoginByWeiChatUI.class);
        page.findViewById(R.id.cl_rwzx).performClick();
        started(TaskCenterActivity.class);
    }

    /**
     * Publishes version 2 with notes, third argument 1 and a 50 000-byte package. The update
     * dialog must show the notes and a cancel button. Confirming must download the bytes into the
     * xinyou folder of external storage, show 100% and start a view intent of the package type
     * that points at the saved file.
     */
    @Test
    public void j16_updateOfferedAndPackageDownloaded() throws Exception {
        byte[] apk = new byte[50_000];
        // Fills the package with a repeating non-constant pattern so a truncated or zero-filled
        // file fails the array comparison.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        backend().publishVersion(2, "修复了一些问题", 1, apk);
        try {
            loginAs(newUser("1", 0).id);
            Application app = ApplicationProvider.getApplicationContext();
            shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES);
            MainActivity main = start(MainActivity.class, null);
            waitFor(() -> findDialogWith(R.id.btn_update_sure) != null);
            Dialog update = findDialogWith(R.id.btn_update_sure);
            assertEquals("修复了一些问题", text(update.getWindow().getDecorView(), R.id.tv_update_content));
            // Here the third argument is 1 and the cancel button is visible; in the forced test
            // below it is 0 and the button is gone.
            assertEquals(View.VISIBLE, update.findViewById(R.id.btn_update_cancel).getVisibility());

            update.findViewById(R.id.btn_update_sure).performClick();
            // The install intent has no component, so it is matched by action rather than by
            // class.
            Intent install = startedWithin(Intent.ACTION_VIEW);
            waitFor(() -> "100%".equals(text(update.getWindow().getDecorView(), R.id.btn_update_sure)));
            assertEquals("application/vnd.android.package-archive", install.getType());
            File[] saved = new File(Environment.getExternalStorageDirectory(), "xinyou").listFiles();
            // Exactly one file must be in the folder, and its name must be the last path segment
            // of the install intent's data.
            assertEquals(1, saved.length);
            assertArrayEquals(apk, Files.readAllBytes(saved[0].toPath()));
            assertEquals(saved[0].getName(), install.getData().getLastPathSegment());
        } finally {
            // Restores version 1 with no notes and no bytes so later tests, such as the
            // same-version one, see no update.
            backend().publishVersion(1, "", 0, new byte[0]);
        }
    }

    /**
     * Publishes version 3 with third argument 0 and grants no storage permission. The update
     * dialog must have no cancel button, and confirming must request MANAGE_EXTERNAL_STORAGE
     * without downloading: the button keeps its label and no xinyou folder appears.
     */
    @Test
    public void j16_forcedUpdateWaitsForStoragePermission() throws InterruptedException {
        backend().publishVersion(3, "重要更新", 0, new byte[]{1, 2, 3});
        try {
            loginAs(newUser("1", 0).id);
            MainActivity main = start(MainActivity.class, null);
            waitFor(() -> findDialogWith(R.id.btn_update_sure) != null);
            Dialog update = findDialogWith(R.id.btn_update_sure);
            assertEquals(View.GONE, update.findViewById(R.id.btn_update_cancel).getVisibility());
            update.findViewById(R.id.btn_update_sure).performClick();
            settle();
            assertTrue(List.of(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                    .contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE));
            assertEquals("立即更新", text(update.getWindow().getDecorView(), R.id.btn_update_sure));
            assertFalse(new File(Environment.getExternalStorageDirectory(), "xinyou").exists());
        } finally {
            backend().publishVersion(1, "", 0, new byte[0]);
        }
    }

    @Test
    public void j16_sameVersionOffersNoUpdate() {
        loginAs(newUser("1", 0).id);
        MainActivity main = start(MainActivity.class, null);
        // Waits until any dialog is up, then idles once more so a late update dialog would have
        // appeared before the check.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        idle();
        assertNull(findDialogWith(R.id.btn_update_sure));
    }

    /** Forgets the screens started so far, once the answers on their way are in. */
    private static void forgetStarted() throws InterruptedException {
        // Settling first queues screens started by pending answers, so they are drained here
        // rather than matched by a later lookup.
        settle();
        Application app = ApplicationProvider.getApplicationContext();
        // Each call removes one intent from the queue, so the empty loop runs until the queue is
        // empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drained
        }
    }

    /**
     * Hangs up the current call session if there is one and waits until the client reports none.
     * This leaves no session behind for the next test.
     */
    private static void hangUp() {
        if (RCCallPlusClient.getInstance().getCurrentCallSession() != null) {
            RCCallPlusClient.getInstance().hangup();
            waitFor(() -> RCCallPlusClient.getInstance().getCurrentCallSession() == null);
        }
    }

    /**
     * Grants audio and camera before any call screen starts.
     */
    private static void grantCallPermissions() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /** The other user's phone on the pairing websocket, waiting for a match. */
    private static WebSocket pairingSocket(String userId) {
        // Messages go into a throwaway list that no one reads.
        return pairingSocket(userId, new CopyOnWriteArrayList<>());
    }

    /**
     * Opens a websocket to the backend's pairing path for userId and sends that user's token in
     * the Sec-WebSocket-Protocol header. On open it sends the pairing join message and then adds
     * every text frame to received. Callers pass a CopyOnWriteArrayList because OkHttp calls the
     * listener on its own threads while the test thread reads the list.
     */
    private static WebSocket pairingSocket(String userId, List<String> received) {
        Request request = new Request.Builder().url("ws://" + backend().host() + "/yueyuan/websocket/" + userId)
                .addHeader("Sec-WebSocket-Protocol", backend().tokenFor(userId)).build();
        // A new OkHttpClient is built for each socket, and callers cancel the returned socket in
        // finally.
        return new OkHttpClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                socket.send("{\"type\":\"1\",\"remark\":\"缘分配对\"}");
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                received.add(text);
            }
        });
    }

    // ---- helpers
    private static Model.User newUser(String sex, long gold) {
        // Creates a backend user with the next phone number and a nickname built from the sex and
        // the number's last four digits. For example, 13700000043 with sex "1" gives "测试男0043",
        // and any other sex takes the other prefix. Gold is set on the returned record.
        String phone = "137" + String.format("%08d", PHONES.incrementAndGet());
        Model.User u = backend().user(backend().createUser(phone, ("1".equals(sex) ? "测试男" : "测试女") + phone.substring(7), sex));
        u.gold = gold;
        return u;
    }

    /**
     * A woman with isName and isReal both "1", logged in. It returns what loginAs returns.
     */
    private static Model.User verifiedWoman() {
        Model.User u = newUser("2", 0);
        u.isName = "1";
        u.isReal = "1";
        return loginAs(u.id);
    }

    /**
     * Builds the activity, using the intent when one is given, and records the controller for
     * tearDown. setup then drives it through its lifecycle to resumed and visible, and idle runs
     * posted work before the caller inspects the screen.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        controllers.add(c);
        c.setup();
        idle();
        return c.get();
    }

    /**
     * Finds the FirstPageFragment among MainActivity's fragments and fails the test if there is
     * none.
     */
    private static FirstPageFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstPageFragment) return (FirstPageFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Returns fragment_rv from the RecomendFragment whose "_KEY_TO_FRIEND_TYPE_" argument equals
     * type. The tests use 0 for the hot list and 1 for nearby, and an unmatched type fails the
     * test.
     */
    private static RecyclerView list(MainActivity main, int type) {
        for (Fragment f : home(main).getChildFragmentManager().getFragments()) {
            if (f instanceof RecomendFragment && f.getArguments().getInt("_KEY_TO_FRIEND_TYPE_") == type) {
                return f.getView().findViewById(R.id.fragment_rv);
            }
        }
        throw new AssertionError("no page " + type);
    }

    /**
     * The cast is unchecked because the adapter comes back as a plain RecyclerView.Adapter.
     */
    @SuppressWarnings("unchecked")
    private static List<OtherUserInfo> items(RecyclerView rv) {
        return ((BaseQuickAdapter<OtherUserInfo, ?>) rv.getAdapter()).getItems();
    }

    private static List<String> names(List<OtherUserInfo> users) {
        List<String> out = new ArrayList<>();
        for (OtherUserInfo u : users) out.add(u.getNickname());
        return out;
    }

    /**
     * Forces a measure and layout at 1080×4000 px so view holders exist without a real window. A
     * position that is not laid out has no holder, so the call throws a NullPointerException.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fails with a ClassCastException if the view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Opens the search dialog, fills the key and the age range (an empty string leaves a field
     * blank), confirms, and asserts that the dialog closed.
     */
    private static void filter(MainActivity main, String key, String startAge, String endAge) {
        home(main).getView().findViewById(R.id.tv_search).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.filter_key_et)).setText(key);
        ((EditText) dialog.findViewById(R.id.filter_start_age_et)).setText(startAge);
        ((EditText) dialog.findViewById(R.id.filter_end_age_et)).setText(endAge);
        dialog.findViewById(R.id.dialog_sure_tv).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Triggers the refresh layout's own refresh, the same path a pull-down takes, which tests use
     * to drop a one-off filter.
     */
    private static void refresh(MainActivity main, int type) {
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list(main, type).getParent()).autoRefresh();
    }

    /** Confirms the teen-mode notice that opens the home tab; answers the dialog shown next. */
    private static Dialog agreeTeenNotice(MainActivity main) {
        Dialog notice = ShadowDialog.getLatestDialog();
        // The title identifies the notice, and any other latest dialog fails the test here.
        assertEquals("青少年模式", text(notice.getWindow().getDecorView(), R.id.tv_title));
        notice.findViewById(R.id.tv_confirm).performClick();
        idle();
        Dialog next = ShadowDialog.getLatestDialog();
        // The next dialog must be new and showing. Callers treat it as the daily recommendation.
        assertTrue(next != notice && next.isShowing());
        return next;
    }

    /**
     * Returns the first listed dialog that is still showing and contains a view with the id, or
     * null if there is none.
     */
    private static Dialog findDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /**
     * Fails if no view in the dialog starts with the text. After the click it idles so the
     * resulting dialog changes happen.
     */
    private static void clickText(Dialog dialog, String text) {
        View v = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text, v);
        v.performClick();
        idle();
    }

    /**
     * Searches depth first in child order, checking the root before its children, and returns the
     * first TextView whose text starts with the string. Buttons and EditTexts extend TextView, so
     * they can match too.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next screen started of this class (earlier ones are passed over). */
    private static Intent started(Class<? extends Activity> cls) {
        // Inside waitFor it drains the started-activity queue until an intent for the class's
        // component appears. Every intent passed over, of any class, is gone afterwards. found is
        // a one-element array because the lambda cannot assign a local variable.
        Application app = ApplicationProvider.getApplicationContext();
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Works like started but matches on the intent's action, which also catches intents that have
     * no component.
     */
    private static Intent startedWithin(String action) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (action.equals(i.getAction())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Counts the greetings the backend recorded from this user.
     */
    private static int greetings(String from) {
        return backend().greetedBy(from).size();
    }

    /** What one user sent another over IM: a text as itself, any other content by its type. */
    static List<String> sent(String from, String to) {
        // Walks the recipient's inbox in the IM hub in order and keeps only messages from the
        // sender. A text message adds its text, and any other content adds its object name, such
        // as "RC:ImgMsg".
        List<String> out = new ArrayList<>();
        for (Message m : RongHub.get().peer(to).inbox()) {
            if (m.getSenderUserId().equals(from)) out.add(m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent() : m.getObjectName());
        }
        return out;
    }
}

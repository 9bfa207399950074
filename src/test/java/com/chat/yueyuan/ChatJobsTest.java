/*
 * Robolectric tests that drive the app's main and chat screens end to end: each test creates users
 * on the backend, signs one in through MainActivity, opens ChatActivity with a
 * private-conversation intent, then acts only through the view tree while hub puppets play the
 * peers. Static helpers find views by shown text or hint, click them, move the main looper's clock
 * and drain started-activity intents. Results are read from a peer's hub inbox, from toasts and
 * notifications, and from the gold, diamonds, free texts and phrases the backend records. The hub
 * is reset before each test and settle runs after it, so state is not meant to carry from one test
 * to the next.
 */
package com.chat.yueyuan;

import static com.chat.yueyuan.TestSupport.settle;
import static com.chat.yueyuan.TestSupport.backend;
import static com.chat.yueyuan.TestSupport.idle;
import static com.chat.yueyuan.TestSupport.loginAs;
import static com.chat.yueyuan.TestSupport.texts;
import static com.chat.yueyuan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chat.yueyuan.activity.ChatActivity;
import com.chat.yueyuan.activity.GoldCoinActivity;
import com.chat.yueyuan.im.message.XYGiftContent;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongHub;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Messages and chat through the app's chat screen. The app's user signs in, MainActivity
 * connects to the IM hub as the app does, and the other users are puppets of the hub; the backend
 * charges what they send through the hub's hand-off (BackendServer.onImMessage).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ChatJobsTest {

    @Before
    public void setUp() {
        // The hub is one instance shared by all tests; resetting it before any user is created
        // keeps a previous test's peers and inboxes out of this one.
        RongHub.get().reset();
    }

    // ---- helpers shared with MessageJobsTest

    /** A fresh user of the backend; a woman is verified (real name and real person), as chatting needs. */
    static String newUser(String nickname, String sex) {
        String id = backend().createUser(TestSupport.newPhone(), nickname, sex);
        // Sex "2" is the woman here, and only she gets both verification flags; a test that needs
        // an unverified woman clears isReal again afterwards.
        if ("2".equals(sex)) {
            backend().user(id).isName = "1";
            backend().user(id).isReal = "1";
        }
        return id;
    }

    /** The app signed in as the user, on its main screen, connected to the IM service by its own code. */
    static ActivityController<MainActivity> signIn(String userId) {
        // The login goes first so that MainActivity starts already signed in and makes the IM
        // connection with its own code.
        loginAs(userId);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Both checks are needed: a connection that is up but held by another user id would not
        // pass.
        waitFor(() -> userId.equals(RongCoreClient.getInstance().getCurrentUserId()) && RongCoreClient.getInstance().isConnected());
        return main;
    }

    /** The chat screen as RouteUtils opens it, once the peer's info is on it. */
    static ActivityController<ChatActivity> openChat(String peerId) {
        // The intent carries "targetId" and "ConversationType" extras; tests later read "targetId"
        // back from started intents to tell which chat was opened.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChatActivity.class)
                .putExtra("targetId", peerId).putExtra("ConversationType", "private");
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        // The peer's name arrives asynchronously, so the title being non-empty marks the screen as
        // ready before any test acts on it.
        waitFor(() -> ((TextView) chat.get().findViewById(R.id.user_name_tv)).length() > 0);
        return chat;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the most recent dialog has already been dismissed, so callers always
        // act on a live dialog.
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /**
     * Depth-first, parent before children, root included; click and shown take the first match, so
     * this order decides which view wins when several show the same text.
     */
    static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    static boolean shows(View root, String text) {
        // Substring match over every text under root, shown or not; shown and rowOf also require
        // the view to be shown.
        for (String shown : texts(root)) if (shown.contains(text)) return true;
        return false;
    }

    static TextView shown(View root, String text) {
        for (TextView tv : find(root, TextView.class)) if (tv.isShown() && tv.getText().toString().contains(text)) return tv;
        throw new AssertionError("nothing shows " + text + " in " + texts(root));
    }

    /** The row (a direct child of a list) that shows the text. */
    static View rowOf(View root, String text) {
        for (TextView tv : find(root, TextView.class)) {
            if (!tv.isShown() || !tv.getText().toString().contains(text)) continue;
            // Climbs from the matching text view until its parent is a RecyclerView, so the
            // returned view is that list's direct child, the whole row.
            for (View v = tv; v.getParent() instanceof View; v = (View) v.getParent()) {
                if (v.getParent() instanceof RecyclerView) return v;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(root));
    }

    /** Clicks the shown view whose text is exactly this, or its nearest clickable ancestor. */
    static void click(View root, String text) {
        for (TextView tv : find(root, TextView.class)) {
            // Unlike shows, the text must match exactly, so "添加" does not also match "添加常用语".
            if (tv.isShown() && text.contentEquals(tv.getText())) {
                View v = tv;
                while (!v.isClickable()) v = (View) v.getParent();
                TestSupport.click(v);
                return;
            }
        }
        throw new AssertionError("nothing shows " + text + " in " + texts(root));
    }

    static EditText hinted(View root, String hint) {
        for (EditText e : find(root, EditText.class)) if (e.getHint() != null && hint.contentEquals(e.getHint())) return e;
        throw new AssertionError("no text box hinted " + hint + " in " + texts(root));
    }

    /** Types into the chat's text box and presses its send button. */
    static void say(View chat, String text) {
        // The message box is found by its hint, then the send button by its exact label.
        hinted(chat, "请输入消息").setText(text);
        click(chat, "发送");
    }

    /** Lets the app's delayed work run: the main looper's clock moves on. */
    static void later(long millis) {
        // Runs main-thread tasks whose delay falls within this span; the app checks a send 100 ms
        // after it, which later(200) covers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The latest started activity of this class (others started before it are passed over). */
    static Intent started(Class<? extends Activity> type) {
        Intent found = null;
        // Drains the whole queue of started activities and keeps the last match, so a second call
        // only sees activities started after the first.
        for (Intent i; (i = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found = i;
        }
        return found;
    }

    static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** What the peer was sent, as text (a TextMessage's content, else the object name). */
    static List<String> inbox(String peerId) {
        List<String> out = new ArrayList<>();
        for (Message m : RongHub.get().peer(peerId).inbox()) {
            // Non-text messages come back as their object name, e.g. a gift shows as
            // "app:giftcontent".
            out.add(m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent() : m.getObjectName());
        }
        return out;
    }

    /** A request to the backend as another user, what that user's app would send (parameters as name, value pairs). */
    static JSONObject call(String userId, String path, String... params) {
        try {
            StringBuilder query = new StringBuilder();
            // Pairs are read two at a time: params "a","1","b","x y" give "?a=1&b=x+y", each value
            // URL-encoded as UTF-8.
            for (int i = 0; i < params.length; i += 2) {
                query.append(i == 0 ? "?" : "&").append(params[i]).append('=').append(java.net.URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + backend().host() + "/yueyuan/appapi/" + path + query).openConnection();
            // The token is the one the backend issued to that user, so the request acts as that
            // user.
            c.setRequestProperty("X-Access-Token", backend().tokenFor(userId));
            try (InputStream in = c.getInputStream()) {
                JSONObject answer = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                // Any code other than 200 fails the test, with the backend's message as the
                // failure text.
                assertEquals(answer.getString("message"), 200, answer.getIntValue("code"));
                return answer;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static XYGiftContent gift(String giftId, String name, int count) {
        // The gift's animation URL points at the test backend's static path for that gift id, so
        // playing it fetches from there.
        String json = "{\"giftId\":\"" + giftId + "\",\"content\":\"" + name + "\",\"giftNum\":\"" + count
                + "\",\"type\":\"1\",\"giftTrendsImg\":\"http://" + backend().host() + "/static/gift_" + giftId + ".svga\"}";
        return new XYGiftContent(json.getBytes(StandardCharsets.UTF_8));
    }


    @After
    public void answersArrived() {
        // Runs after every test so answers still in flight are settled before the next test resets
        // the hub.
        settle();
    }

    @Test
    public void j41_privateChatTextBothWays() {
        String me = newUser("小雨", "2"), peerId = newUser("阿杰", "1");
        backend().user(peerId).gold = 100;
        ActivityController<MainActivity> main = signIn(me);
        ActivityController<ChatActivity> chat = openChat(peerId);
        View screen = root(chat.get());
        // The chat window must carry FLAG_SECURE, which keeps its content out of screenshots.
        assertTrue((chat.get().getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
        say(screen, "你好，我是小雨");
        // Both sides are waited on: the peer's inbox gets the text, and the sender's own screen
        // lists it.
        waitFor(() -> inbox(peerId).contains("你好，我是小雨"));
        waitFor(() -> shows(screen, "你好，我是小雨"));
        // The chat is paused before the reply comes, and the screen must still show it afterwards.
        chat.pause();
        RongHub.get().peer(peerId).sendText("你好小雨");
        waitFor(() -> shows(screen, "你好小雨"));
        // the backend charged the man for his message at the woman's text fee, and she earned it
        assertEquals(90, backend().user(peerId).gold);
        // The man's 100 gold drops to 90, so one text cost 10, and the woman holds 10 diamonds,
        // the full fee.
        assertEquals(10, backend().user(me).diamond);
        chat.stop().destroy();
        main.resume();
        View home = root(main.get());
        click(home, "消息");
        waitFor(() -> shows(home, "你好小雨"));
        // The conversation row must show the peer's name and an unread count of 1.
        List<String> row = texts(rowOf(home, "你好小雨"));
        assertTrue(row.toString(), row.contains("阿杰") && row.contains("1"));
        // and the messages tab's badge counts it
        assertTrue(texts(home.findViewById(R.id.navigationBar)).contains("1"));
    }

    @Test
    public void j41_aManShortOfGoldIsSentToRechargeAndTheServerHoldsHisMessage() {
        // The man is given no gold, so his first send runs short.
        String me = newUser("阿强", "1"), peerId = newUser("晓晓", "2");
        signIn(me);
        ActivityController<ChatActivity> chat = openChat(peerId);
        View screen = root(chat.get());
        say(screen, "在吗");
        // the app checks the balance 100 ms after the send, by then its answer is in on a phone
        waitFor(() -> com.chat.yueyuan.base.XYApplication.getCurrentUserBalance() != null);
        // Covers the balance check due 100 ms after the send.
        later(200);
        waitFor(() -> shows(screen, "温馨提示:金币不足") && toasted("剩余金币不足，请及时充值！"));
        assertTrue(toasted("金币不足，请先充值"));
        assertNotNull(started(GoldCoinActivity.class));
        // The server held the message, so nothing reached the woman.
        assertTrue(inbox(peerId).isEmpty());
        // a second chat opened over this one and closed again: this chat's sends are still checked
        chat.pause();
        // The order below matches Android's when a top activity finishes: it pauses, the one
        // beneath resumes, then the top stops and is destroyed.
        ActivityController<ChatActivity> other = openChat(newUser("小白", "2"));
        other.get().finish();
        other.pause();
        chat.resume();
        other.stop().destroy();
        say(screen, "还在吗");
        later(200);
        // The earlier recharge start was already drained, so non-null here means a new one after
        // the second send.
        assertNotNull(started(GoldCoinActivity.class));
        // once this chat is closed the kit keeps nothing of it
        chat.get().finish();
        chat.pause().stop().destroy();
        // Destroying the chat must clear the kit's conversation click listener.
        assertNull(RongConfigCenter.conversationConfig().getConversationClickListener());
    }

    @Test
    public void j41_theServerRefusesAnUnverifiedWoman() {
        String me = newUser("小初", "2"), peerId = newUser("阿南", "1");
        // Overrides the real-person flag newUser set, leaving only the name verification.
        backend().user(me).isReal = "0";
        signIn(me);
        say(root(openChat(peerId).get()), "你好");
        later(200);
        // The server's refusal surfaces as this toast, and nothing is delivered.
        waitFor(() -> toasted("请先完成实名认证和真人认证"));
        assertTrue(inbox(peerId).isEmpty());
    }

    @Test
    public void j41_aManWithFreeTextsIsToldHisFreeQuota() {
        String me = newUser("阿明", "1"), peerId = newUser("可可", "2");
        // Two free texts and no gold: the send must go through on the quota alone.
        backend().user(me).freeText = 2;
        signIn(me);
        ActivityController<ChatActivity> chat = openChat(peerId);
        View screen = root(chat.get());
        say(screen, "晚上好");
        waitFor(() -> com.chat.yueyuan.base.XYApplication.getCurrentUserBalance() != null);
        later(200);
        waitFor(() -> shows(screen, "温馨提示:正在使用免费条数"));
        assertEquals(Arrays.asList("晚上好"), inbox(peerId));
        // The quota drops from 2 to 1 while gold stays at 0.
        assertEquals(1, backend().user(me).freeText);
        assertEquals(0, backend().user(me).gold);
    }

    @Test
    public void j41_teenModeBlocksSending() {
        String me = newUser("小林", "2"), peerId = newUser("阿飞", "1");
        signIn(me);
        // Teen mode is switched on after sign-in but before the chat opens; commit writes it at
        // once, so the chat sees it.
        ApplicationProvider.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("qsnms_status", true).commit();
        ActivityController<ChatActivity> chat = openChat(peerId);
        say(root(chat.get()), "你好");
        later(200);
        assertTrue(toasted("您处于青少年模式无法使用私信"));
        assertTrue(inbox(peerId).isEmpty());
    }


    @Test
    public void j42_picturesAndVideosInChat() throws Exception {
        String me = newUser("小米", "2"), peerId = newUser("阿伟", "1");
        signIn(me);
        // With the read permission granted the picker opens without asking.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        ActivityController<ChatActivity> chat = openChat(peerId);
        // a second on (PictureSelector takes a tap within 600 ms of the device's start for a double tap)
        later(1000);
        click(root(chat.get()), "图片");
        assertNotNull(started(com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class));
        // the gallery's part: the user picks a picture, a video and a song (which chat does not send)
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media("photo.png", "image/png", 0));
        // 12 900 ms of video; the song's duration does not matter since it is never sent.
        picked.add(media("clip.mp4", "video/mp4", 12_900));
        picked.add(media("song.mp3", "audio/mpeg", 30_000));
        // Calls the selector's result callback directly, as the gallery does when the user
        // confirms a pick.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // Two of three items arrive: the audio file is dropped.
        waitFor(() -> inbox(peerId).size() == 2);
        List<Message> got = RongHub.get().peer(peerId).inbox();
        assertTrue(((ImageMessage) got.get(0).getContent()).getUri().toString().endsWith("photo.png"));
        // 12 900 ms reaches the peer as 12, whole seconds rounded down.
        assertEquals(12, ((SightMessage) got.get(1).getContent()).getDuration());
    }

    private static LocalMedia media(String name, String mime, long duration) throws Exception {
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        // Three bytes so the file exists and is not empty when the app reads it.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setMimeType(mime);
        media.setDuration(duration);
        return media;
    }


    @Test
    public void j43_commonPhrasesAddUseDelete() {
        String me = newUser("小月", "2"), peerId = newUser("阿宁", "1");
        signIn(me);
        ActivityController<ChatActivity> chat = openChat(peerId);
        View screen = root(chat.get());
        click(screen, "常用语");
        // Pressing add with the box empty only toasts and saves nothing.
        click(dialog(), "添加");
        assertTrue(toasted("请输入内容"));
        hinted(dialog(), "添加常用语").setText("周末一起去爬山吗");
        click(dialog(), "添加");
        // the chat's row of phrases shows it once the list is reloaded
        waitFor(() -> shows(screen, "周末一起去爬山吗"));
        // The backend holds exactly the one phrase added.
        assertEquals(1, backend().user(me).phrases.size());
        click(screen, "常用语");
        // The two other phrases show while the backend holds only one, so they do not come from
        // the user's stored list.
        assertTrue(shows(dialog(), "周末一起去爬山吗") && shows(dialog(), "你好") && shows(dialog(), "很高兴认识你"));
        // Only the delete control inside that phrase's row is clicked, so other phrases stay.
        for (View delete : find(rowOf(dialog(), "周末一起去爬山吗"), TextView.class)) {
            if (delete.getId() == R.id.delete_tv) TestSupport.click(delete);
        }
        waitFor(() -> !shows(screen, "周末一起去爬山吗"));
        assertTrue(backend().user(me).phrases.isEmpty());
        click(screen, "常用语");
        assertFalse(shows(dialog(), "周末一起去爬山吗"));
        // Tapping a phrase in the dialog sends it to the peer and toasts success.
        click(dialog(), "很高兴认识你");
        waitFor(() -> inbox(peerId).contains("很高兴认识你"));
        assertTrue(toasted("常用语发送成功!"));
    }

    @Test
    public void j43_aPhraseWithAnAmpersandIsSavedWhole() {
        String me = newUser("小月", "2"), peerId = newUser("阿宁", "1");
        signIn(me);
        View screen = root(openChat(peerId).get());
        click(screen, "常用语");
        // An "&" in a query value cuts it short unless encoded; the backend must store the phrase
        // whole.
        hinted(dialog(), "添加常用语").setText("爬山&野餐");
        click(dialog(), "添加");
        waitFor(() -> !backend().user(me).phrases.isEmpty());
        assertEquals("爬山&野餐", backend().user(me).phrases.get(0).get("name"));
    }


    @Test
    public void j44_sendAGift() {
        String me = newUser("阿豪", "1"), peerId = newUser("甜甜", "2");
        backend().user(me).gold = 100;
        signIn(me);
        ActivityController<ChatActivity> chat = openChat(peerId);
        click(root(chat.get()), "礼物");
        waitFor(() -> shows(dialog(), "玫瑰") && shows(dialog(), "金币余额：100"));
        // Sending with no gift picked only toasts.
        click(dialog(), "赠送");
        assertTrue(toasted("请选择礼物"));
        click(dialog(), "玫瑰");
        // The dialog's first text box is the count; 2 roses are sent.
        find(dialog(), EditText.class).get(0).setText("2");
        click(dialog(), "赠送");
        View gift = chat.get().findViewById(R.id.svgaImage);
        assertEquals(View.VISIBLE, gift.getVisibility());
        waitFor(() -> inbox(peerId).contains("app:giftcontent"));
        XYGiftContent sent = (XYGiftContent) RongHub.get().peer(peerId).inbox().get(0).getContent();
        assertEquals("玫瑰", sent.getContent());
        assertEquals("2", sent.getGiftNum());
        // 100 gold drops to 80 for two roses, 10 each, and the woman gets 20 diamonds.
        assertEquals(80, backend().user(me).gold);
        assertEquals(20, backend().user(peerId).diamond);
        // the animation, fetched from the backend, plays and ends
        waitFor(() -> {
            // Each poll moves the clock 100 ms, letting the animation run until the view hides.
            later(100);
            return gift.getVisibility() == View.GONE;
        });
        // "继续送" on the gift message gives one more of it
        click(root(chat.get()), "继续送");
        // One more rose: 80 drops to 70.
        click(root(chat.get()), "继续赠送");
        waitFor(() -> inbox(peerId).size() == 2);
        assertEquals(70, backend().user(me).gold);
    }

    @Test
    public void j44_aGiftReceivedPlaysAndOneUnpaidIsHeldBack() {
        String me = newUser("小鹿", "2"), peerId = newUser("阿成", "1");
        backend().user(peerId).gold = 60;
        signIn(me);
        // A chat is opened and closed first; the later checks show it no longer reacts to
        // messages.
        openChat(peerId).pause().stop().destroy();
        ActivityController<ChatActivity> chat = openChat(peerId);
        View gift = chat.get().findViewById(R.id.svgaImage);
        RongHub.get().peer(peerId).send(gift("2", "爱心", 1));
        waitFor(() -> gift.getVisibility() == View.VISIBLE);
        // the chat closed before hears nothing more: the heart is queued once
        assertEquals(1, ((List<?>) org.robolectric.util.ReflectionHelpers.getField(chat.get(), "mUnGifts")).size());
        // 60 gold drops to 8, so one heart costs 52.
        assertEquals(8, backend().user(peerId).gold);
        // the man has 8 gold left: a second heart is refused by the backend and never arrives
        RongHub.get().peer(peerId).send(gift("2", "爱心", 1));
        waitFor(() -> {
            later(100);
            return gift.getVisibility() == View.GONE;
        });
        assertEquals(8, backend().user(peerId).gold);
        // The woman's inbox still holds only the first heart.
        assertEquals(1, RongHub.get().peer(me).inbox().size());
        // a tap on the gift message plays it again
        click(root(chat.get()), "收到礼物 X1");
        assertEquals(View.VISIBLE, gift.getVisibility());
    }


    @Test
    public void j45_recallMyMessageWithinTwoMinutes() {
        String me = newUser("小溪", "2"), peerId = newUser("阿山", "1");
        backend().user(peerId).gold = 100;
        signIn(me);
        ActivityController<ChatActivity> chat = openChat(peerId);
        View screen = root(chat.get());
        say(screen, "发错了");
        RongHub.get().peer(peerId).sendText("收到");
        waitFor(() -> shows(screen, "收到"));
        // A long press on the peer's message brings no recall prompt; only one's own messages
        // offer it.
        shown(screen, "收到").performLongClick();
        idle();
        assertFalse(shows(root(chat.get()), "是否撤回该信息?"));
        shown(screen, "发错了").performLongClick();
        idle();
        click(dialog(), "确定");
        waitFor(() -> toasted("撤回成功"));
        // The peer's copy of the message is now a recall notice.
        assertTrue(RongHub.get().peer(peerId).inbox().get(0).getContent() instanceof RecallNotificationMessage);
        waitFor(() -> !shows(screen, "发错了"));
        // older than two minutes
        say(screen, "早上好");
        // that message is dated more than two minutes back, as if sent then
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, peerId, -1, 1,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> newest) {
                        // 121 000 ms is one second past the 120 000 ms limit.
                        newest.get(0).setSentTime(newest.get(0).getSentTime() - 121_000);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        // Runs the history callback so the shifted time is in place before the long press.
        idle();
        shown(screen, "早上好").performLongClick();
        idle();
        assertTrue(toasted("2分钟之前发送的消息不可撤回!"));
        // The old message is not recalled and stays with the peer.
        assertTrue(inbox(peerId).contains("早上好"));
    }


    /** The bar's 更多 button, then 修改备注 in its menu. */
    private static void openRemarkDialog(ActivityController<ChatActivity> chat) {
        // The more button is picked by its drawable's resource id, since it shows no text.
        for (ImageView v : find(chat.get().findViewById(R.id.custom_bar), ImageView.class)) {
            if (v.getDrawable() != null && shadowOf(v.getDrawable()).getCreatedFromResId() == R.mipmap.more) TestSupport.click(v);
        }
        click(dialog(), "修改备注");
    }

    @Test
    public void j46_setARemarkName() {
        String me = newUser("小雅", "2"), peerId = newUser("阿龙", "1");
        signIn(me);
        ActivityController<ChatActivity> chat = openChat(peerId);
        openRemarkDialog(chat);
        hinted(dialog(), "请输入备注名").setText("爬山搭子");
        click(dialog(), "确定");
        waitFor(() -> toasted("备注成功"));
        waitFor(() -> shows(root(chat.get()), "爬山搭子"));
        // The remark replaces the peer's name in the kit's user info.
        assertEquals("爬山搭子", io.rong.imkit.userinfo.RongUserInfoManager.getInstance().getUserInfo(peerId).getName());
    }

    @Test
    public void j46_cancelClosesTheRemarkDialog() {
        String me = newUser("小云", "2"), peerId = newUser("阿山", "1");
        signIn(me);
        ActivityController<ChatActivity> chat = openChat(peerId);
        openRemarkDialog(chat);
        Dialog remark = ShadowDialog.getLatestDialog();
        click(dialog(), "取消");
        assertFalse(remark.isShowing());
    }


    @Test
    public void j47_newMessageBannerAndNotification() {
        String me = newUser("小舟", "2"), peerId = newUser("阿远", "1");
        backend().user(peerId).gold = 100;
        ActivityController<MainActivity> main = signIn(me);
        View home = root(main.get());
        RongHub.get().peer(peerId).sendText("今晚有空吗");
        // the banner's name comes from the backend (getUserNotesInfo), which the app then keeps
        waitFor(() -> home.findViewById(R.id.username_tv) != null
                && "阿远".contentEquals(((TextView) home.findViewById(R.id.username_tv)).getText()));
        // The banner is the name view's grandparent and holds the message text and chat button.
        View banner = (View) home.findViewById(R.id.username_tv).getParent().getParent();
        assertEquals("今晚有空吗", ((TextView) banner.findViewById(R.id.call_type_tv)).getText().toString());
        // within five seconds a second message brings no new banner
        RongHub.get().peer(peerId).sendText("第二条");
        idle();
        // The second message, within five seconds, adds no second banner.
        assertEquals(1, find(home, TextView.class).stream().filter(t -> t.getId() == R.id.call_type_tv).count());
        TestSupport.click(banner.findViewById(R.id.chat_button));
        assertEquals(peerId, started(ChatActivity.class).getStringExtra("targetId"));
        // the app started again: the next message's banner takes the kept name, and a notification is posted
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        RongHub.get().peer(peerId).sendText("到家了吗");
        android.app.NotificationManager nm = ApplicationProvider.getApplicationContext().getSystemService(android.app.NotificationManager.class);
        waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        assertEquals("阿远", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentTitle());
        // The notification's intent opens the chat with this peer.
        assertEquals(peerId, shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent().getStringExtra("targetId"));
        assertTrue(shows(root(again.get()), "到家了吗"));
    }

    @Test
    public void j47_eachLaterMessageIsNotified() {
        String me = newUser("小帆", "2"), peerId = newUser("阿航", "1");
        backend().user(peerId).gold = 100;
        ActivityController<MainActivity> main = signIn(me);
        List<Message> got = new ArrayList<>();
        // Collects every received message so the test can replay them one by one.
        io.rong.imlib.listener.OnReceiveMessageWrapperListener keep = new io.rong.imlib.listener.OnReceiveMessageWrapperListener() {
            @Override
            public void onReceivedMessage(Message message, io.rong.imlib.model.ReceivedProfile profile) {
                got.add(message);
            }
        };
        RongCoreClient.addOnReceiveMessageListener(keep);
        // the first message's banner keeps the sender; the next two come within five seconds
        RongHub.get().peer(peerId).sendText("在吗");
        RongHub.get().peer(peerId).sendText("第一条");
        RongHub.get().peer(peerId).sendText("第二条");
        // All three arrived and the banner shows the sender's name.
        waitFor(() -> got.size() == 3 && "阿航".contentEquals(((TextView) root(main.get()).findViewById(R.id.username_tv)).getText()));
        // Removed so the listener does not outlive this test.
        RongCoreClient.removeOnReceiveMessageListener(keep);
        android.app.NotificationManager nm = ApplicationProvider.getApplicationContext().getSystemService(android.app.NotificationManager.class);
        // as when each came more than five seconds after the one before
        main.get().showNotification(got.get(1));
        // Each later message posts its own notification: first one, then two.
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
        main.get().showNotification(got.get(2));
        waitFor(() -> shadowOf(nm).getAllNotifications().size() == 2);
    }


    @Test
    public void j48_jumpToTheNextUnreadChat() {
        String me = newUser("小青", "2"), first = newUser("阿文", "1"), second = newUser("阿武", "1"), third = newUser("阿斌", "1");
        backend().user(second).gold = 100;
        backend().user(third).gold = 100;
        signIn(me);
        // The second man's message waits unread while the chat with the first opens.
        RongHub.get().peer(second).sendText("在忙吗");
        idle();
        ActivityController<ChatActivity> chat = openChat(first);
        View next = chat.get().findViewById(R.id.next_chat_tv);
        // The next-chat button appears once there is another unread chat.
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        TestSupport.click(next);
        assertEquals(second, started(ChatActivity.class).getStringExtra("targetId"));
        // Opening the next chat hides the button.
        assertEquals(View.GONE, next.getVisibility());
        // a message from someone else while chatting shows the button again, pointing at them
        RongHub.get().peer(third).sendText("hi");
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        TestSupport.click(next);
        // The button now points at the third man, whose message came last.
        assertEquals(third, started(ChatActivity.class).getStringExtra("targetId"));
    }
}

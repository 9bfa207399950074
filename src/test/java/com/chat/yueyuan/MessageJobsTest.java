/*
 * Robolectric tests of the messages tab, the message centre's cards and lists, and the friend
 * lists, run at a fixed screen size set by the @Config qualifiers. RongHub is reset before each
 * test. Each test seeds data in two ways: through call, which takes a user, an endpoint path and
 * key/value pairs and returns a JSON answer, and through RongHub peers that send messages or gifts
 * to the app user. Screens are reached either by signing in and switching to the messages tab, or
 * by opening an activity directly after loginAs. Checks read the texts on screen, toasts, the
 * extras of started activities, and backend state.
 */
package com.chat.yueyuan;

import static com.chat.yueyuan.ChatJobsTest.call;
import static com.chat.yueyuan.ChatJobsTest.click;
import static com.chat.yueyuan.ChatJobsTest.find;
import static com.chat.yueyuan.ChatJobsTest.gift;
import static com.chat.yueyuan.ChatJobsTest.later;
import static com.chat.yueyuan.ChatJobsTest.newUser;
import static com.chat.yueyuan.ChatJobsTest.root;
import static com.chat.yueyuan.ChatJobsTest.rowOf;
import static com.chat.yueyuan.ChatJobsTest.shows;
import static com.chat.yueyuan.ChatJobsTest.signIn;
import static com.chat.yueyuan.ChatJobsTest.started;
import static com.chat.yueyuan.ChatJobsTest.toasted;
import static com.chat.yueyuan.TestSupport.settle;
import static com.chat.yueyuan.TestSupport.backend;
import static com.chat.yueyuan.TestSupport.click;
import static com.chat.yueyuan.TestSupport.idle;
import static com.chat.yueyuan.TestSupport.loginAs;
import static com.chat.yueyuan.TestSupport.texts;
import static com.chat.yueyuan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chat.yueyuan.activity.ChatActivity;
import com.chat.yueyuan.activity.LikeMsgActivity;
import com.chat.yueyuan.activity.ReportMsgActivity;
import com.chat.yueyuan.activity.SystemMsgActivity;
import com.chat.yueyuan.activity.UserCenterUI;
import com.chat.yueyuan.activity.WebViewActivity;

import io.rong.imlib.RongHub;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import q.rorbin.badgeview.QBadgeView;

/** The messages tab: conversations, the message centre's cards and lists, the friend lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MessageJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from RongHub's reset state.
        RongHub.get().reset();
    }

    /** The app signed in on its messages tab. */
    private static View messagesTab(String userId) {
        // Returns the whole main screen, not just the tab. page narrows it to the visible
        // sub-page.
        ActivityController<MainActivity> main = signIn(userId);
        View home = root(main.get());
        click(home, "消息");
        return home;
    }

    private static String paidMan(String nickname) {
        // Creates a "1" user with 200 gold, which covers the two hearts (104 gold) sent in the
        // friend-list test.
        String id = newUser(nickname, "1");
        backend().user(id).gold = 200;
        return id;
    }

    /** The app user's stored messages with a user. */
    private static List<Message> history(String peerId) {
        List<Message> out = new ArrayList<>();
        // Asks for up to 100 private-chat messages with the peer. An error leaves the returned
        // list empty.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, peerId, -1, 100,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        out.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        // idle runs pending work so the callback's messages are in the list before it is returned.
        idle();
        return out;
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }


    @After
    public void answersArrived() {
        // JUnit runs this after every test, including a failed one.
        settle();
    }

    @Test
    public void j35_conversationListWithNamesAndBannedUsersPurged() {
        String me = newUser("小雪", "2"), a = paidMan("阿一"), b = paidMan("阿二"), c = paidMan("阿三");
        RongHub.get().peer(a).sendText(me, "你好呀");
        RongHub.get().peer(b).sendText(me, "周末有空吗");
        RongHub.get().peer(c).sendText(me, "加个微信");
        ActivityController<MainActivity> main = signIn(me);
        View home = root(main.get());
        click(home, "消息");
        // All three conversations must be listed by the senders' nicknames.
        waitFor(() -> shows(page(home), "阿一") && shows(page(home), "阿二") && shows(page(home), "阿三"));
        assertTrue(texts(rowOf(page(home), "阿一")).contains("你好呀"));
        assertTrue(texts(rowOf(page(home), "阿二")).contains("周末有空吗"));
        // the backend bans 阿三; three seconds after the list is back on screen the app asks which
        // of its users are banned and deletes their messages
        backend().user(c).banned = true;
        // pause().resume() puts the list back on screen, and later(3_000) then moves past the
        // three-second delay before the banned-user check.
        main.pause().resume();
        later(3_000);
        waitFor(() -> history(c).isEmpty() && !shows(home, "加个微信"));
        // Only the banned user's messages are deleted. a's single message stays.
        assertEquals(1, history(a).size());
        click(rowOf(page(home), "阿二"));
        assertEquals(b, started(ChatActivity.class).getStringExtra("targetId"));
        // Clicks every ImageView in a's row, the portrait among them. The started profile must
        // carry a's id.
        for (View portrait : find(rowOf(page(home), "阿一"), android.widget.ImageView.class)) click(portrait);
        assertEquals(a, started(UserCenterUI.class).getStringExtra(UserCenterUI.KEY_USER_ID));
    }

    @Test
    public void j35_aMutedUserCannotOpenAConversation() {
        String me = newUser("小霜", "2"), a = paidMan("阿四");
        // With status "1" a tap on the conversation gives the muted toast instead of opening the
        // chat.
        backend().user(me).status = "1";
        RongHub.get().peer(a).sendText(me, "在吗");
        View home = messagesTab(me);
        waitFor(() -> shows(home, "在吗"));
        click(rowOf(home, "在吗"));
        assertTrue(toasted("您的账号已被禁言！"));
        assertNull(started(ChatActivity.class));
    }


    @Test
    public void j36_messageCentreCardsAndBanner() {
        String me = newUser("小雾", "2"), a = newUser("阿五", "1"), b = newUser("阿六", "1");
        // A post is created, then its id is read from the first entry of the user's own post list.
        call(me, "community/saveCommunityInfo", "type", "1", "textContent", "看海",
                "fileUrl", "[{\"imgUrl\":\"http://" + backend().host() + "/static/sea.png\"}]");
        String post = call(me, "community/getOthersCommunityList", "userId", me, "pageNo", "1").getJSONArray("result")
                .getJSONObject(0).getString("id");
        // Two likes, one visit and one report seed the cards. The likes badge reads 2, and the
        // visitor and report badges each read 1.
        call(a, "community/clickLike", "communityId", post, "type", "1");
        call(b, "community/clickLike", "communityId", post, "type", "1");
        call(a, "user/addVisitorNum", "userId", me);
        call(a, "message/addReport", "reportUserId", me, "reportType", "骚扰");
        View home = messagesTab(me);
        // The test waits on the likes badge, then reads the other badges directly.
        waitFor(() -> "2".contentEquals(badge(home, R.id.fl_dz).getText()));
        assertEquals("1", badge(home, R.id.fl_xt).getText().toString());
        assertEquals("1", badge(home, R.id.fl_fk).getText().toString());
        assertEquals("1", badge(home, R.id.fl_jb).getText().toString());
        // The report card shows for this "2" user. The next test shows it hidden for a "1" user.
        assertEquals(View.VISIBLE, home.findViewById(R.id.reportView_layout).getVisibility());
        click(home.findViewById(R.id.fl_xt));
        assertNotNull(started(SystemMsgActivity.class));
        click(home.findViewById(R.id.fl_dz));
        assertNotNull(started(LikeMsgActivity.class));
        click(home.findViewById(R.id.fl_jb));
        assertNotNull(started(ReportMsgActivity.class));
        // a tap on the banner opens its page
        RecyclerView pages = find(home.findViewById(R.id.banner), RecyclerView.class).get(0);
        waitFor(() -> pages.getChildCount() > 0);
        click(pages.getChildAt(0));
        assertTrue(started(WebViewActivity.class).getStringExtra("extra_key_url").contains("/accord/"));
    }

    /** The page of the messages tab on screen. */
    private static View page(View home) {
        // Takes the first ViewPager that is shown and the fragment at its current item.
        // requireView fails if that fragment has no view.
        for (androidx.viewpager.widget.ViewPager pager : find(home, androidx.viewpager.widget.ViewPager.class)) {
            if (pager.isShown()) {
                return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).requireView();
            }
        }
        throw new AssertionError("no page on screen");
    }

    private static TextView badge(View home, int card) {
        // The first QBadgeView under the card holds the card's count text.
        return find(home.findViewById(card), QBadgeView.class).get(0);
    }

    @Test
    public void j36_theReportCardIsHiddenForMen() {
        // For a "1" user the report card is gone from the layout.
        View home = messagesTab(newUser("阿七", "1"));
        assertEquals(View.GONE, home.findViewById(R.id.reportView_layout).getVisibility());
    }


    @Test
    public void j37_systemMessages() {
        String me = newUser("小云", "2");
        // Passing real-name verification must produce its system message next to the welcome
        // message.
        call(me, "verify/realAuth", "userName", "王小云", "identifyNum", "11010519491231002X");
        loginAs(me);
        View screen = root(open(SystemMsgActivity.class));
        waitFor(() -> shows(screen, "实名认证已通过"));
        assertTrue(shows(screen, "欢迎注册，请文明交友"));
    }

    @Test
    public void j38_likesIReceived() {
        String me = newUser("小星", "2"), a = newUser("阿八", "1"), b = newUser("阿九", "1");
        call(me, "community/saveCommunityInfo", "type", "1", "textContent", "晚霞",
                "fileUrl", "[{\"imgUrl\":\"http://" + backend().host() + "/static/sky.png\"}]");
        String post = call(me, "community/getOthersCommunityList", "userId", me, "pageNo", "1").getJSONArray("result")
                .getJSONObject(0).getString("id");
        call(a, "community/clickLike", "communityId", post, "type", "1");
        call(b, "community/clickLike", "communityId", post, "type", "1");
        loginAs(me);
        View screen = root(open(LikeMsgActivity.class));
        waitFor(() -> shows(screen, "阿八") && shows(screen, "阿九"));
        // "删除" takes the row off the screen only
        for (View remove : find(rowOf(screen, "阿八"), TextView.class)) if (remove.getId() == R.id.remove_button) click(remove);
        assertFalse(shows(screen, "阿八"));
        assertTrue(shows(screen, "阿九"));
    }

    @Test
    public void j39_myReportRecords() {
        String me = newUser("小月亮", "2"), a = newUser("阿十", "1"), b = newUser("阿十一", "1");
        call(a, "message/addReport", "reportUserId", me, "reportType", "骚扰", "reportDetail", "半夜发消息");
        call(b, "message/addReport", "reportUserId", me, "reportType", "欺诈");
        loginAs(me);
        View screen = root(open(ReportMsgActivity.class));
        // The test waits for the second reporter's nickname, then checks the reason and note
        // labels of both reports.
        waitFor(() -> shows(screen, "举报人昵称:阿十一"));
        assertTrue(shows(screen, "举报原因:骚扰") && shows(screen, "补充说明:半夜发消息") && shows(screen, "举报原因:欺诈"));
    }


    @Test
    public void j40_friendLists() {
        String me = newUser("小桃", "2"), followed = newUser("阿甲", "1"), fan = newUser("阿乙", "1"),
                friend = newUser("阿丙", "1"), close = paidMan("阿丁");
        // Follows set up one person per tab: me follows 阿甲, 阿乙 follows me, me and 阿丙 follow each
        // other, and 阿丁's gift makes a close friend.
        call(me, "message/followUser", "toUserId", followed, "type", "1");
        call(fan, "message/followUser", "toUserId", me, "type", "1");
        call(me, "message/followUser", "toUserId", friend, "type", "1");
        call(friend, "message/followUser", "toUserId", me, "type", "1");
        // two hearts (104 gold) bring the intimacy to 10: a close friend
        RongHub.get().peer(close).send(me, gift("2", "爱心", 2));
        View home = messagesTab(me);
        click(home, "密友");
        waitFor(() -> shows(page(home), "阿丁"));
        // the close friends' broadcast: pick them, write once, each gets it
        click(page(home).findViewById(R.id.qunfa_rl));
        assertTrue(shows(ChatJobsTest.dialog(), "阿丁"));
        // Confirming the picked list opens the writing dialog, and the text is then sent to every
        // pick.
        click(ChatJobsTest.dialog().findViewById(R.id.dialog_sure_tv));
        ChatJobsTest.hinted(ChatJobsTest.dialog(), "说点什么吧～").setText("大家晚上好");
        click(ChatJobsTest.dialog(), "发送");
        waitFor(() -> ChatJobsTest.inbox(close).contains("大家晚上好"));
        assertTrue(toasted("群发成功"));
        // Tapping a close friend or a mutual friend opens the chat with them. Tapping a followed
        // user opens their profile.
        click(rowOf(page(home), "阿丁").findViewById(R.id.item_layout));
        assertEquals(close, started(ChatActivity.class).getStringExtra("targetId"));
        click(home, "好友");
        waitFor(() -> shows(page(home), "阿丙"));
        click(rowOf(page(home), "阿丙").findViewById(R.id.item_layout));
        assertEquals(friend, started(ChatActivity.class).getStringExtra("targetId"));
        click(home, "关注");
        waitFor(() -> shows(page(home), "阿甲"));
        click(rowOf(page(home), "阿甲").findViewById(R.id.item_layout));
        assertEquals(followed, started(UserCenterUI.class).getStringExtra(UserCenterUI.KEY_USER_ID));
        // Unfollowing removes the row and also drops 阿甲 from the server's pageType 3 list.
        click(rowOf(page(home), "阿甲").findViewById(R.id.cancle_follow_tv));
        waitFor(() -> !shows(page(home), "阿甲"));
        assertFalse(call(me, "message/getMessageList", "pageType", "3", "pageNo", "1").toString().contains(followed));
        click(home, "粉丝");
        waitFor(() -> shows(page(home), "阿乙"));
        // The fan's button starts as 立即关注 and turns to 取消关注 once followed back. The server's
        // pageType 3 list then includes the fan.
        TextView follow = rowOf(page(home), "阿乙").findViewById(R.id.follow_tv);
        assertEquals("立即关注", follow.getText().toString());
        click(follow);
        waitFor(() -> "取消关注".contentEquals(follow.getText()));
        JSONObject following = call(me, "message/getMessageList", "pageType", "3", "pageNo", "1");
        assertTrue(following.toString().contains(fan));
    }
}

/*
 * Runs the app's community screens under Robolectric against the test backend that backend()
 * returns. It covers the feed tabs and banner, likes, comments and replies, accosting, distance
 * sorting, paging, post detail, publishing pictures or video, deleting and user timelines. Each
 * test creates fresh users, signs one in and opens a screen as a user or the host would. It then
 * waits for the UI to show the server's answers and checks the server's own state over HTTP
 * through serverGet. The static phones counter builds every nickname, and answersArrived calls
 * settle after each test.
 */
package com.chat.yueyuan;

import static com.chat.yueyuan.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chat.yueyuan.activity.ChatActivity;
import com.chat.yueyuan.activity.MineDynamicDetailUI;
import com.chat.yueyuan.activity.MineDynamicReleaseUI;
import com.chat.yueyuan.activity.UserDynamicsActivity;
import com.chat.yueyuan.activity.WebViewActivity;
import com.chat.yueyuan.entity.CommunityInfoModel;
import com.chat.yueyuan.fragment.CommunityChildFragment;
import com.chat.yueyuan.fragment.CommunityFragment;
import com.chat.yueyuan.im.message.XYCommentContent;
import com.chat.yueyuan.presenters.DynamicPresenter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.youth.banner.Banner;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import io.rong.imlib.RongHub;

@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {
    /**
     * Static, so it is never reset between tests in one run; nicknames keep counting, and
     * j29_commentAndReply relies on it naming the latest user created.
     */
    private static int phones = 0;

    /** A fresh user of the backend. */
    static String newUser(String sex) {
        // The prefix increment runs before concatenation: with phones at 3 the nickname is "用户4"
        // and phones becomes 4, so phones always names the newest user.
        return backend().createUser(TestSupport.newPhone(), "用户" + ++phones, sex);
    }

    /** A fresh user of the backend, signed in. */
    static String freshUser(String sex) {
        String id = newUser(sex);
        loginAs(id);
        return id;
    }

    /**
     * Set by each call of communityTab, which replaces any earlier screen; tests use it as the
     * caller whose started intents they inspect, and it stays null until communityTab runs.
     */
    private MainActivity main;

    /** The community tab of the main screen, as the bottom bar opens it. */
    private CommunityFragment communityTab() {
        // setup drives the activity through create, start and resume, so the bottom bar exists
        // before it is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click goes to child 1 of the bar's child 1, which depends on how the bar's layout
        // nests its items.
        ViewGroup bar = main.findViewById(R.id.navigationBar);
        ((ViewGroup) bar.getChildAt(1)).getChildAt(1).performClick();
        idle();
        // The first CommunityFragment among the activity's fragments is returned; reaching the
        // throw means the click did not add one.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof CommunityFragment) return (CommunityFragment) f;
        throw new AssertionError("no community tab");
    }

    /** The list of the tab at a position (0 全部 ... 3 关注). */
    private static RecyclerView feedOf(CommunityFragment tab, int position) {
        // Child fragments carry a type argument one above the tab position, so position 0 matches
        // argument 1 and position 3 matches 4. Fragments without a view are skipped, so a tab must
        // be selected and idled before its feed is looked up, as j27_browseFeedTabsAndBanner does
        // for tab 3.
        for (Fragment f : tab.getChildFragmentManager().getFragments())
            if (f instanceof CommunityChildFragment && f.getArguments().getInt("_KEY_TO_COMMUNITY_TYPE_") == position + 1 && f.getView() != null)
                return f.getView().findViewById(R.id.recycler_view);
        throw new AssertionError("no feed " + position);
    }

    @SuppressWarnings("unchecked")
    private static List<CommunityInfoModel> items(RecyclerView list) {
        // The unchecked cast holds only for feeds whose adapter is a BaseQuickAdapter of
        // CommunityInfoModel; detail comment lists go through itemsIn instead.
        return ((BaseQuickAdapter<CommunityInfoModel, ?>) list.getAdapter()).getItems();
    }

    /** The items of a list (a BaseQuickAdapter shows its empty view as one row). */
    static int itemsIn(RecyclerView list) {
        // Counts the adapter's data items without assuming their type.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItems().size();
    }

    /**
     * A linear scan from the top that answers the first matching position, or -1 when no item
     * matches.
     */
    private static int indexOf(RecyclerView list, Predicate<CommunityInfoModel> p) {
        List<CommunityInfoModel> items = items(list);
        for (int i = 0; i < items.size(); i++) if (p.test(items.get(i))) return i;
        return -1;
    }

    /**
     * Waits until a match exists, then scans again. Tests capture the answer in later lambdas, so
     * a reload that reorders the list would point them at another post.
     */
    private static int waitIndexOf(RecyclerView list, Predicate<CommunityInfoModel> p) {
        waitFor(() -> indexOf(list, p) >= 0);
        return indexOf(list, p);
    }

    /** The row at a position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // Scrolling and then idling lets the holder be laid out and bound;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would fail on itemView.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        // The view with this id must be a TextView, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view in a tree that shows this text. */
    static void clickText(View root, String text) {
        // Matches the whole shown text exactly; a missing view fails the test before any click.
        View v = find(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        v.performClick();
        idle();
    }

    /**
     * Searches depth-first in child order, so the first match in layout order wins; it answers
     * null when nothing matches, including for views that are not TextViews or ViewGroups.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    static View dialogView() {
        // Takes the dialog Robolectric saw last; the test fails if it is no longer showing. Its
        // decor view is returned so find and clickText can search the whole dialog tree.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d.getWindow().getDecorView();
    }

    /**
     * Sets the text directly, without key events.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static File file(String name, int size) throws IOException {
        // Writes size zero bytes into the app's cache dir, replacing any file of the same name;
        // file("a.png", 2048), for example, is 2048 zero bytes, not a real image.
        File f = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** The intent with which the caller started a screen of this class. */
    static Intent started(Activity caller, Class<? extends Activity> screen) {
        // getNextStartedActivity removes each intent it returns, so intents for other classes met
        // before the match are dropped and later calls cannot see them.
        for (Intent i; (i = shadowOf(caller).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** Starts the screen of this class that the caller started, as the host would. */
    static <T extends Activity> T open(Activity caller, Class<T> screen) {
        // Combines started and start, so the caller's started-intent queue is drained up to the
        // match.
        return start(screen, started(caller, screen));
    }

    /** Starts the screen an intent names, as the host would; checks that it names this class. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Building with the caller's intent gives the screen the extras the app put on it; the
        // idle afterwards runs the work posted during startup.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** What the server answers a client's GET (its "result"), or null when it refuses. */
    private static Object serverGet(String pathAndQuery) {
        // Each call opens a new OkHttpClient against the backend's host under /appapi/, with the
        // access token the backend issues for user 100007; try-with-resources closes the response.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://" + backend().host() + "/appapi/" + pathAndQuery)
                .header("X-Access-Token", backend().tokenFor("100007")).build()).execute()) {
            com.alibaba.fastjson.JSONObject body = com.alibaba.fastjson.JSON.parseObject(r.body().string());
            // Only code 200 counts as an answer; any other code yields null, which backendPost
            // reads as a deleted post.
            return body.getIntValue("code") == 200 ? body.get("result") : null;
        } catch (IOException e) {
            // Network failures fail the test rather than being read as a refusal.
            throw new AssertionError(e);
        }
    }

    /** The post as the server now holds it (null once deleted). */
    private static CommunityInfoModel backendPost(String id) {
        // null means the server refused, which j33_deleteMyPost expects after a deletion;
        // otherwise fastjson maps the result onto the app's model.
        Object post = serverGet("community/getCommunityInfo?communityId=" + id);
        return post == null ? null : ((com.alibaba.fastjson.JSONObject) post).toJavaObject(CommunityInfoModel.class);
    }

    /** A new woman, verified, signed in, who has published these posts. Answers her id. */
    private static String author(String... texts) {
        // sex "2" makes her a woman, and isName "1" is set on her backend record before she signs
        // in. author() with no texts publishes nothing, so j30_sameSexAccostRefused uses it to
        // sign in a second verified woman.
        String her = newUser("2");
        backend().user(her).isName = "1";
        loginAs(her);
        publish(her, texts);
        return her;
    }

    /** Publishes posts of the signed-in user through the app's presenter, one after another. */
    private static void publish(String me, String... texts) {
        // Each release waits until the server lists exactly n + 1 posts for this user, so posts
        // are created one at a time and reach the server in order. count exists because the lambda
        // needs an effectively final value. The query asks for at most 50 posts, so the wait can
        // only end for 50 or fewer posts per user.
        for (int n = 0; n < texts.length; n++) {
            int count = n + 1;
            // Every post carries one picture at /files/p.png on the backend, which is why feeds
            // show one cell in nine_grid.
            new DynamicPresenter(null, null).release(texts[n], "[{\"imgUrl\":\"http://" + backend().host() + "/files/p.png\"}]", 1, "0", null);
            waitFor(() -> ((java.util.List<?>) serverGet("community/getOthersCommunityList?pageSize=50&userId=" + me)).size() == count);
        }
    }

    @After
    public void answersArrived() {
        // Called after every test, pass or fail.
        settle();
    }

    @Test
    public void j27_browseFeedTabsAndBanner() {
        // Her two posts are published in order, so "晚安" is the newer one; the signed-in viewer is
        // a new man.
        String her = author("早上好", "晚安");
        freshUser("1");
        CommunityFragment tab = communityTab();
        RecyclerView all = feedOf(tab, 0);
        // newest first
        waitFor(() -> items(all).size() >= 2);
        assertEquals("晚安", items(all).get(0).getTextContent());
        assertEquals("早上好", items(all).get(1).getTextContent());
        View first = row(all, 0);
        assertEquals(backend().user(her).nickname, text(first, R.id.tv_user_name));
        assertEquals("晚安", text(first, R.id.tv_user_info));
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.nine_grid)).getAdapter().getItemCount());

        // 关注: nobody followed yet, so the empty view
        TabLayout tabs = tab.getView().findViewById(R.id.tab_layout);
        // Selecting tab 3 and idling creates that child fragment's view, which feedOf needs.
        tabs.getTabAt(3).select();
        idle();
        RecyclerView followed = feedOf(tab, 3);
        // The adapter shows its empty view as a child while its item list stays empty.
        waitFor(() -> followed.getChildCount() > 0);
        assertEquals(0, items(followed).size());

        // the banner: two slides, a tap opens its link
        Banner banner = tab.getView().findViewById(R.id.banner);
        // The banner may fill in later than the feed, so the wait covers both the adapter and its
        // slide count.
        waitFor(() -> banner.getAdapter() != null && banner.getRealCount() == 2);
        // A ViewPager2's first child is its inner RecyclerView, whose first child is the first
        // slide shown.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent web = started(main, WebViewActivity.class);
        // Either of two link endings is accepted for the tapped slide.
        assertTrue(web.getStringExtra("extra_key_url").endsWith("/accord/6.html") || web.getStringExtra("extra_key_url").endsWith("/accord/5.html"));
    }

    @Test
    public void j28_likeAndUnlike() {
        String her = author("看日落");
        freshUser("1");
        RecyclerView all = feedOf(communityTab(), 0);
        int i = waitIndexOf(all, m -> m.getUserId().equals(her));
        String postId = items(all).get(i).getId();
        // The count is read before the tap, so the checks hold even if the post already had likes.
        int before = items(all).get(i).getLikeNum();
        row(all, i).findViewById(R.id.v_collect).performClick();
        // Waits until the row's label reads one more, such as 0 to "1".
        waitFor(() -> text(row(all, i), R.id.tv_collect_num).equals(String.valueOf(before + 1)));
        assertEquals("1", items(all).get(i).getIsLike());
        assertEquals(before + 1, backendPost(postId).getLikeNum());

        row(all, i).findViewById(R.id.v_collect).performClick();
        waitFor(() -> "0".equals(items(all).get(i).getIsLike()));
        assertEquals(before, backendPost(postId).getLikeNum());
        // After unliking, the label shows the count again, or "点赞" when it is back to zero: with
        // before 0 it reads "点赞".
        assertEquals(before > 0 ? String.valueOf(before) : "点赞", text(row(all, i), R.id.tv_collect_num));
    }

    /** Comments of the post (as the server holds them) by a user. */
    private static long commentsBy(String postId, String userId) {
        // Fails if the post no longer exists on the server, because backendPost then answers null.
        return backendPost(postId).getCommentList().stream().filter(c -> userId.equals(c.getUserId())).count();
    }

    @Test
    public void j29_commentAndReply() {
        String her = author("新发型");
        String me = freshUser("1");
        CommunityFragment tab = communityTab();
        RecyclerView all = feedOf(tab, 0);
        int i = waitIndexOf(all, m -> m.getUserId().equals(her));
        String postId = items(all).get(i).getId();
        int comments = items(all).get(i).getMentsNum();
        // The recycler's grandparent is the tab page that holds the shared input bar.
        View page = (View) all.getParent().getParent();
        row(all, i).findViewById(R.id.v_chat).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.v_input).getVisibility());
        // an empty comment is refused
        page.findViewById(R.id.btn_send).performClick();
        // The refusal happens on the client at once, so the toast is read with no wait.
        assertEquals("请输入评论内容", toast());
        type(page, R.id.et_input, "你的照片真好看");
        page.findViewById(R.id.btn_send).performClick();
        // The row's comment count must rise by one, for example from 0 to "1", and the input bar
        // must close.
        waitFor(() -> text(row(all, i), R.id.tv_chat_num).equals(String.valueOf(comments + 1)));
        assertEquals(View.GONE, page.findViewById(R.id.v_input).getVisibility());
        assertEquals(1, commentsBy(postId, me));
        // the author gets the comment message over IM
        waitFor(() -> RongHub.get().peer(her).inbox().stream().anyMatch(m -> me.equals(m.getSenderUserId())
                && m.getContent() instanceof XYCommentContent && "你的照片真好看".equals(((XYCommentContent) m.getContent()).getContent())));

        // a reply to that comment, from the post's detail
        row(all, i).performClick();
        // The row opens the detail for a result; its intent is taken from main's shadow and
        // started.
        MineDynamicDetailUI detail = start(MineDynamicDetailUI.class, shadowOf(main).getNextStartedActivityForResult().intent);
        RecyclerView records = detail.findViewById(R.id.rv_records);
        // The detail lists the earlier comments plus the new one, and the new one is last: with
        // comments 0 it sits at row 0.
        waitFor(() -> itemsIn(records) == comments + 1);
        View mine = row(records, comments);
        assertEquals("你的照片真好看", text(mine, R.id.tv_content));
        mine.performClick();
        // me was the last user newUser created, so "用户" + phones is the commenter's nickname,
        // which the reply hint names.
        assertEquals("回复 用户" + phones, ((EditText) detail.findViewById(R.id.et_input)).getHint().toString());
        type(detail.getWindow().getDecorView(), R.id.et_input, "谢谢");
        detail.findViewById(R.id.btn_send).performClick();
        waitFor(() -> itemsIn(records) == comments + 2);
        // The label counts the reply as a comment too, so 0 earlier comments gives "评论（2）".
        assertEquals("评论（" + (comments + 2) + "）", text(detail.getWindow().getDecorView(), R.id.tv_label));
        assertTrue(text(row(records, comments + 1), R.id.tv_user_name).contains("回复"));
        assertEquals(2, commentsBy(postId, me));
    }

    @Test
    public void j29_unverifiedWomanOrMutedUserCannotComment() {
        String her = author("下雨了");
        // This woman has no isName set, unlike those author creates, so commenting and accosting
        // are refused.
        String woman = freshUser("2");
        CommunityFragment tab = communityTab();
        RecyclerView all = feedOf(tab, 0);
        int i = waitIndexOf(all, m -> m.getUserId().equals(her));
        String postId = items(all).get(i).getId();
        View page = (View) all.getParent().getParent();
        row(all, i).findViewById(R.id.v_chat).performClick();
        type(page, R.id.et_input, "你好");
        page.findViewById(R.id.btn_send).performClick();
        idle();
        assertEquals("请先完成实名认证", toast());
        assertEquals(0, commentsBy(postId, woman));
        // accosting is refused the same way
        row(all, i).findViewById(R.id.v_interact).performClick();
        idle();
        // chatOpened drains main's started intents and finds no ChatActivity among them.
        assertNull(chatOpened(main));

        String muted = freshUser("1");
        // The status is changed on the backend record before she signs in again.
        backend().user(muted).status = "1";
        loginAs(muted);
        // A second community tab replaces main with a new main screen.
        RecyclerView feed = feedOf(communityTab(), 0);
        int j = waitIndexOf(feed, m -> m.getUserId().equals(her));
        View page2 = (View) feed.getParent().getParent();
        row(feed, j).findViewById(R.id.v_chat).performClick();
        type(page2, R.id.et_input, "你好");
        page2.findViewById(R.id.btn_send).performClick();
        idle();
        assertEquals("您的账号已被禁言！", toast());
        assertEquals(0, commentsBy(postId, muted));
    }

    @Test
    public void j30_accostAuthor() {
        String her = author("周末快乐");
        String me = freshUser("1");
        RecyclerView all = feedOf(communityTab(), 0);
        int i = waitIndexOf(all, m -> m.getUserId().equals(her));
        // A post not yet accosted reports "0"; the first tap turns it to "1" and opens the chat.
        assertEquals("0", items(all).get(i).getIsAccost());
        row(all, i).findViewById(R.id.v_interact).performClick();
        waitFor(() -> "1".equals(items(all).get(i).getIsAccost()));
        assertEquals(her, chatOpened(main));
        // The greeting sends two messages, a text and then an image message.
        assertEquals(List.of("你好呀，可以认识一下吗？", "RC:ImgMsg"), HomeJobsTest.sent(me, her));
        // a second tap opens the chat without greeting again
        row(all, i).findViewById(R.id.v_interact).performClick();
        idle();
        assertEquals(her, chatOpened(main));
    }

    @Test
    public void j30_sameSexAccostRefused() {
        String her = author("喝咖啡");
        // A second verified woman, signed in and with no posts, so the accost is between women.
        String me = author();
        RecyclerView all = feedOf(communityTab(), 0);
        int i = waitIndexOf(all, m -> m.getUserId().equals(her));
        row(all, i).findViewById(R.id.v_interact).performClick();
        waitFor(() -> "不能和同性搭讪".equals(toast()));
        assertEquals("0", items(all).get(i).getIsAccost());
        assertNull(chatOpened(main));
    }

    @Test
    public void j27_discoverTabSortsByDistance() {
        String near = author("楼下的咖啡馆");
        String far = author("山顶的日出");
        // near is at (0, 0) and far at (0, 1), one degree of longitude apart.
        backend().user(near).lat = 0.0;
        backend().user(near).lng = 0.0;
        backend().user(far).lat = 0.0;
        backend().user(far).lng = 1.0;
        freshUser("1");
        // With no location, the discover tab sorts by time, so far, published second, comes first.
        com.chat.yueyuan.base.XYApplication.locationEntity = null; // no fix yet
        try {
            CommunityFragment tab = communityTab();
            ((TabLayout) tab.getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
            idle();
            RecyclerView discover = feedOf(tab, 1);
            // before a fix: newest first
            waitFor(() -> items(discover).size() >= 2 && far.equals(items(discover).get(0).getUserId()));
            // the fix, as AMap reports it: the nearest first
            com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("gps");
            // The fix is 0.01 degrees from near and 0.99 from far, so sorting by distance puts
            // near first.
            fix.setLatitude(0.0);
            fix.setLongitude(0.01);
            fix.setErrorCode(0);
            // The fix is handed to LocationUtils as AMap's listener would deliver it.
            com.chat.yueyuan.utils.LocationUtils.getInstance().onLocationChanged(fix);
            waitFor(() -> near.equals(items(discover).get(0).getUserId()));
            assertEquals(far, items(discover).get(1).getUserId());
        } finally {
            // Cleared in finally so a failure here cannot leave a location for later tests.
            com.chat.yueyuan.base.XYApplication.locationEntity = null; // the app's static outlives the test
        }
    }

    @Test
    public void j27_pullUpLoadsTheNextPage() {
        String me = freshUser("1");
        // Sixteen posts, "第0条" to "第15条", one more than the 15 the first page shows.
        String[] texts = new String[16];
        for (int n = 0; n < 16; n++) texts[n] = "第" + n + "条";
        publish(me, texts);
        RecyclerView all = feedOf(communityTab(), 0);
        waitFor(() -> items(all).size() == 15);
        // pull up at the end of the list
        all.scrollToPosition(14);
        idle();
        // The recycler's parent is the refresh layout that handles the pull-up gesture.
        View refresh = (View) all.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        // A drag starting 10 px above the bottom and moving up 300 px in 30 ms, built from raw
        // touch events.
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, x, y - 100, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, x, y - 300, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, x, y - 300, 0));
        waitFor(() -> items(all).size() > 15);
        // Every id must be unique, so the second page must not repeat rows from the first.
        assertEquals(items(all).size(), items(all).stream().map(CommunityInfoModel::getId).distinct().count());
    }

    @Test
    public void j31_postDetail() {
        String her = author("海边散步");
        String name = backend().user(her).nickname;
        freshUser("1");
        RecyclerView all = feedOf(communityTab(), 0);
        int i = waitIndexOf(all, m -> m.getUserId().equals(her));
        String postId = items(all).get(i).getId();
        row(all, i).performClick();
        MineDynamicDetailUI detail = start(MineDynamicDetailUI.class, shadowOf(main).getNextStartedActivityForResult().intent);
        View screen = detail.getWindow().getDecorView();
        // The detail loads its post after starting, so the author's name is awaited.
        waitFor(() -> text(screen, R.id.tv_user_name).equals(name));
        assertEquals("海边散步", text(screen, R.id.tv_user_info));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.nine_grid)).getAdapter().getItemCount());
        // The like count is read from the server, since the detail has no list model to read.
        int likes = backendPost(postId).getLikeNum();
        detail.findViewById(R.id.v_collect).performClick();
        waitFor(() -> text(screen, R.id.tv_collect_num).equals(String.valueOf(likes + 1)));
        assertEquals(likes + 1, backendPost(postId).getLikeNum());
        // opened by id, as a comment message in chat opens it
        MineDynamicDetailUI.startActById(detail, postId);
        MineDynamicDetailUI byId = open(detail, MineDynamicDetailUI.class);
        waitFor(() -> text(byId.getWindow().getDecorView(), R.id.tv_user_name).equals(name));
    }

    /** The user of the chat the screen opened last, or null when it opened none. */
    private static String chatOpened(Activity screen) {
        String target = null;
        // Drains every started intent and keeps the targetId of the last ChatActivity. Intents are
        // consumed, so a second call sees only screens started since the first.
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; )
            if (ChatActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName()))
                target = i.getStringExtra("targetId");
        return target;
    }

    /** A user's timeline, as a screen of the app opens it. */
    private static UserDynamicsActivity timelineOf(String userId) {
        // A bare Activity stands as caller, so the timeline's intent is the one
        // UserDynamicsActivity.start builds.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UserDynamicsActivity.start(caller, userId);
        return open(caller, UserDynamicsActivity.class);
    }

    private static LocalMedia picked(File f) {
        // LocalMedia reads the file at this path, so the file must still exist when this runs.
        return LocalMedia.generateLocalMedia(ApplicationProvider.getApplicationContext(), f.getAbsolutePath());
    }

    /** Opens the picker from the add cell and answers it with the files, as PictureSelector returns them. */
    static void pick(Activity screen, RecyclerView grid, String kind, File... files) throws ReflectiveOperationException {
        pick(screen, grid, kind, () -> { }, files);
    }

    /** The same, with something that happens while the picker is open. */
    static void pick(Activity screen, RecyclerView grid, String kind, Runnable meanwhile, File... files) throws ReflectiveOperationException {
        // Robolectric restarts SystemClock for every test, while the picker's guard against a
        // double tap keeps the time of the last tap (of an earlier test) in a static field
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -60_000);
        // The add cell is the grid's last item; its iv_add opens a chooser dialog when kind is
        // given.
        row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.iv_add).performClick();
        if (kind != null) clickText(dialogView(), kind);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The release screen must start the picker with request code 188.
        assertEquals(188, picker.requestCode);
        ArrayList<LocalMedia> result = new ArrayList<>();
        // The media are built before meanwhile runs, so a file deleted there still reaches the
        // screen as a picked item.
        for (File f : files) result.add(picked(f));
        meanwhile.run();
        // The result is delivered through the screen's shadow, as PictureSelector's own result
        // intent.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        idle();
    }

    /** Waits until the grid's first cells have uploaded: their spinners are gone. */
    static void uploaded(RecyclerView grid, int cells) {
        for (int i = 0; i < cells; i++) {
            // cell is a per-pass copy so each lambda waits on its own row.
            int cell = i;
            waitFor(() -> row(grid, cell).findViewById(R.id.pgr_uploading).getVisibility() == View.GONE);
        }
    }

    @Test
    public void j32_publishWithPictures() throws Exception {
        String me = freshUser("1");
        CommunityFragment tab = communityTab();
        tab.getView().findViewById(R.id.tv_release).performClick();
        MineDynamicReleaseUI release = open(main, MineDynamicReleaseUI.class);
        // nothing picked yet
        release.findViewById(R.id.btn_release).performClick();
        // With nothing picked, release is refused before any text check.
        assertEquals("请上传图片/视频", toast());

        RecyclerView grid = release.findViewById(R.id.recycler_view);
        pick(release, grid, "图片", file("a.png", 2048), file("b.jpg", 4096));
        // Two picked pictures plus the add cell make three items.
        assertEquals(3, grid.getAdapter().getItemCount());
        type(release.getWindow().getDecorView(), R.id.et_input, "周末去爬山");
        // Both picture cells must finish uploading before release, or it would be refused.
        uploaded(grid, 2);
        release.findViewById(R.id.btn_release).performClick();
        waitFor(() -> "发布成功～".equals(toast()));
        // A successful release finishes the screen and starts the publisher's timeline.
        assertTrue(release.isFinishing());
        UserDynamicsActivity timeline = open(release, UserDynamicsActivity.class);
        RecyclerView list = timeline.findViewById(R.id.recycler_view);
        int i = waitIndexOf(list, m -> "周末去爬山".equals(m.getTextContent()));
        assertEquals(2, ((RecyclerView) row(list, i).findViewById(R.id.nine_grid)).getAdapter().getItemCount());

        // and in the community feed, first
        RecyclerView all = feedOf(communityTab(), 0);
        // Her new post must lead the feed because it is the newest.
        waitFor(() -> items(all).size() > 0 && "周末去爬山".equals(items(all).get(0).getTextContent()));
        assertEquals(me, items(all).get(0).getUserId());
    }

    @Test
    public void j32_publishWithVideo() throws Exception {
        String me = freshUser("1");
        // Built directly, not through the community tab.
        MineDynamicReleaseUI release = Robolectric.buildActivity(MineDynamicReleaseUI.class).setup().get();
        RecyclerView grid = release.findViewById(R.id.recycler_view);
        pick(release, grid, "视频", file("v.mp4", 64 * 1024));
        // one video fills the grid: no add cell
        assertEquals(1, grid.getAdapter().getItemCount());
        // comments off
        ((android.widget.CompoundButton) release.findViewById(R.id.switch_comments)).setChecked(true);
        ((android.widget.CompoundButton) release.findViewById(R.id.switch_comments)).setChecked(false);
        uploaded(grid, 1);
        release.findViewById(R.id.btn_release).performClick();
        waitFor(() -> "发布成功～".equals(toast()));
        UserDynamicsActivity timeline = open(release, UserDynamicsActivity.class);
        RecyclerView list = timeline.findViewById(R.id.recycler_view);
        waitFor(() -> items(list).size() == 1);
        CommunityInfoModel post = items(list).get(0);
        assertTrue(post.getFileUrl().endsWith(".mp4"));
        // The video post needs a cover image as well as an .mp4 file.
        assertFalse(post.getVideoImg().isEmpty());
        row(list, 0).findViewById(R.id.v_chat).performClick();
        type(timeline.getWindow().getDecorView(), R.id.et_input, "还有人吗");
        timeline.findViewById(R.id.btn_send).performClick();
        waitFor(() -> "该动态已关闭评论".equals(toast()));
        // The server must hold no comments for the post.
        assertEquals(0, backendPost(post.getId()).getMentsNum());
    }

    @Test
    public void j32_lostUploadBlocksRelease() throws Exception {
        freshUser("1");
        MineDynamicReleaseUI release = Robolectric.buildActivity(MineDynamicReleaseUI.class).setup().get();
        RecyclerView grid = release.findViewById(R.id.recycler_view);
        // the picked picture is gone before it uploads
        File gone = file("gone.png", 1024);
        // The file is deleted while the picker is open, after it has been picked but before its
        // upload.
        pick(release, grid, "图片", () -> assertTrue(gone.delete()), gone);
        waitFor(() -> "上传失败～".equals(toast()));
        idle();
        // The failed cell shows its state on two lines.
        assertEquals("上传\n失败", text(row(grid, 0), R.id.tv_state));
        release.findViewById(R.id.btn_release).performClick();
        // A failed upload blocks release even though a file was picked.
        assertEquals("图片/视频上传失败，请重新上传～", toast());
    }

    @Test
    public void j33_deleteMyPost() {
        String me = freshUser("1");
        publish(me, "第一条", "第二条");
        // 我的动态, from the community tab
        communityTab().getView().findViewById(R.id.tv_my_dynamic).performClick();
        UserDynamicsActivity timeline = open(main, UserDynamicsActivity.class);
        RecyclerView list = timeline.findViewById(R.id.recycler_view);
        waitFor(() -> items(list).size() == 2);
        // The list order is not assumed; the post is found by its text.
        int i = indexOf(list, m -> "第一条".equals(m.getTextContent()));
        String postId = items(list).get(i).getId();
        row(list, i).findViewById(R.id.tv_delete).performClick();
        // Deletion goes through a confirmation dialog.
        clickText(dialogView(), "确定");
        waitFor(() -> items(list).size() == 1);
        assertEquals("第二条", items(list).get(0).getTextContent());
        assertNull(backendPost(postId));
    }

    @Test
    public void j34_userTimeline() {
        String her = author("一", "二");
        // A post by another author, which her timeline must leave out.
        author("别人的");
        freshUser("1");
        UserDynamicsActivity timeline = timelineOf(her);
        RecyclerView list = timeline.findViewById(R.id.recycler_view);
        waitFor(() -> items(list).size() == 2);
        for (CommunityInfoModel m : items(list)) assertEquals(her, m.getUserId());
        View first = row(list, 0);
        // Her newer post, "二", comes first.
        assertEquals("二", text(first, R.id.tv_user_info));
        // another's post: no delete, no audit state
        assertEquals(View.GONE, first.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tv_status).getVisibility());
    }
}

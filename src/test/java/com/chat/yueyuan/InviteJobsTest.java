/*
 * Robolectric tests that drive the invitation, inviter-binding and team screens end to end against
 * the backend model. Each test seeds users and inviter links through backend() and reaches a
 * screen in one of two ways: through the main screen's Mine tab, or directly with
 * Robolectric.buildActivity. It then taps views, types into dialogs, and checks toasts, the
 * clipboard, list rows and backend fields. Every tap goes through tap, which clicks and then calls
 * idle. The helpers indexOfMember and members find rows on the team screen through its adapter and
 * its fragments. settle runs after every test.
 */
package com.chat.yueyuan;

import static com.chat.yueyuan.CommunityJobsTest.*;
import static com.chat.yueyuan.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chat.yueyuan.activity.InviteActivity;
import com.chat.yueyuan.activity.InviteActivity1;
import com.chat.yueyuan.activity.InviteBindRecordsActivity;
import com.chat.yueyuan.activity.InviteBindSelfActivity;
import com.chat.yueyuan.activity.MyGroupActivity;
import com.chat.yueyuan.activity.MyGroupSearchActivity;
import com.chat.yueyuan.fragment.MyGroupFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Model;

@RunWith(RobolectricTestRunner.class)
public class InviteJobsTest {
    /** Binds a user to an inviter, as a finished binding leaves them. */
    private static void invitedBy(String userId, String inviterId) {
        // Sets parentId to the inviter and bindAt to the current wall-clock time in milliseconds,
        // with no request made through the app.
        Model.User u = backend().user(userId);
        u.parentId = inviterId;
        u.bindAt = System.currentTimeMillis();
    }

    /** A tap on a view of the screen; taps come one looper turn apart, as a user's do. */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Uses the window's decor view, which holds the whole window hierarchy, so an id anywhere on
     * the screen is found.
     */
    private static void tap(Activity screen, int id) {
        tap(screen.getWindow().getDecorView(), id);
    }

    /** The Mine tab of the main screen, as the bottom bar opens it. */
    private static MainActivity mineTab() {
        // setup() takes the activity through create, start and resume, so the bar below is already
        // laid out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Mine tab is reached by position: child 1 of the bar, then child 3 inside it. If the
        // bar's children are reordered, this opens a different tab.
        ViewGroup bar = main.findViewById(R.id.navigationBar);
        ((ViewGroup) bar.getChildAt(1)).getChildAt(3).performClick();
        idle();
        return main;
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip is read without a null check, so call this only after something has been
        // copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @After
    public void answersArrived() {
        // JUnit runs this after every test, including one whose assertion failed.
        settle();
    }

    @Test
    public void j65_inviteAndShareDownloadLink() {
        String me = freshUser("1");
        String friend = newUser("2");
        // The friend is bound before the screen opens, so the first load of the invite list
        // already has one row.
        invitedBy(friend, me);
        MainActivity main = mineTab();
        tap(main, R.id.iv_invite);
        InviteActivity1 invite = open(main, InviteActivity1.class);
        View screen = invite.getWindow().getDecorView();
        // The shown invite code is the letter Y followed by the user id. The download link and the
        // bind test use the same form.
        waitFor(() -> text(screen, R.id.tv_invite).equals("Y" + me));
        RecyclerView friends = invite.findViewById(R.id.recycler_view);
        waitFor(() -> itemsIn(friends) == 1);
        assertEquals(backend().user(friend).nickname, text(row(friends, 0), R.id.tv_name));
        // With one invited friend the empty view must be hidden. The verified-user test checks the
        // opposite case.
        assertEquals(View.GONE, invite.findViewById(R.id.tv_empty_view).getVisibility());
        // copying the code needs real-name verification
        tap(invite, R.id.tv_modify);
        assertEquals("请先完成实名认证", toast());

        // share: the link is copied from the share sheet
        waitFor(() -> invite.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);
        // (once the download link is in: before it, a tap only says it is missing)
        waitFor(() -> {
            // The tap sits inside the condition, so each evaluation taps again until the share
            // sheet with the 微信好友 entry appears.
            tap(invite, R.id.btn_confirm);
            return find(dialogView(), "微信好友") != null;
        });
        // to WeChat: the SDK finds no WeChat app on this phone, so nothing is sent
        clickText(dialogView(), "微信好友");
        // Choosing the WeChat entry must close the sheet even though nothing is sent.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The sheet closed on the previous choice, so it is opened again before choosing 复制链接.
        tap(invite, R.id.btn_confirm);
        clickText(dialogView(), "复制链接");
        assertEquals("http://" + backend().host() + "/download?code=Y" + me, clipboard());
        assertEquals("复制成功", toast());

        // the invitation rules (agreement 4)
        clickText(screen, "邀请须知");
        waitFor(() -> {
            // getNextStartedActivity removes each intent as it returns it. Intents without
            // extra_key_url are skipped, and the first intent that has the extra decides the
            // result. If no such intent has started yet, the condition returns false.
            for (android.content.Intent i; (i = shadowOf(invite).getNextStartedActivity()) != null; )
                if (i.getStringExtra("extra_key_url") != null) return i.getStringExtra("extra_key_url").endsWith("/accord/4.html");
            return false;
        });
    }

    @Test
    public void j65_verifiedUserCopiesCode() {
        String me = freshUser("2");
        // Setting isName to "1" before logging in is what separates this case from the first test:
        // the same tv_modify tap now copies the code instead of asking for verification.
        backend().user(me).isName = "1";
        loginAs(me);
        InviteActivity1 invite = Robolectric.buildActivity(InviteActivity1.class).setup().get();
        waitFor(() -> text(invite.getWindow().getDecorView(), R.id.tv_invite).equals("Y" + me));
        // no invited friend yet: the empty view
        waitFor(() -> invite.findViewById(R.id.tv_empty_view).getVisibility() == View.VISIBLE);
        // 立即邀请 shows with no invitee too
        waitFor(() -> invite.findViewById(R.id.btn_confirm).getVisibility() == View.VISIBLE);
        tap(invite, R.id.tv_modify);
        assertEquals("复制成功～", toast());
        // Here only the bare code is copied, unlike the share sheet, which copies the full link.
        assertEquals("Y" + me, clipboard());
    }

    @Test
    public void j66_changeInvitationCode() {
        String me = freshUser("1");
        String man = newUser("1"), woman = newUser("2");
        // One invitee is created with "1" and the other with "2". The default tab must list the
        // "1" user, and tv_woman must list the "2" user.
        invitedBy(man, me);
        invitedBy(woman, me);
        // nothing in the app opens this screen; the host starts it
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        View screen = invite.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_invite).equals("Y" + me));
        RecyclerView friends = invite.findViewById(R.id.recycler_view);
        // the tabs list the invited men, then the women
        waitFor(() -> itemsIn(friends) == 1 && text(row(friends, 0), R.id.tv_name).equals(backend().user(man).nickname));
        tap(invite, R.id.tv_woman);
        waitFor(() -> itemsIn(friends) == 1 && text(row(friends, 0), R.id.tv_name).equals(backend().user(woman).nickname));

        tap(invite, R.id.tv_modify);
        View dialog = dialogView();
        assertEquals("修改邀请码", text(dialog, R.id.tv_title));
        // The four-character code is refused on the device with the format toast, and the dialog
        // stays open for another try.
        type(dialog, R.id.et_input, "AB12");
        tap(dialog, R.id.tv_confirm);
        assertEquals("请输入正确格式的邀请码", toast());
        assertTrue(dialogView().isShown());
        // a code another user has is refused by the server
        type(dialog, R.id.et_input, "Y100001");
        tap(dialog, R.id.tv_confirm);
        waitFor(() -> "邀请码已被使用".equals(toast()));
        // The dialog is opened afresh and a new dialogView is taken, so the accepted code is typed
        // into the current dialog.
        tap(invite, R.id.tv_modify);
        View again = dialogView();
        // substring(4) drops the first four characters of the id, e.g. id 100123 gives
        // LOVE2024123. The id must therefore have at least four characters.
        type(again, R.id.et_input, "LOVE2024" + me.substring(4));
        tap(again, R.id.tv_confirm);
        waitFor(() -> text(screen, R.id.tv_invite).equals("LOVE2024" + me.substring(4)));
        assertEquals("修改成功～", toast());
        // The backend must hold the same code the screen shows.
        assertEquals("LOVE2024" + me.substring(4), backend().user(me).invitationCode);
    }

    @Test
    public void j67_bindInviterByCode() {
        String inviter = newUser("2");
        String me = freshUser("1");
        InviteActivity1 invite = Robolectric.buildActivity(InviteActivity1.class).setup().get();
        waitFor(() -> invite.findViewById(R.id.tv_bind_friend).getVisibility() == View.VISIBLE);
        tap(invite, R.id.tv_bind_friend);
        View dialog = dialogView();
        assertEquals("好友绑定", text(dialog, R.id.tv_title));
        // An unknown code gets the 邀请码不存在 toast and leaves parentId null.
        type(dialog, R.id.et_input, "NOSUCH99");
        tap(dialog, R.id.tv_confirm);
        waitFor(() -> "邀请码不存在".equals(toast()));
        assertNull(backend().user(me).parentId);

        tap(invite, R.id.tv_bind_friend);
        View again = dialogView();
        type(again, R.id.et_input, "Y" + inviter);
        tap(again, R.id.tv_confirm);
        // Success is detected by the bind entry hiding, then the toast and the stored parent are
        // checked.
        waitFor(() -> invite.findViewById(R.id.tv_bind_friend).getVisibility() == View.GONE);
        assertEquals("绑定成功～", toast());
        assertEquals(inviter, backend().user(me).parentId);
        // nor can one apply to bind any more
        assertEquals(View.GONE, invite.findViewById(R.id.tv_bind_self).getVisibility());
    }

    @Test
    public void j68_applyToBindWithProof() throws Exception {
        String inviter = newUser("2");
        String me = freshUser("1");
        InviteActivity1 invite = Robolectric.buildActivity(InviteActivity1.class).setup().get();
        waitFor(() -> invite.findViewById(R.id.tv_bind_self).getVisibility() == View.VISIBLE);
        tap(invite, R.id.tv_bind_self);
        InviteBindSelfActivity apply = open(invite, InviteBindSelfActivity.class);
        View form = apply.getWindow().getDecorView();
        // Validation order: on an empty form the user id is checked first, and the media check
        // comes only after an id is given.
        tap(apply, R.id.btn_confirm);
        assertEquals("请输入用户ID", toast());
        type(form, R.id.et_userId, inviter);
        type(form, R.id.et_note, "他线下邀请的我");
        tap(apply, R.id.btn_confirm);
        assertEquals("请上传图片/视频", toast());

        RecyclerView grid = apply.findViewById(R.id.recycler_view);
        // Two proof images of 1024 and 2048 bytes are picked, and uploaded waits for both in the
        // grid before the form is submitted.
        pick(apply, grid, "图片", file("proof1.png", 1024), file("proof2.png", 2048));
        uploaded(grid, 2);
        tap(apply, R.id.btn_confirm);
        // Successful submission finishes the form, and the records screen it started is then
        // opened.
        waitFor(() -> apply.isFinishing());
        assertEquals("申请成功～", toast());
        InviteBindRecordsActivity records = open(apply, InviteBindRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        waitFor(() -> itemsIn(list) == 1);
        View record = row(list, 0);
        assertEquals(inviter, text(record, R.id.tv_user_id));
        assertEquals("审核中", text(record, R.id.tv_status));
        assertEquals("他线下邀请的我", text(record, R.id.tv_note));
        // The record's nine-grid shows both uploaded images.
        assertEquals(2, ((RecyclerView) record.findViewById(R.id.nine_grid)).getAdapter().getItemCount());
        // a pending application hides the entry
        waitFor(() -> invite.findViewById(R.id.tv_bind_self).getVisibility() == View.GONE);
    }

    @Test
    public void j69_teamStatisticsSearchAndLevel() {
        // The tree is me → a, b and a → c, so me has 2 direct members and a team of 3, counting
        // a's invitee c.
        String a = newUser("2"), b = newUser("2"), c = newUser("1");
        String me = freshUser("1");
        // Level 30 is shown as 运营商 and is the ceiling of the level wheel later.
        backend().user(me).dbnLevel = 30;
        invitedBy(a, me);
        invitedBy(b, me);
        invitedBy(c, a);
        String aName = backend().user(a).nickname;
        MainActivity main = mineTab();
        RecyclerView options = main.findViewById(R.id.option_rv);
        // The option row is picked by its text. The loop has no break, so every row with that text
        // is clicked.
        for (int i = 0; i < options.getAdapter().getItemCount(); i++)
            if (find(row(options, i), "我的团队") != null) row(options, i).performClick();
        MyGroupActivity team = open(main, MyGroupActivity.class);
        View screen = team.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_user_name).equals(backend().user(me).nickname));
        assertEquals("运营商", text(screen, R.id.tv_vip_label));
        assertNotNull(find(screen, "直推(2)"));
        assertNotNull(find(screen, "团队(3)"));
        // the direct tab: the two members I invited
        waitFor(() -> members(team, 1) != null && itemsIn(members(team, 1)) == 2);

        // a member's own team
        RecyclerView direct = members(team, 1);
        // The row is located by user id, because the test does not fix the order of the direct
        // list.
        int ia = indexOfMember(direct, a);
        row(direct, ia).performClick();
        com.chat.yueyuan.activity.MyMoreGroupActivity more = open(team, com.chat.yueyuan.activity.MyMoreGroupActivity.class);
        assertEquals(aName, text(more.getWindow().getDecorView(), R.id.tv_user_name));
        RecyclerView hers = more.findViewById(R.id.recycler_view);
        waitFor(() -> itemsIn(hers) == 1);
        // a's own team is her single invitee c.
        assertEquals(backend().user(c).nickname, text(row(hers, 0), R.id.tv_user_name));

        // the statistics of a day
        tap(team, R.id.tv_filter);
        View dates = dialogView();
        ((android.widget.DatePicker) dates.findViewById(R.id.date_picker)).updateDate(2026, 0, 5);
        // DatePicker months are zero-based, so month 0 with day 5 must show as -01-05 in the
        // filter label.
        tap(dates, R.id.dialog_sure_tv);
        assertEquals("2026-01-05", text(screen, R.id.tv_filter));
        waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // After the day filter the direct list reloads and still holds the two members.
        waitFor(() -> itemsIn(members(team, 1)) == 2);

        tap(team, R.id.v_search_view);
        MyGroupSearchActivity search = open(team, MyGroupSearchActivity.class);
        View page = search.getWindow().getDecorView();
        // An empty search gets the keyword prompt, an unknown name gets the no-data toast, and a's
        // nickname gets her single row.
        tap(search, R.id.tv_search);
        assertEquals("请输入搜索关键字", toast());
        type(page, R.id.et_search, "不存在的人");
        tap(search, R.id.tv_search);
        waitFor(() -> "未搜索到数据～".equals(toast()));
        type(page, R.id.et_search, aName);
        tap(search, R.id.tv_search);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        waitFor(() -> itemsIn(found) == 1 && text(row(found, 0), R.id.tv_user_name).equals(aName));
        // a has no level set, so she shows the first label, 会员.
        assertEquals("会员", text(row(found, 0), R.id.tv_vip_label));

        // raise the member's level: the wheel offers her level up to mine
        row(found, 0).findViewById(R.id.tv_vip_label).performClick();
        View wheel = dialogView();
        NumberPicker picker = wheel.findViewById(R.id.wheel_first);
        // The wheel lists labels only up to the current user's own level, 运营商.
        assertArrayEquals(new String[]{"会员", "超级会员", "运营商"}, picker.getDisplayedValues());
        // Index 1 is 超级会员, which the backend stores as level 20.
        picker.setValue(1);
        tap(wheel, R.id.dialog_sure_tv);
        waitFor(() -> text(row(found, 0), R.id.tv_vip_label).equals("超级会员"));
        assertEquals(20, backend().user(a).dbnLevel);
        // set once only
        row(found, 0).findViewById(R.id.tv_vip_label).performClick();
        // A second tap on the label must not open the wheel, so the latest dialog is not showing.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    private static int indexOfMember(RecyclerView list, String userId) {
        // Casts the adapter to BaseQuickAdapter and each item to MyGroupListInfoModel. It throws
        // rather than returning -1, so a failing test names the missing member.
        java.util.List<?> items = ((com.chad.library.adapter4.BaseQuickAdapter<?, ?>) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++)
            if (userId.equals(((com.chat.yueyuan.entity.MyGroupListInfoModel) items.get(i)).getUserId())) return i;
        throw new AssertionError("no member " + userId);
    }

    private static RecyclerView members(MyGroupActivity team, int type) {
        // Matches a MyGroupFragment by its type argument and only once its view exists. Before
        // that it returns null, which is why the direct-tab wait checks for null first.
        for (Fragment f : team.getSupportFragmentManager().getFragments())
            if (f instanceof MyGroupFragment && f.getArguments().getInt("_KEY_TO_COMMUNITY_TYPE_") == type && f.getView() != null)
                return f.getView().findViewById(R.id.recycler_view);
        return null;
    }
}

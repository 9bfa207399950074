/*
 * Robolectric tests that drive the app's start, login and sign-up screens against a test backend
 * and an in-process IM hub. Each test starts from a fresh backend and hub set up in setUp, then
 * clicks through real activities and dialogs. It checks the toasts, the stored preferences, the
 * next started activity and the records the backend holds. Small helpers type into fields, pick
 * tabs, read the opened agreement page and act as the WeChat app answering a login request. After
 * each test, settle lets outstanding work finish so it cannot spill into the next test.
 */
package com.chat.yueyuan;

import static com.chat.yueyuan.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.chat.yueyuan.activity.AppStartActivity;
import com.chat.yueyuan.activity.ComplementUserInfoUI;
import com.chat.yueyuan.activity.LoginByPhoneUI;
import com.chat.yueyuan.activity.LoginByWeiChatUI;
import com.chat.yueyuan.activity.LoginRegisterUI;
import com.chat.yueyuan.activity.PerfectPhoneActivity;
import com.chat.yueyuan.activity.WebViewActivity;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.dialog.BottomAdressDialog;
import com.chat.yueyuan.dialog.UserNoteDialog;
import com.chat.yueyuan.fragment.FirstPageFragment;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.security.Permission;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Model;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongHub;

/** The start, login (the password login too) and registration. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Runs before every test so users, SMS codes and IM sessions from an earlier test are not seen
     * by the next one.
     */
    @Before
    public void setUp() {
        TestSupport.backend();
        // Resets the shared IM hub, so connection state and kicked users from a previous test do
        // not carry over.
        RongHub.get().reset();
    }

    /**
     * Runs after every test, even one that already passed its asserts, so late answers arrive
     * before the next setUp replaces the backend.
     */
    @After
    public void answersArrived() {
        settle();
    }

    @Test
    public void j1_launcherStartsIntoMainWithTheHomeTab() {
        AppStartActivity splash = TestSupport.launch();
        // On a first start the splash shows the notice as a dialog fragment; it is looked up by
        // the tag the splash adds it under.
        UserNoteDialog notice = (UserNoteDialog) splash.getSupportFragmentManager().findFragmentByTag("");
        assertNotNull("the notice shows on the first start", notice);
        TestSupport.click(notice.getDialog().findViewById(R.id.dialog_user_note_agree_tv));
        MainActivity main = TestSupport.startedNext(MainActivity.class);
        assertTrue(splash.isFinishing());
        // Agreeing stores this flag, and j1_laterStartSkipsTheNotice presets it to stand for any
        // later start.
        assertTrue(XYSPUtils.getBoolean("key_user_note_tips"));
        // The VIP type list is filled before Main starts; j1_withoutTheServerTheSplashWaitsForSkip
        // shows the splash does not move on while that request fails.
        assertFalse(XYApplication.vipTypeModelList.isEmpty());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof FirstPageFragment);
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isVisible());
        assertTrue(TestSupport.texts(main.findViewById(R.id.navigationBar)).containsAll(Arrays.asList("首页", "动态", "消息", "我的")));
    }

    @Test
    public void j1_laterStartSkipsTheNotice() {
        XYSPUtils.put("key_user_note_tips", true);
        AppStartActivity splash = TestSupport.launch();
        assertNull(splash.getSupportFragmentManager().findFragmentByTag(""));
        TestSupport.startedNext(MainActivity.class);
    }

    @Test
    public void j1_withoutTheServerTheSplashWaitsForSkip() {
        AppStartActivity splash = TestSupport.launch();
        UserNoteDialog notice = (UserNoteDialog) splash.getSupportFragmentManager().findFragmentByTag("");
        // The host is switched after launch but before agreeing, so only the requests sent once
        // the notice is accepted go to the dead address.
        System.setProperty("api.host", "127.0.0.1:1"); // nothing listens there: the VIP types never come
        TestSupport.click(notice.getDialog().findViewById(R.id.dialog_user_note_agree_tv));
        // Waits until the HTTP client has no call in flight, so the failed request has fully ended
        // before the splash is checked for not having moved on.
        TestSupport.waitFor(() -> HttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        TestSupport.backend();
        assertFalse(splash.isFinishing());
        // Nothing started on its own, so the skip button is the only way forward here.
        assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());
        TestSupport.click(splash.findViewById(R.id.btn_skip));
        TestSupport.startedNext(MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void j1_noticeLinksOpenTheAgreements_disagreeEndsTheApp() {
        AppStartActivity splash = TestSupport.launch();
        UserNoteDialog notice = (UserNoteDialog) splash.getSupportFragmentManager().findFragmentByTag("");
        TextView text = notice.getDialog().findViewById(R.id.dialog_user_note_policy_tv);
        // Reads the clickable spans in the policy text in order; the first opens page 10 and the
        // second page 12.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(text);
        assertEquals("/accord/10.html", webPage());
        links[1].onClick(text);
        assertEquals("/accord/12.html", webPage());
        // Opening an agreement leaves the notice in place, because the user still has to agree or
        // disagree.
        assertTrue(notice.getDialog().isShowing());

        SecurityManager before = System.getSecurityManager();
        int[] exitStatus = {-1};
        // A manager whose checkPermission allows everything lets the test install it and keeps
        // other checks passing; only checkExit is intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Records the exit status and throws, so System.exit cannot stop the JVM; the
                // status stays -1 if exit is never called.
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            notice.getDialog().findViewById(R.id.dialog_user_note_disagree_tv).performClick();
        } catch (SecurityException expected) {
        } finally {
            // Restores the previous manager in finally, so later tests can exit and check
            // permissions normally.
            System.setSecurityManager(before);
        }
        assertEquals(0, exitStatus[0]);
        assertFalse(XYSPUtils.getBoolean("key_user_note_tips"));
    }

    @Test
    public void j2_weChatLoginOfAnExistingUser() {
        // Gives the existing user the openid the backend should derive from the code sent below;
        // j4_weChatSignUpBindsAPhone shows code-new-1 becomes wx-code-new-1.
        TestSupport.backend().user("100006").openid = "wx-code-100006";
        LoginByWeiChatUI login = Robolectric.buildActivity(LoginByWeiChatUI.class).setup().get();
        TestSupport.click(login.findViewById(R.id.weichat_login_riv));
        // Without the agreement box ticked, the WeChat button only shows this toast and sends no
        // request.
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        TestSupport.click(login.findViewById(R.id.agree_checkbox));
        TestSupport.click(login.findViewById(R.id.weichat_login_riv));
        weChatAnswers("code-100006", BaseResp.ErrCode.ERR_OK);
        TestSupport.startedNext(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("100006", XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
        assertEquals("100006", RongCoreClient.getInstance().getCurrentUserId());
    }

    @Test
    public void j2_cancelledWeChatAnswerKeepsTheLoginScreen_linksOpenTheAgreements() {
        LoginByWeiChatUI login = Robolectric.buildActivity(LoginByWeiChatUI.class).setup().get();
        TestSupport.click(login.findViewById(R.id.agree_checkbox));
        TestSupport.click(login.findViewById(R.id.weichat_login_riv));
        weChatAnswers("code-cancelled", BaseResp.ErrCode.ERR_USER_CANCEL);
        // Runs pending main-thread work first, so a delayed reaction to the cancel would show
        // before the asserts.
        TestSupport.idle();
        assertFalse(login.isFinishing());
        // A cancelled answer stores no openid.
        assertEquals("", XYSPUtils.getString(Common.KEY_APP_USER_OPENID));

        // Parallel arrays: link i must open page i, so both arrays keep the same length and order.
        int[] links = {R.id.privacy_policy_tv, R.id.user_agreement_tv, R.id.xieyi_1, R.id.xieyi_2};
        String[] pages = {"/accord/12.html", "/accord/14.html", "/accord/15.html", "/accord/16.html"};
        // Each webPage call takes the next started activity, so exactly one link is clicked per
        // check.
        for (int i = 0; i < links.length; i++) {
            TestSupport.click(login.findViewById(links[i]));
            assertEquals(pages[i], webPage());
        }
    }

    @Test
    public void j3_phoneCodeLogin_wrongCodeRefused() {
        String phone = TestSupport.backend().user("100005").phone;
        LoginByWeiChatUI wx = Robolectric.buildActivity(LoginByWeiChatUI.class).setup().get();
        TestSupport.click(wx.findViewById(R.id.login_button));
        LoginByPhoneUI login = TestSupport.startedNext(LoginByPhoneUI.class);
        TestSupport.click(login.findViewById(R.id.login_button));
        // The checks run in a fixed order: phone number, then code, then agreement. Each click
        // stops at the first missing item.
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_username, phone);
        TestSupport.click(login.findViewById(R.id.login_button));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        TestSupport.click(login.findViewById(R.id.get_vcode_tv));
        TestSupport.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The button is disabled while the resend countdown runs, which shows the code was really
        // sent.
        TestSupport.waitFor(() -> !login.findViewById(R.id.get_vcode_tv).isEnabled());
        // Types a code sure to differ from the one sent: if the backend sent 000000 the test types
        // 111111, otherwise 000000.
        type(login, R.id.edit_vcode, "000000".equals(code(phone)) ? "111111" : "000000");
        TestSupport.click(login.findViewById(R.id.login_button));
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        TestSupport.click(login.findViewById(R.id.agree_checkbox));
        TestSupport.click(login.findViewById(R.id.login_button));
        TestSupport.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code stores no token.
        assertEquals("", XYSPUtils.getString(Common.KEY_APP_TOKEN));

        type(login, R.id.edit_vcode, code(phone));
        TestSupport.click(login.findViewById(R.id.login_button));
        TestSupport.startedNext(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("100005", XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
        assertEquals("100005", RongCoreClient.getInstance().getCurrentUserId());
    }

    @Test
    public void j4_weChatSignUpBindsAPhone() {
        LoginByWeiChatUI login = Robolectric.buildActivity(LoginByWeiChatUI.class).setup().get();
        TestSupport.click(login.findViewById(R.id.agree_checkbox));
        TestSupport.click(login.findViewById(R.id.weichat_login_riv));
        weChatAnswers("code-new-1", BaseResp.ErrCode.ERR_OK);
        // An openid with no account leads to phone binding instead of Main, and the openid is kept
        // for that step.
        PerfectPhoneActivity bind = TestSupport.startedNext(PerfectPhoneActivity.class);
        assertEquals("wx-code-new-1", XYSPUtils.getString(Common.KEY_APP_USER_OPENID));
        String phone = "13711110001";
        type(bind, R.id.edit_phone, phone);
        TestSupport.click(bind.findViewById(R.id.submit_btn));
        // A phone number alone is refused until a code is entered.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        TestSupport.click(bind.findViewById(R.id.get_vcode_tv));
        // The code arrives asynchronously, so the test polls the backend until one exists for this
        // phone.
        TestSupport.waitFor(() -> code(phone) != null);
        type(bind, R.id.edit_vcode, code(phone));
        TestSupport.click(bind.findViewById(R.id.submit_btn));
        TestSupport.startedNext(ComplementUserInfoUI.class);
        assertEquals(phone, XYSPUtils.getString(Common.KEY_APP_USER_PHONE));
        // The bind screen closes once the profile screen opens.
        assertTrue(bind.isFinishing());
    }

    @Test
    public void j4_withoutAWeChatSignUpBindingAsksToLogInAgain() {
        // Opened directly, with no WeChat sign-up before it, so no openid is stored.
        PerfectPhoneActivity bind = Robolectric.buildActivity(PerfectPhoneActivity.class).setup().get();
        type(bind, R.id.edit_phone, "13711110004");
        type(bind, R.id.edit_vcode, "123456");
        TestSupport.click(bind.findViewById(R.id.submit_btn));
        assertEquals("用户信息异常，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j5_newAccountCompletesItsProfile() {
        String phone = "13711110002";
        LoginByPhoneUI login = Robolectric.buildActivity(LoginByPhoneUI.class).setup().get();
        type(login, R.id.edit_username, phone);
        TestSupport.click(login.findViewById(R.id.get_vcode_tv));
        TestSupport.waitFor(() -> code(phone) != null);
        type(login, R.id.edit_vcode, code(phone));
        // The invitation code is the inviter's id prefixed with Y; the created user's parentId
        // 100001 is checked further down.
        type(login, R.id.edit_invitation_code, "Y100001");
        TestSupport.click(login.findViewById(R.id.agree_checkbox));
        TestSupport.click(login.findViewById(R.id.login_button));
        ComplementUserInfoUI profile = TestSupport.startedNext(ComplementUserInfoUI.class);
        // The invitation code typed at login is carried over into the profile form.
        assertEquals("Y100001", ((EditText) profile.findViewById(R.id.edit_invitation_code)).getText().toString());

        TestSupport.click(profile.findViewById(R.id.submit_btn));
        // Validation order on submit: nickname first, then address. The gender and birthday steps
        // come after.
        assertEquals("请输入新的昵称", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.edit_nickname, "新人小美");
        TestSupport.click(profile.findViewById(R.id.submit_btn));
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        TestSupport.click(profile.findViewById(R.id.gender_female_rb));
        TestSupport.click(profile.findViewById(R.id.address_stv));
        // The address dialog appears only after a wait, while the birthday dialog below is there
        // at once.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomAdressDialog);
        // Confirms the default selection, which the backend stores as 北京市北京市东城区.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_tv));
        TestSupport.click(profile.findViewById(R.id.birthday_stv));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_tv));
        TestSupport.click(profile.findViewById(R.id.submit_btn));
        TestSupport.startedNext(MainActivity.class);

        String id = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
        Model.User created = TestSupport.backend().user(id);
        assertEquals("新人小美", created.nickname);
        // The female radio button is stored as sex 2.
        assertEquals("2", created.sex);
        assertEquals(phone, created.phone);
        assertEquals(phone, XYSPUtils.getString(Common.KEY_APP_USER_PHONE));
        assertEquals("100001", created.parentId);
        assertEquals("北京市北京市东城区", created.liveAddress);
        assertEquals(id, RongCoreClient.getInstance().getCurrentUserId());
    }

    @Test
    public void j6_storedSessionReconnectsIm_kickedOffOpensLogin() {
        // Stores a session for user 100007 before launch, so the start goes straight to Main and
        // reconnects IM.
        TestSupport.loginAs("100007");
        XYSPUtils.put("key_user_note_tips", true);
        TestSupport.launch();
        MainActivity main = TestSupport.startedNext(MainActivity.class);
        TestSupport.waitFor(() -> RongCoreClient.getInstance().isConnected());
        assertEquals("100007", RongCoreClient.getInstance().getCurrentUserId());

        // The hub signals that another device took the account. The app then drops the token,
        // opens WeChat login and finishes Main.
        RongHub.get().kick("100007");
        TestSupport.startedNext(LoginByWeiChatUI.class);
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", XYSPUtils.getString(Common.KEY_APP_TOKEN));
        assertTrue(main.isFinishing());
    }

    @Test
    public void j6_storedSessionOutlastsAnUnreachableServer() {
        TestSupport.loginAs("100007");
        String token = XYSPUtils.getString(Common.KEY_APP_TOKEN);
        XYSPUtils.put("key_user_note_tips", true);
        TestSupport.launch();
        // Set after launch, so the splash still reaches Main but the home screen's calls fail.
        System.setProperty("api.host", "127.0.0.1:1"); // nothing listens there: the home screen's requests fail
        TestSupport.startedNext(MainActivity.class);
        // Waits for every failing call to end before checking that none of them cleared the
        // session.
        TestSupport.waitFor(() -> HttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        TestSupport.backend();
        // Unreachable-server failures leave the stored token unchanged, unlike the 401 in
        // j6_http401OpensLogin.
        assertEquals(token, XYSPUtils.getString(Common.KEY_APP_TOKEN));
    }

    @Test
    public void j6_http401OpensLogin() {
        // A token the backend does not know; the home screen's requests get 401 and the app goes
        // back to login.
        XYSPUtils.put(Common.KEY_APP_TOKEN, "no-such-token");
        XYSPUtils.put("key_user_note_tips", true);
        TestSupport.launch();
        TestSupport.startedNext(MainActivity.class);
        TestSupport.startedNext(LoginByWeiChatUI.class);
    }

    @Test
    public void passwordRegisterThenLogin() {
        String phone = "13711110003";
        LoginRegisterUI screen = Robolectric.buildActivity(LoginRegisterUI.class).setup().get();
        // Tab 1 switches the screen to registering, and the main button's text changes to match.
        TestSupport.click(tab(screen, 1));
        assertEquals("注册", ((TextView) screen.findViewById(R.id.login_button)).getText().toString());
        type(screen, R.id.edit_username, phone);
        TestSupport.click(screen.findViewById(R.id.get_vcode_tv));
        TestSupport.waitFor(() -> code(phone) != null);
        type(screen, R.id.edit_vcode, code(phone));
        type(screen, R.id.edit_passwd, "secret1");
        TestSupport.click(screen.findViewById(R.id.agree_checkbox));
        TestSupport.click(screen.findViewById(R.id.login_button));
        // Registration is asynchronous: waits for the backend to hold the new user and for the IM
        // connection.
        TestSupport.waitFor(() -> TestSupport.backend().users().stream().anyMatch(u -> phone.equals(u.phone)));
        TestSupport.waitFor(() -> RongCoreClient.getInstance().isConnected());
        assertEquals(phone, XYSPUtils.getString(Common.KEY_APP_USER_PHONE));
        // Lets the registration's remaining requests finish before the same screen is reused for
        // logging in.
        TestSupport.settle();

        // Back on the login tab, the phone field keeps the registered number, so only the password
        // is typed.
        TestSupport.click(tab(screen, 0));
        type(screen, R.id.edit_passwd, "wrong");
        TestSupport.click(screen.findViewById(R.id.login_button));
        TestSupport.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.edit_passwd, "secret1");
        TestSupport.click(screen.findViewById(R.id.login_button));
        TestSupport.waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        Model.User user = TestSupport.backend().user(RongCoreClient.getInstance().getCurrentUserId());
        assertEquals(phone, user.phone);
        // The password-registered account gets the nickname 测试001 without the user entering one.
        assertEquals("测试001", user.nickname);
        // A successful password login stores a non-empty token.
        assertFalse(XYSPUtils.getString(Common.KEY_APP_TOKEN).isEmpty());
    }

    /** The tab 登录 (0) or 注册 (1). */
    private static android.view.View tab(Activity activity, int position) {
        // Expects the tab layout's first child to be the group that holds one view per tab, in
        // display order.
        return ((android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.common_tab_layout)).getChildAt(0)).getChildAt(position);
    }

    /**
     * Sets the text directly, which is enough for screens that read the field when a button is
     * clicked.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the last SMS code the test backend issued for this phone, or null before one is
     * sent, which the waits rely on.
     */
    private static String code(String phone) {
        return TestSupport.backend().lastSmsCode(phone);
    }

    /** The page of the agreement the app opened last, by its path on the backend. */
    private static String webPage() {
        // Takes the next started WebViewActivity and keeps only the path of its URL, so the checks
        // do not depend on the backend's host.
        return Uri.parse(TestSupport.startedNext(WebViewActivity.class).getIntent().getStringExtra("extra_key_url")).getPath();
    }

    /**
     * Plays the WeChat app's part: it answers the app's SendAuth request, sending the response to
     * the app's WXEntryActivity through the SDK's own channel, as WeChat does.
     */
    private static void weChatAnswers(String code, int errCode) {
        // Builds the answer WeChat would return to the app's SendAuth request. The code becomes
        // the openid on the backend, and errCode picks success or cancel.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "app_wechat";
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle writes the response fields into the extras the entry activity reads back.
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target package routes the message to this app's WXEntryActivity.
        args.targetPkgName = "com.chat.yueyuan";
        args.bundle = extras;
        MMessageActV2.send(ApplicationProvider.getApplicationContext(), args);
        // The entry activity must finish after handling the answer; the screen that follows is
        // read by the caller.
        assertTrue(TestSupport.startedNext(WXEntryActivity.class).isFinishing());
    }
}

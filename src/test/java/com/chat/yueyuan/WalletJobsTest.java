/*
 * Runs the wallet screens (gold coins, VIP, credits, rewards and withdrawals, the task centre)
 * against the in-process backend from TestSupport. Each test signs in fresh users through newUser,
 * because the backend keeps its state for the whole run. A test may set up backend state directly
 * through api, paidRecharge and the server's own methods, then drives the screens with tap, click
 * and clickText. It checks toasts, screen texts and the server's orders and balances. Orders stay
 * unpaid until markOrderPaid, and answersArrived settles the HTTP traffic after each test so no
 * answer reaches the next one.
 */
package com.chat.yueyuan;

import static com.chat.yueyuan.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chat.yueyuan.activity.CreditsDetailActivity;
import com.chat.yueyuan.activity.CreditsRecordsActivity;
import com.chat.yueyuan.activity.CreditsStoreActivity;
import com.chat.yueyuan.activity.CreditsStoreDetailActivity;
import com.chat.yueyuan.activity.GoldCoinActivity;
import com.chat.yueyuan.activity.GoldCoinDetailActivity;
import com.chat.yueyuan.activity.GoldCoinRechargeUI;
import com.chat.yueyuan.activity.ImproveInformationUI;
import com.chat.yueyuan.activity.MasonryDetailActivity;
import com.chat.yueyuan.activity.MyCreditsActivity;
import com.chat.yueyuan.activity.MyRewardsActivity;
import com.chat.yueyuan.activity.TaskCenterActivity;
import com.chat.yueyuan.activity.VipCenter1Activity;
import com.chat.yueyuan.activity.VipCenterActivity;
import com.chat.yueyuan.activity.VipCenterNewActivity;
import com.chat.yueyuan.activity.VipDetailActivity;
import com.chat.yueyuan.entity.PayResultEntity;
import com.chat.yueyuan.wxapi.WXPayEntryActivity;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Wallet jobs and the two screens nothing opens (GoldCoinRechargeUI, VipCenterNewActivity),
 * run through their screens against the backend stand-in. Payments stay unpaid: only the test's
 * own markOrderPaid pays an order. Each test signs in a fresh user, as the backend's state lives
 * for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Counter shared by the tests of the class; it numbers the nicknames newUser gives, so each is
     * unique.
     */
    private static int users;
    /**
     * Codes of the PayResultEntity events seen by onPayResult while this test is registered on the
     * EventBus.
     */
    private final List<Integer> payResults = new ArrayList<>();

    @After
    public void answersArrived() {
        // Only waits for the HTTP answers; screens this class opens are not closed.
        settle();
    }

    @Test
    public void j55_rechargeGoldCoins() {
        BackendServer server = TestSupport.backend();
        String man = newUser("1");
        GoldCoinActivity a = Robolectric.buildActivity(GoldCoinActivity.class).setup().get();
        RecyclerView packages = a.findViewById(R.id.recycler_view), payTypes = a.findViewById(R.id.rv_pay_grid);
        // Both lists are filled from the backend, so the test waits until each holds four items
        // before clicking into them.
        TestSupport.waitFor(() -> packages.getAdapter().getItemCount() == 4 && payTypes.getAdapter().getItemCount() == 4);
        assertEquals("0", text(a, R.id.tv_gold_coin));
        tap(a.findViewById(R.id.btn_recharge));
        assertEquals("请选择充值套餐", ShadowToast.getTextOfLatestToast());

        // Package 1 costs ¥30.0; the button text shows the price as soon as the package is picked.
        click(packages, 1);
        assertEquals("确认充值¥30.0", text(a, R.id.btn_recharge));
        click(payTypes, 0);
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        // Package, pay type and agreement are all set, so this tap creates an order and opens the
        // cashier page in a browser.
        tap(a.findViewById(R.id.btn_recharge));
        Application app = ApplicationProvider.getApplicationContext();
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        String orderId = server.lastOrderId(man);
        Intent cashier = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, cashier.getAction());
        // The cashier URL ends with the id of the order just made, which ties the page to that
        // order.
        assertTrue(cashier.getDataString().endsWith("/pay/checkout/" + orderId));
        assertFalse(server.order(orderId).paid);
        // Until the order is paid, a freshly opened screen still shows 0 coins.
        assertEquals("0", text(reopen(GoldCoinActivity.class), R.id.tv_gold_coin));

        assertTrue(server.markOrderPaid(orderId));
        GoldCoinActivity after = reopen(GoldCoinActivity.class);
        // Paying package 1 credits 300 coins; the balance and the recharged total both show it.
        assertEquals("300", text(after, R.id.tv_gold_coin));
        assertEquals("300", text(after, R.id.tv_recharge_coin));
    }

    /** The WeChat and Alipay SDKs answer unpaid here; WeChat's answer after the test pays reloads the coins. */
    @Test
    public void j55_appPaymentsStayUnpaidUntilTheTestPays() {
        BackendServer server = TestSupport.backend();
        String man = newUser("1");
        // Registered so that onPayResult receives the pay-result events the app posts.
        EventBus.getDefault().register(this);
        GoldCoinActivity a = Robolectric.buildActivity(GoldCoinActivity.class).setup().get();
        RecyclerView packages = a.findViewById(R.id.recycler_view), payTypes = a.findViewById(R.id.rv_pay_grid);
        TestSupport.waitFor(() -> packages.getAdapter().getItemCount() == 4 && payTypes.getAdapter().getItemCount() == 4);
        click(packages, 0);
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);

        // Pay type 3 is the Alipay entry; the SDK answers unpaid here, which arrives as a result
        // code of -1.
        click(payTypes, 3);
        tap(a.findViewById(R.id.btn_recharge));
        TestSupport.waitFor(() -> payResults.contains(-1));
        String aliOrder = server.lastOrderId(man);
        // The order records which pay code it was made with.
        assertEquals("ali", server.order(aliOrder).payCode);
        assertFalse(server.order(aliOrder).paid);

        click(payTypes, 2);
        tap(a.findViewById(R.id.btn_recharge));
        // The WeChat order is ready once a new order id appears and the latest dialog has closed.
        TestSupport.waitFor(() -> !aliOrder.equals(server.lastOrderId(man)) && !ShadowDialog.getLatestDialog().isShowing());
        String wxOrder = server.lastOrderId(man);
        Application app = ApplicationProvider.getApplicationContext();
        // The WeChat path opens nothing through the Application or the screen; the payment is left
        // to the WeChat SDK.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(server.order(wxOrder).paid);
        assertEquals("0", text(reopen(GoldCoinActivity.class), R.id.tv_gold_coin));
        assertFalse(ShadowToast.showedToast("充值成功"));

        assertTrue(server.markOrderPaid(wxOrder));
        // Hands the app a WeChat answer with code 0 for the order; the prepay id carries the order
        // id.
        weChatAnswers(0, "wx" + wxOrder);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // Advances the main looper's clock by three seconds, so work the app posted with a delay
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Package 0 gives 60 coins once its paid order is reloaded.
        TestSupport.waitFor(() -> "60".equals(text(a, R.id.tv_gold_coin)));
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPayResult(PayResultEntity result) {
        // Locked because EventBus calls the subscriber on the thread that posts the event.
        synchronized (payResults) {
            payResults.add(result.code);
        }
    }

    /** Teen mode, the pay type and the agreement stop a purchase on both the recharge and the VIP screens. */
    @Test
    public void purchaseChecks_teenModePayTypeAgreement() {
        BackendServer server = TestSupport.backend();
        String man = newUser("1");
        GoldCoinActivity gold = Robolectric.buildActivity(GoldCoinActivity.class).setup().get();
        RecyclerView packages = gold.findViewById(R.id.recycler_view), payTypes = gold.findViewById(R.id.rv_pay_grid);
        TestSupport.waitFor(() -> packages.getAdapter().getItemCount() == 4 && payTypes.getAdapter().getItemCount() == 4);
        // With a package but no pay type, the first check to fail is the pay type.
        click(packages, 0);
        tap(gold.findViewById(R.id.btn_recharge));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(payTypes, 1);
        // With a pay type chosen, the agreement box is what stops the purchase next.
        tap(gold.findViewById(R.id.btn_recharge));
        assertEquals("请先阅读并同意《充值协议》", ShadowToast.getTextOfLatestToast());

        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), VipCenterActivity.class).putExtra("vipType", "1")).setup().get();
        RecyclerView vipPayTypes = vip.findViewById(R.id.rv_pay_grid);
        TestSupport.waitFor(() -> vipPayTypes.getAdapter().getItemCount() == 4);
        tap(vip.findViewById(R.id.btn_recharge));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(vipPayTypes, 1);
        tap(vip.findViewById(R.id.btn_recharge));
        assertEquals("请先阅读并同意会员充值协议", ShadowToast.getTextOfLatestToast());

        // Teen mode is the qsnms_status flag in the app_prefs preferences; with pay type and
        // agreement set, this flag alone blocks both screens.
        gold.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("qsnms_status", true).commit();
        ((CheckBox) gold.findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) vip.findViewById(R.id.checkbox)).setChecked(true);
        tap(gold.findViewById(R.id.btn_recharge));
        assertEquals("您处于青少年模式无法使用此功能", ShadowToast.getTextOfLatestToast());
        tap(vip.findViewById(R.id.btn_recharge));
        assertEquals("您处于青少年模式无法使用此功能", ShadowToast.getTextOfLatestToast());
        TestSupport.idle();
        // No order exists for the user, so neither blocked tap reached the backend.
        assertNull(server.lastOrderId(man));
        // Clears the flag so that teen mode is off again for later steps.
        gold.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().remove("qsnms_status").commit();
    }

    /** The agreements a purchase or a withdrawal asks for open their documents. */
    @Test
    public void agreementsOpenTheirDocuments() {
        newUser("2");
        GoldCoinActivity gold = Robolectric.buildActivity(GoldCoinActivity.class).setup().get();
        // The recharge agreement link opens document 7.
        tap(gold.findViewById(R.id.tv_agree));
        assertEquals(List.of("/accord/7.html"), documentsOpened(gold));
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        tap(vip.findViewById(R.id.tv_agree));
        assertEquals(List.of("/accord/8.html"), documentsOpened(vip));
        MyRewardsActivity rewards = Robolectric.buildActivity(MyRewardsActivity.class).setup().get();
        CheckBox agree = rewards.findViewById(R.id.agree_checkbox);
        // The rewards checkbox text holds two clickable spans; each click opens a document, so two
        // paths are expected.
        for (ClickableSpan span : ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class)) span.onClick(agree);
        assertEquals(List.of("/accord/17.html", "/accord/18.html"), documentsOpened(rewards));
    }

    /** The paths of the documents the screen opens in its web view, in order of their names. */
    static List<String> documentsOpened(Activity a) {
        List<String> paths = new ArrayList<>();
        TestSupport.waitFor(() -> {
            // Drains every activity started so far, keeping the URL path of each one's
            // extra_key_url extra.
            for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null; )
                paths.add(Uri.parse(next.getStringExtra("extra_key_url")).getPath());
            // One path suffices, except on MyRewardsActivity, whose two spans must both have
            // opened their documents.
            return !paths.isEmpty() && (!(a instanceof MyRewardsActivity) || paths.size() == 2);
        });
        // Sorted by natural order, so the result does not depend on the order the activities were
        // started.
        paths.sort(null);
        return paths;
    }

    /** The server refuses a VIP below the member's level: the screen shows why, and no order is made. */
    @Test
    public void vipBelowTheCurrentLevelIsRefused() throws IOException {
        BackendServer server = TestSupport.backend();
        String man = newUser("1");
        // Buys and pays vipId 3 through a direct request, so the user already holds that level
        // before the screen opens.
        api(man, "uservip/buyVip", "{\"payCode\":\"aliPayAll\",\"vipId\":\"3\"}");
        String paid = server.lastOrderId(man);
        server.markOrderPaid(paid);
        VipCenterActivity a = Robolectric.buildActivity(VipCenterActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), VipCenterActivity.class).putExtra("vipType", "1")).setup().get();
        RecyclerView payTypes = a.findViewById(R.id.rv_pay_grid);
        TestSupport.waitFor(() -> payTypes.getAdapter().getItemCount() == 4);
        // The screen shows the level held, 铂金会员, from the paid vipId 3.
        assertEquals("铂金会员", text(a, R.id.tv_vip_level));
        click(payTypes, 0);
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        tap(a.findViewById(R.id.btn_recharge));
        // The refusal comes from the server, so the toast is awaited rather than asserted at once.
        TestSupport.waitFor(() -> "不能购买低于当前等级的会员".equals(ShadowToast.getTextOfLatestToast()));
        // The last order is still the paid one; the refused purchase made none.
        assertEquals(paid, server.lastOrderId(man));
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());
    }

    @Test
    public void j56_goldRecords() throws IOException {
        BackendServer server = TestSupport.backend();
        String man = newUser("1"), woman = newUser("2");
        // Recharges 1 and 2 add 300 and 60 coins, 360 in total.
        paidRecharge(man, 1);
        paidRecharge(man, 2);
        // sendGift returns null on success; gift 1 costs 10 coins.
        assertNull(server.sendGift(man, woman, "1", 1));
        // The second newUser signed in the woman, so the man is signed in again before his screens
        // open.
        TestSupport.loginAs(man);
        GoldCoinActivity gold = Robolectric.buildActivity(GoldCoinActivity.class).setup().get();
        clickText(gold.getWindow().getDecorView(), "金币明细");
        // clickText started the detail screen through the activity; its Intent is taken from there
        // and replayed.
        Intent next = shadowOf(gold).getNextStartedActivity();
        GoldCoinDetailActivity a = Robolectric.buildActivity(GoldCoinDetailActivity.class, next).setup().get();
        TestSupport.waitFor(() -> texts(a, R.id.tv_value).size() == 2);
        // The income tab lists the two recharges, newest first: +300 then +60.
        assertEquals(List.of("+300", "+60"), texts(a, R.id.tv_value));
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        TestSupport.waitFor(() -> texts(a, R.id.tv_value).equals(List.of("-10")));
        // 360 recharged minus the 10-coin gift leaves 350.
        assertEquals(List.of("余额：350金币"), texts(a, R.id.tv_total));
        assertEquals(List.of("赠送礼物 玫瑰"), texts(a, R.id.tv_detail));
    }

    @Test
    public void j57_buyVip() {
        BackendServer server = TestSupport.backend();
        String man = newUser("1");
        VipCenter1Activity plans = Robolectric.buildActivity(VipCenter1Activity.class).setup().get();
        RecyclerView cards = plans.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> cards.getAdapter().getItemCount() == 4);
        assertEquals("你还没有成为会员～", text(plans, R.id.tv_vip_label));
        // The cards are ordered by level; the first two are silver and gold.
        assertEquals(List.of("白银会员", "黄金会员"), texts(plans, R.id.tv_name).subList(0, 2));
        click(cards, 1);
        Intent next = shadowOf(plans).getNextStartedActivity();
        // Card 1 opens the VIP screen with vipType "2".
        assertEquals("2", next.getStringExtra("vipType"));

        VipCenterActivity a = Robolectric.buildActivity(VipCenterActivity.class, next).setup().get();
        RecyclerView payTypes = a.findViewById(R.id.rv_pay_grid);
        TestSupport.waitFor(() -> payTypes.getAdapter().getItemCount() == 4);
        // Level 2 costs ¥88.0; the button shows that price.
        assertEquals("¥88.0 立即开通", text(a, R.id.btn_recharge));
        assertEquals("黄金会员会员特权", text(a, R.id.tv_v_label));
        assertTrue(texts(a, R.id.tv_title).containsAll(List.of("查看访客", "私密相册", "私密视频")));
        click(payTypes, 1);
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        tap(a.findViewById(R.id.btn_recharge));
        Application app = ApplicationProvider.getApplicationContext();
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        String orderId = server.lastOrderId(man);
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("/pay/checkout/" + orderId));
        assertEquals("你还没有成为会员～", text(reopen(VipCenter1Activity.class), R.id.tv_vip_label));

        assertTrue(server.markOrderPaid(orderId));
        VipCenter1Activity after = reopen(VipCenter1Activity.class);
        // The expiry is 90 days from today, the length the gold plan gives.
        assertEquals("到期时间：" + LocalDate.now().plusDays(90), text(after, R.id.tv_vip_label));
        assertEquals("黄金会员", text(after, R.id.tv_vip_level));
        // The purchase also credits 10 free voice calls to the user's record on the server.
        assertEquals(10, server.user(man).freeVoice);
    }

    /** A woman's VIP centre hides the member status block. */
    @Test
    public void vipCentre_hidesTheStatusForWomen() {
        newUser("2");
        VipCenter1Activity a = Robolectric.buildActivity(VipCenter1Activity.class).setup().get();
        RecyclerView cards = a.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> cards.getAdapter().getItemCount() == 4);
        // For a woman both the label and the status layout are GONE, whatever the member data
        // holds.
        assertEquals(View.GONE, a.findViewById(R.id.tv_vip_label).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.v_vip_layout).getVisibility());
    }

    @Test
    public void j58_vipRecords() throws IOException {
        BackendServer server = TestSupport.backend();
        String man = newUser("1");
        // Paid purchases of levels 1 and 3, made through direct requests rather than the screen.
        for (String vipId : new String[]{"1", "3"}) {
            api(man, "uservip/buyVip", "{\"payCode\":\"aliPayAll\",\"vipId\":\"" + vipId + "\"}");
            server.markOrderPaid(server.lastOrderId(man));
        }
        // A purchase of level 4 that stays unpaid, so it must not appear in the records.
        api(man, "uservip/buyVip", "{\"payCode\":\"aliPayAll\",\"vipId\":\"4\"}");
        VipCenter1Activity plans = Robolectric.buildActivity(VipCenter1Activity.class).setup().get();
        clickText(plans.getWindow().getDecorView(), "开通记录");
        VipDetailActivity a = Robolectric.buildActivity(VipDetailActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> texts(a, R.id.tv_name).size() == 2);
        // Only the paid orders are listed, newest first: level 3 (168.0元) before level 1 (30.0元).
        assertEquals(List.of("铂金会员", "白银会员"), texts(a, R.id.tv_name));
        assertEquals(List.of("168.0元", "30.0元"), texts(a, R.id.tv_price));
    }

    /** VipCenterNewActivity, which nothing opens, run as the host starts it. */
    @Test
    public void vipCenterNew_asTheHostStartsIt() {
        BackendServer server = TestSupport.backend();
        String man = newUser("1");
        // vipType "3" starts the screen on that plan, shown at ¥30.0.
        VipCenterNewActivity a = Robolectric.buildActivity(VipCenterNewActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), VipCenterNewActivity.class).putExtra("vipType", "3")).setup().get();
        TestSupport.waitFor(() -> "¥30.0 立即开通".equals(text(a, R.id.btn_recharge)));
        assertEquals("ID:" + man, text(a, R.id.tv_user_id));
        // A user with no VIP gets the "暂未开通" badge.
        assertEquals("暂未开通", text(a, R.id.tv_vip_badge));
        assertEquals("¥88.0", text(a, R.id.tv_quarterly_price));
        assertEquals(List.of("查看访客", "私密相册", "私密视频"), texts(a, R.id.tv_privilege_name));
        // Tapping the quarterly card switches the price on the button to ¥88.0.
        tap(a.findViewById(R.id.card_quarterly));
        assertEquals("¥88.0 立即开通", text(a, R.id.btn_recharge));
        tap(a.findViewById(R.id.btn_recharge));
        assertEquals("请先阅读并同意充值协议", ShadowToast.getTextOfLatestToast());

        // On this screen, tapping the agreement text sets the agreement, and the Alipay row
        // chooses the pay type.
        tap(a.findViewById(R.id.tv_agreement));
        tap(a.findViewById(R.id.ll_alipay));
        tap(a.findViewById(R.id.btn_recharge));
        Application app = ApplicationProvider.getApplicationContext();
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        String orderId = server.lastOrderId(man);
        // The Alipay row orders with the pay code aliPayAll.
        assertEquals("aliPayAll", server.order(orderId).payCode);
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith("/pay/checkout/" + orderId));
        assertTrue(server.markOrderPaid(orderId));
        VipCenterNewActivity after = Robolectric.buildActivity(VipCenterNewActivity.class).setup().get();
        // Once the order is paid, a new instance shows the gold badge.
        TestSupport.waitFor(() -> "黄金会员".equals(text(after, R.id.tv_vip_badge)));
    }

    /** GoldCoinRechargeUI, which nothing opens, run as the host starts it: fixed grades and pay types, one picked of each. */
    @Test
    public void goldCoinRechargeUI_asTheHostStartsIt() {
        GoldCoinRechargeUI a = Robolectric.buildActivity(GoldCoinRechargeUI.class).setup().get();
        RecyclerView grades = a.findViewById(R.id.recharge_grade_rv), types = a.findViewById(R.id.recharge_type_rv);
        // The grades and pay types are fixed on the screen, so one idle is enough and no backend
        // is involved.
        TestSupport.idle();
        assertEquals(9, grades.getAdapter().getItemCount());
        assertEquals(4, types.getAdapter().getItemCount());
        click(grades, 2);
        click(types, 1);
        int golden = a.getColor(R.color.srb_golden_stars);
        // Picked items turn golden and the others stay black; grade 2 was picked, grade 0 was not.
        assertEquals(golden, ((TextView) grades.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.species_tv)).getCurrentTextColor());
        assertEquals(a.getColor(R.color.black), ((TextView) grades.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.species_tv)).getCurrentTextColor());
        assertEquals(golden, ((TextView) types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.submit_btn)).getCurrentTextColor());
        // The screen's static start opens GoldCoinActivity.
        GoldCoinRechargeUI.start(a);
        assertEquals(GoldCoinActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j59_giveCreditsToAFriend() throws IOException {
        BackendServer server = TestSupport.backend();
        String man = newUser("1"), friend1 = newUser("2"), friend2 = newUser("2");
        // Each friend follows and is followed back, so both are listed as friends of the man.
        for (String f : new String[]{friend1, friend2}) {
            api(man, "message/followUser?type=1&toUserId=" + f, null);
            api(f, "message/followUser?type=1&toUserId=" + man, null);
        }
        // Recharge 2 also gives 30 credits, the balance shown below.
        paidRecharge(man, 2);
        TestSupport.loginAs(man);
        MyCreditsActivity a = Robolectric.buildActivity(MyCreditsActivity.class).setup().get();
        RecyclerView packages = a.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> packages.getAdapter().getItemCount() == 4);
        assertEquals("30", text(a, R.id.tv_credits));
        tap(a.findViewById(R.id.btn_confirm));
        assertEquals("请选择赠送套餐", ShadowToast.getTextOfLatestToast());
        click(packages, 0);
        tap(a.findViewById(R.id.btn_confirm));
        assertEquals("请选择赠送的好友", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.v_friend));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView friends = d.findViewById(R.id.dialog_rv);
        // The friend list is loaded from the backend after the dialog opens, so the test waits for
        // the two friends.
        TestSupport.waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() == 2);
        String name2 = server.user(friend2).nickname;
        // Picking a friend by nickname sets the tv_friend text on the screen.
        clickText(d.getWindow().getDecorView(), name2);
        assertEquals(name2, text(a, R.id.tv_friend));
        tap(a.findViewById(R.id.btn_confirm));
        // Giving package 0 costs 10 credits, 30 − 10 = 20, and the picked friend is cleared after
        // success.
        TestSupport.waitFor(() -> "20".equals(text(a, R.id.tv_credits)));
        assertEquals("赠送成功～", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.tv_friend));
        // Only the picked friend receives the 10 credits; the other stays at 0.
        assertEquals(10, server.user(friend2).integral);
        assertEquals(0, server.user(friend1).integral);
    }

    @Test
    public void j60_creditsDetail() throws IOException {
        BackendServer server = TestSupport.backend();
        String man = newUser("1"), other = newUser("1");
        // The man gets 30 credits from recharge 2 and 10 from today's sign-in.
        paidRecharge(man, 2);
        api(man, "taskcenter/todaySign", null);
        api(other, "message/followUser?type=1&toUserId=" + man, null);
        paidRecharge(other, 2);
        // The other user follows the man and gives him integral package 1, which is 10 credits.
        api(other, "giveintegral/giveIntegral?integralId=1&toUserId=" + man, null);
        // The man gives package 2 back, which spends his 50 credits: 30 + 10 + 10.
        api(man, "giveintegral/giveIntegral?integralId=2&toUserId=" + other, null);
        TestSupport.loginAs(man);
        MyCreditsActivity credits = Robolectric.buildActivity(MyCreditsActivity.class).setup().get();
        clickText(credits.getWindow().getDecorView(), "积分明细");
        CreditsDetailActivity a = Robolectric.buildActivity(CreditsDetailActivity.class, shadowOf(credits).getNextStartedActivity()).setup().get();
        // The first tab lists only the sign-in, +10.
        TestSupport.waitFor(() -> texts(a, R.id.tv_value).equals(List.of("+10积分")));
        assertEquals(List.of("每日签到"), texts(a, R.id.tv_detail));
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        TestSupport.waitFor(() -> texts(a, R.id.tv_value).size() == 2);
        // Tab 1 lists +10 and +30 credits.
        assertEquals(List.of("+10积分", "+30积分"), texts(a, R.id.tv_value));
        tabs.getTabAt(4).select();
        // Tab 4 lists the outgoing gift, −50, and the balance is 0.
        TestSupport.waitFor(() -> texts(a, R.id.tv_value).equals(List.of("-50积分")));
        assertEquals(List.of("余额：0积分"), texts(a, R.id.tv_balance));
    }

    @Test
    public void j61_creditsStoreExchange() throws IOException {
        BackendServer server = TestSupport.backend();
        String man = newUser("1");
        // Recharge 3 credits 100 points, exactly the price of the first card.
        paidRecharge(man, 3);
        TestSupport.loginAs(man);
        CreditsStoreActivity store = Robolectric.buildActivity(CreditsStoreActivity.class).setup().get();
        View pages = store.findViewById(R.id.view_pager);
        // The pager's current page is loaded from the backend; its two card titles mark it ready.
        TestSupport.waitFor(() -> texts(pages, R.id.tv_title).size() == 2);
        assertEquals("100.0", text(store, R.id.tv_value));
        assertEquals(List.of("私信卡x10", "私信卡x50"), texts(pages, R.id.tv_title));
        ((TabLayout) store.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Switching tabs reloads the page with that tab's cards.
        TestSupport.waitFor(() -> texts(pages, R.id.tv_title).equals(List.of("视频卡x1", "视频卡x5")));
        ((TabLayout) store.findViewById(R.id.tab_layout)).getTabAt(0).select();
        TestSupport.waitFor(() -> texts(pages, R.id.tv_title).equals(List.of("私信卡x10", "私信卡x50")));
        clickText(store.getWindow().getDecorView(), "私信卡x10");
        // The card is opened for a result, so the store can refresh when the detail screen
        // returns.
        Intent detailIntent = shadowOf(store).getNextStartedActivityForResult().intent;
        CreditsStoreDetailActivity detail = Robolectric.buildActivity(CreditsStoreDetailActivity.class, detailIntent).setup().get();
        assertEquals("100.0 积分", text(detail, R.id.tv_price));
        tap(detail.findViewById(R.id.btn_confirm));
        // A successful exchange turns the button into "继续兑换" (continue exchanging).
        TestSupport.waitFor(() -> "继续兑换".equals(text(detail, R.id.btn_confirm)));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        tap(detail.findViewById(R.id.btn_confirm));
        // A second exchange is refused, because 100 − 100 leaves 0 points.
        TestSupport.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));

        // Returning RESULT_OK makes the store reload the balance and the card count.
        shadowOf(store).receiveResult(detailIntent, Activity.RESULT_OK, null);
        // One exchange of 私信卡x10 leaves 10 cards and 0.0 points.
        TestSupport.waitFor(() -> "10".equals(text(store, R.id.tv_text_value)));
        assertEquals("0.0", text(store, R.id.tv_value));
        clickText(store.getWindow().getDecorView(), "兑换记录");
        CreditsRecordsActivity records = Robolectric.buildActivity(CreditsRecordsActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        // The record shows the 100 points spent on that card.
        TestSupport.waitFor(() -> texts(records, R.id.tv_value).equals(List.of("-100")));
        assertEquals(List.of("私信卡x10"), texts(records, R.id.tv_detail));
    }

    @Test
    public void j62_rewardsAndWithdrawal() throws IOException {
        BackendServer server = TestSupport.backend();
        String man = newUser("1"), woman = newUser("2");
        // Recharge 4 gives enough coins for the two gifts below.
        paidRecharge(man, 4);
        assertNull(server.sendGift(man, woman, "4", 1));
        // Gift 4 gives the woman 1314 diamonds and gift 3 gives 520; 1834 in total.
        assertNull(server.sendGift(man, woman, "3", 1));
        TestSupport.loginAs(woman);
        MyRewardsActivity a = Robolectric.buildActivity(MyRewardsActivity.class).setup().get();
        RecyclerView packages = a.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> packages.getAdapter().getItemCount() == 3);
        assertEquals("1834", text(a, R.id.balance_tv));
        tap(a.findViewById(R.id.btn_confirm));
        assertEquals("请选择提现套餐", ShadowToast.getTextOfLatestToast());
        click(packages, 0);
        tap(a.findViewById(R.id.btn_confirm));
        assertEquals("请选择提现类型", ShadowToast.getTextOfLatestToast());
        // Alipay cannot be picked before an account is bound.
        tap(a.findViewById(R.id.ali_layout));
        assertEquals("请先绑定支付宝账号", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.band_ali_tv));
        // The bind dialog takes name and account; a bank card also needs the bank's name.
        fillAccountDialog("林晚", "lin@example.com", null);
        TestSupport.waitFor(() -> "林晚-lin@example.com".equals(text(a, R.id.ali_acount_tv)));
        tap(a.findViewById(R.id.band_bank_card));
        fillAccountDialog("林晚", "6222020000000001", "工商银行");
        // Each saved card is added to the server's list for the user; the test waits for the
        // count.
        TestSupport.waitFor(() -> server.user(woman).banks.size() == 1);
        tap(a.findViewById(R.id.band_bank_card));
        fillAccountDialog("林晚", "6228480000000002", "农业银行");
        TestSupport.waitFor(() -> server.user(woman).banks.size() == 2);

        // A new instance loads the bound accounts that the first one saw only through its dialogs.
        MyRewardsActivity b = Robolectric.buildActivity(MyRewardsActivity.class).setup().get();
        RecyclerView amounts = b.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> amounts.getAdapter().getItemCount() == 3);
        click(amounts, 0);
        tap(b.findViewById(R.id.bankcard_layout));
        Dialog cards = ShadowDialog.getLatestDialog();
        TestSupport.idle();
        // Both bound cards are offered in the card dialog.
        assertEquals(2, ((RecyclerView) cards.findViewById(R.id.dialog_rv)).getAdapter().getItemCount());
        // Cards are listed as bank name, a dash, then the card number.
        clickText(cards.getWindow().getDecorView(), "农业银行-6228480000000002");
        assertEquals("林晚-6228480000000002", text(b, R.id.bankcard_acount_tv));
        tap(b.findViewById(R.id.btn_confirm));
        // With a package and a card chosen, the withdrawal agreement is the last thing that stops
        // it.
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) b.findViewById(R.id.agree_checkbox)).setChecked(true);
        tap(b.findViewById(R.id.btn_confirm));
        TestSupport.waitFor(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // Package 0 withdraws 1000 diamonds: 1834 − 1000 = 834.
        assertEquals(834, server.user(woman).diamond);

        click(amounts, 1);
        tap(b.findViewById(R.id.ali_layout));
        tap(b.findViewById(R.id.btn_confirm));
        // Package 1 asks for more than the 834 left; the refusal changes nothing on the server.
        TestSupport.waitFor(() -> "钻石余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(834, server.user(woman).diamond);
    }

    @Test
    public void j63_rewardAndWithdrawalRecords() throws IOException {
        BackendServer server = TestSupport.backend();
        String man = newUser("1"), woman = newUser("2");
        paidRecharge(man, 4);
        assertNull(server.sendGift(man, woman, "4", 1));
        // Two gifts of 1314 diamonds each.
        assertNull(server.sendGift(man, woman, "4", 1));
        api(woman, "withdrawal/updateAliWxPayAccount", "{\"aliPayName\":\"林晚\",\"aliPayAccount\":\"lin@example.com\"}");
        api(woman, "withdrawal/saveBank", "{\"userName\":\"林晚\",\"bankName\":\"工商银行\",\"bankNumber\":\"6222020000000001\"}");
        // The withdrawal to a card needs the id the server gave the saved card.
        String bankId = (String) server.user(woman).banks.get(0).get("id");
        api(woman, "withdrawal/saveWithdrawal", "{\"withdrawalSettingId\":\"1\",\"withdrawalType\":1}");
        // Type 1 withdraws to the Alipay account and type 3 to the bank card.
        api(woman, "withdrawal/saveWithdrawal", "{\"withdrawalSettingId\":\"1\",\"withdrawalType\":3,\"bankId\":\"" + bankId + "\"}");
        TestSupport.loginAs(woman);
        MyRewardsActivity rewards = Robolectric.buildActivity(MyRewardsActivity.class).setup().get();
        clickText(rewards.getWindow().getDecorView(), "提现明细");
        MasonryDetailActivity a = Robolectric.buildActivity(MasonryDetailActivity.class, shadowOf(rewards).getNextStartedActivity()).setup().get();
        // The first tab lists the two incoming gifts.
        TestSupport.waitFor(() -> texts(a, R.id.tv_balance).equals(List.of("+1314钻石", "+1314钻石")));
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        tabs.getTabAt(4).select();
        // Tab 4 lists withdrawals; the test waits until both are there.
        TestSupport.waitFor(() -> texts(a, R.id.tv_detail).size() == 2 && texts(a, R.id.tv_detail).get(0).startsWith("提现到"));
        // The filter spinner opens a popup whose list is either the content view itself or its
        // first child.
        tap(shown(a.getWindow().getDecorView(), R.id.nice_spinner).get(0));
        PopupWindow filter = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        ListView choices = filter.getContentView() instanceof ListView ? (ListView) filter.getContentView()
                : (ListView) ((ViewGroup) filter.getContentView()).getChildAt(0);
        assertEquals("银行卡", choices.getAdapter().getItem(2));
        // Item 2 is the bank-card filter, leaving one withdrawal.
        choices.performItemClick(null, 2, 2);
        TestSupport.waitFor(() -> texts(a, R.id.tv_detail).size() == 1);
        assertTrue(texts(a, R.id.tv_detail).get(0).startsWith("提现到银行卡"));
    }

    @Test
    public void j64_taskCentreAndDailySignIn() {
        BackendServer server = TestSupport.backend();
        String man = newUser("1");
        TaskCenterActivity a = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        TestSupport.waitFor(() -> texts(a, R.id.tv_title).contains("完善个人资料"));
        assertTrue(texts(a, R.id.tv_title).containsAll(List.of("完善个人资料", "录制语音签名", "真人认证", "首发动态", "首次搭讪")));
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 holds the daily tasks, which start at 0 of 20 greetings.
        TestSupport.waitFor(() -> texts(a, R.id.tv_desc).contains("今日搭讪0/20"));
        assertEquals("0", text(a, R.id.tv_value));

        tap(a.findViewById(R.id.tv_sign_button));
        // Signing in gives 10 credits.
        TestSupport.waitFor(() -> "10".equals(text(a, R.id.tv_value)));
        assertEquals("签到成功～", ShadowToast.getTextOfLatestToast());
        // Day numbers run Sunday = 1 to Saturday = 7: Monday has value 1, so 1 % 7 + 1 = 2; Sunday
        // has value 7, so 7 % 7 + 1 = 1.
        int today = LocalDate.now().getDayOfWeek().getValue() % 7 + 1;
        assertEquals(String.valueOf(today), text(a, R.id.tv_sign_status_days));
        // Index 0 of the array is unused, so index n is sign_day_n.
        assertTrue(a.findViewById(new int[]{0, R.id.sign_day_1, R.id.sign_day_2, R.id.sign_day_3, R.id.sign_day_4,
                R.id.sign_day_5, R.id.sign_day_6, R.id.sign_day_7}[today]).isSelected());
        tap(a.findViewById(R.id.tv_sign_button));
        // A second sign-in the same day is refused and adds no credits.
        TestSupport.waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, server.user(man).integral);
    }

    /** A task's "去完成" opens the screen that does it; after a tap the sign-in button is ignored. */
    @Test
    public void j64_taskGoOpensItsScreen() {
        newUser("1");
        TaskCenterActivity a = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        TestSupport.waitFor(() -> texts(a, R.id.tv_title).contains("完善个人资料"));
        // clickText takes the first shown "去完成", the one of the first task, which opens
        // ImproveInformationUI.
        clickText(a.getWindow().getDecorView(), "去完成");
        assertEquals(ImproveInformationUI.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // After the earlier tap, the sign-in tap is expected to show no success toast.
        tap(a.findViewById(R.id.tv_sign_button));
        TestSupport.idle();
        assertFalse(ShadowToast.showedToast("签到成功～"));
    }

    // ---- helpers

    /** A fresh user of the backend, signed in. */
    static String newUser(String sex) {
        // Increments the class-wide counter, so the nicknames run 钱包男1, 钱包女2 and so on.
        int n = ++users;
        // Sex "1" gets the man's nickname and anything else the woman's; the phone comes from
        // newPhone, so it is unused.
        String id = TestSupport.backend().createUser(TestSupport.newPhone(), (sex.equals("1") ? "钱包男" : "钱包女") + n, sex);
        // Each new user is signed in at once; a test creating several users signs the one it needs
        // in again.
        TestSupport.loginAs(id);
        return id;
    }

    /** A recharge order the user places and the test pays. */
    static void paidRecharge(String userId, int goldId) throws IOException {
        // Orders recharge goldId with the pay code wxPayAll, then pays it at once.
        api(userId, "goldcenter/getPayLink", "{\"payCode\":\"wxPayAll\",\"goldId\":\"" + goldId + "\"}");
        // lastOrderId is the order just made, and markOrderPaid must report success.
        assertTrue(TestSupport.backend().markOrderPaid(TestSupport.backend().lastOrderId(userId)));
    }

    /** A request of another client of the backend, as the user. */
    static String api(String userId, String path, String json) throws IOException {
        BackendServer server = TestSupport.backend();
        // Requests go to the backend's host under /yueyuan/appapi/, signed with the user's token.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + server.host() + "/yueyuan/appapi/" + path).openConnection();
        c.setRequestProperty("X-Access-Token", server.tokenFor(userId));
        // With a JSON body, setDoOutput turns the request into a POST; without one it stays a GET.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an HTTP error status, so an error answer fails the
        // test.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A reply is accepted only if its body holds "code":200; otherwise the message shows the
        // body.
        assertTrue(body, body.contains("\"code\":200"));
        return body;
    }

    /** Plays the WeChat app: its answer to a pay request, handed to the app's WXPayEntryActivity. */
    static void weChatAnswers(int errCode, String prepayId) {
        Application app = ApplicationProvider.getApplicationContext();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        Bundle bundle = new Bundle();
        // The response is written into a bundle in the WeChat SDK's own format.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // send starts the app's WXPayEntryActivity with the bundle; the assertion checks that it
        // did.
        assertTrue(MMessageActV2.send(app, args));
        // The started Intent is replayed into the entry activity, which hands the answer to the
        // app.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TestSupport.idle();
    }

    static void fillAccountDialog(String name, String account, String bank) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_username)).setText(name);
        ((EditText) d.findViewById(R.id.edit_acount)).setText(account);
        // Only the bank-card dialog has a bank-name field; Alipay passes null.
        if (bank != null) ((EditText) d.findViewById(R.id.bank_name)).setText(bank);
        tap(d.findViewById(R.id.dialog_sure_tv));
    }

    static <T extends Activity> T reopen(Class<T> screen) {
        T a = Robolectric.buildActivity(screen).setup().get();
        // Works only for screens with a recycler_view; it waits until the list holds at least one
        // item.
        TestSupport.waitFor(() -> ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        return a;
    }

    /**
     * Taps the view and runs what is due: ButterKnife's click listeners take no second tap until
     * the main looper has run.
     */
    static void tap(View v) {
        v.performClick();
        TestSupport.idle();
    }

    static void click(RecyclerView rv, int position) {
        // Lets pending adapter updates land before scrolling.
        TestSupport.idle();
        rv.scrollToPosition(position);
        // Scrolling lays out the holder, so findViewHolderForAdapterPosition can return it.
        TestSupport.idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs what the click posted, and re-enables ButterKnife's clicks for the next tap.
        TestSupport.idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the shown views with this id, in screen order. */
    static List<String> texts(Activity a, int id) {
        return texts(a.getWindow().getDecorView(), id);
    }

    static List<String> texts(View root, int id) {
        // Idles first, so texts reflect any answer already posted.
        TestSupport.idle();
        List<String> out = new ArrayList<>();
        // Views with the id that are not TextViews are skipped.
        for (View v : shown(root, id)) if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        return out;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> List<T> shown(View v, int id) {
        List<T> out = new ArrayList<>();
        // isShown also checks every ancestor, so nothing under a hidden parent is collected.
        if (!v.isShown()) return out;
        // A view that matches is still searched, so nested matches are kept in tree order.
        if (v.getId() == id) out.add((T) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(shown(((ViewGroup) v).getChildAt(i), id));
        return out;
    }

    static void clickText(View v, String text) {
        View found = find(v, text);
        assertNotNull("no view shows " + text, found);
        found.performClick();
        TestSupport.idle();
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        // contentEquals compares the whole text, so a view showing more than the text does not
        // match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // Climbs to the nearest ancestor with a click listener, since a row's text is often
            // inside the clickable view.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
                if (p.hasOnClickListeners()) return p;
            // No clickable ancestor: the TextView itself is returned, and clicking it may do
            // nothing.
            return v;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                // Depth-first; the first shown match in tree order is used.
                if (f != null) return f;
            }
        return null;
    }
}

/*
 * Robolectric tests drive the settings hub and the screens it opens against the test backend. Each
 * one checks that switches, prices, accost templates, teen mode, logout, account deletion, the
 * blacklist and reports land in the backend's Model.User or on the phone, and where shown that a
 * fresh screen reads them back. Every screen is built through start(), which records its
 * controller in controllers so tearDown can close them all; startController returns the entry just
 * added. started() drains the application's queue of started-activity intents until one of the
 * wanted class turns up, which is how a click's effect is checked. switchOf, row,
 * answerPermissions, pick and pickPrice turn a user action into direct calls on views, dialogs and
 * shadows, and waitFor polls for answers that arrive asynchronously.
 */
package com.chat.yueyuan;

import static com.chat.yueyuan.TestSupport.closeScreens;
import static com.chat.yueyuan.ChatJobsTest.find;
import static com.chat.yueyuan.TestSupport.backend;
import static com.chat.yueyuan.TestSupport.click;
import static com.chat.yueyuan.TestSupport.idle;
import static com.chat.yueyuan.TestSupport.loginAs;
import static com.chat.yueyuan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.allen.library.SuperTextView;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chat.yueyuan.activity.AccostLanguageListUI;
import com.chat.yueyuan.activity.AccostLanguageSettingUI;
import com.chat.yueyuan.activity.AcountSettingUI;
import com.chat.yueyuan.activity.AddAccostLanguageUI;
import com.chat.yueyuan.activity.AgreementUI;
import com.chat.yueyuan.activity.BeautySetUI;
import com.chat.yueyuan.activity.BlacklistActivity;
import com.chat.yueyuan.activity.CancelAcountSettingUI;
import com.chat.yueyuan.activity.CostSettingUI;
import com.chat.yueyuan.activity.DisturbSettingsUI;
import com.chat.yueyuan.activity.GeneralSettingsUI;
import com.chat.yueyuan.activity.LoginByWeiChatUI;
import com.chat.yueyuan.activity.ProtocolListUI;
import com.chat.yueyuan.activity.ReportUserActivity;
import com.chat.yueyuan.activity.SettingActivity;
import com.chat.yueyuan.activity.UserCenterUI;
import com.chat.yueyuan.activity.WebViewActivity;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;

import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Model;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongHub;
import io.rong.imlib.model.Message;

/** Settings and account, from the settings screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Filled only by start(). startController reads the last entry, so nothing else may add to the
     * list between those two steps.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        closeScreens(controllers);
    }

    @Test
    public void j70_settingsHubOpensEachSetting() {
        // Sex "2" is used here because the pricing row is hidden for men, as the next test shows.
        loginAs(newUser("2"));
        SettingActivity hub = start(SettingActivity.class);
        assertEquals("当前版本 V1.0.0", text(hub, R.id.version_text));
        // The rows are clicked in listing order, and each click must start its mapped screen.
        // started() passes over any earlier intents left in the queue.
        Map<Integer, Class<? extends Activity>> rows = new LinkedHashMap<>();
        rows.put(R.id.general_settings_stv, GeneralSettingsUI.class);
        rows.put(R.id.cost_settings_stv, CostSettingUI.class);
        rows.put(R.id.accost_settings_stv, AccostLanguageSettingUI.class);
        rows.put(R.id.beauty_settings_stv, BeautySetUI.class);
        rows.put(R.id.privacy_settings_stv, AgreementUI.class);
        rows.put(R.id.disturb_settings_stv, DisturbSettingsUI.class);
        rows.put(R.id.secure_settings_stv, AcountSettingUI.class);
        rows.put(R.id.convention_stv, ProtocolListUI.class);
        for (Map.Entry<Integer, Class<? extends Activity>> row : rows.entrySet()) {
            assertTrue(hub.findViewById(row.getKey()).isShown());
            click(hub.findViewById(row.getKey()));
            started(row.getValue());
        }
        click(hub.findViewById(R.id.aboutme_stv));
        // The about row opens the web page screen, and the URL extra ends with /accord/2.html.
        assertTrue(started(WebViewActivity.class).getStringExtra("extra_key_url").endsWith("/accord/2.html"));
    }

    @Test
    public void j70_menSeeNoPricingRow() {
        loginAs(newUser("1"));
        SettingActivity hub = start(SettingActivity.class);
        assertEquals(View.GONE, hub.findViewById(R.id.cost_settings_stv).getVisibility());
        assertTrue(hub.findViewById(R.id.general_settings_stv).isShown());
    }

    @Test
    public void j71_generalSettingsSavedAndReadBack() {
        // The test keeps the backend's own User object, which is live. Fields set before login
        // seed the screen, and fields read in waitFor change once the backend has handled the
        // screen's requests.
        Model.User me = backend().user(newUser("1"));
        me.hideCity = 1;
        loginAs(me.id);
        GeneralSettingsUI screen = start(GeneralSettingsUI.class);
        // waitFor is needed because the switches are set only after the screen's settings request
        // answers; until then checked() may find no switch.
        waitFor(() -> checked(screen, R.id.user_city_stv));
        assertFalse(checked(screen, R.id.online_statu_stv));

        click(switchOf(screen, R.id.online_statu_stv));
        click(switchOf(screen, R.id.user_city_stv));
        click(switchOf(screen, R.id.current_location_stv));
        // Toggling each switch once flips hideOnline from 0 to 1, hideCity from 1 to 0 and
        // hideLocation to 1 in the backend.
        waitFor(() -> me.hideOnline == 1 && me.hideCity == 0 && me.hideLocation == 1);

        // A second screen instance must show the saved values, which proves they are read back
        // from the backend and not kept on the first screen.
        GeneralSettingsUI again = start(GeneralSettingsUI.class);
        waitFor(() -> checked(again, R.id.online_statu_stv));
        assertTrue(checked(again, R.id.current_location_stv));
        assertFalse(checked(again, R.id.user_city_stv));
    }

    @Test
    public void j71_messageSoundAndVibrateStayOnThePhone() {
        Model.User me = backend().user(newUser("1"));
        me.hideOnline = 1;
        loginAs(me.id);
        GeneralSettingsUI screen = start(GeneralSettingsUI.class);
        waitFor(() -> checked(screen, R.id.online_statu_stv));
        // The vibrate switch changes RongConfigCenter's feature config and no backend field, so
        // the value seen before the click is the baseline. Two clicks restore it.
        boolean vibrate = RongConfigCenter.featureConfig().isVibrateInForeground();
        click(switchOf(screen, R.id.newmsg_vibrate_stv));
        assertEquals(!vibrate, RongConfigCenter.featureConfig().isVibrateInForeground());
        click(switchOf(screen, R.id.newmsg_vibrate_stv));
        assertEquals(vibrate, RongConfigCenter.featureConfig().isVibrateInForeground());
    }

    @Test
    public void j72_callDoNotDisturbSavedAndReadBack() {
        Model.User me = backend().user(newUser("2"));
        me.videoDisturb = 1;
        loginAs(me.id);
        DisturbSettingsUI screen = start(DisturbSettingsUI.class);
        // videoDisturb preset to 1 must show as an on switch, while voiceDisturb at its default
        // must show off.
        waitFor(() -> checked(screen, R.id.video_call_disturb_stv));
        assertFalse(checked(screen, R.id.voice_call_disturb_stv));
        click(switchOf(screen, R.id.voice_call_disturb_stv));
        click(switchOf(screen, R.id.video_call_disturb_stv));
        // One click each moves voiceDisturb to 1 and videoDisturb to 0.
        waitFor(() -> me.voiceDisturb == 1 && me.videoDisturb == 0);

        DisturbSettingsUI again = start(DisturbSettingsUI.class);
        waitFor(() -> checked(again, R.id.voice_call_disturb_stv));
        assertFalse(checked(again, R.id.video_call_disturb_stv));
    }

    @Test
    public void j73_privacySettingsPermissionsAndProfileFields() {
        Model.User me = backend().user(newUser("2"));
        // The simi map holds the profile-field privacy values by key. "1" under xueli must show
        // that row's switch as on.
        me.simi.put("xueli", "1");
        loginAs(me.id);
        AgreementUI screen = start(AgreementUI.class);
        assertTrue(screen.findViewById(R.id.yinsi_layout).isShown());
        waitFor(() -> checked(screen, R.id.xueli_stv));
        assertFalse(checked(screen, R.id.camre_stv));

        click(switchOf(screen, R.id.shengri_stv));
        click(switchOf(screen, R.id.xueli_stv));
        click(switchOf(screen, R.id.line_stv));
        // Shengri becomes "1" and xueli "0" in simi, and the line switch is expected to move
        // hideOnline to 1.
        waitFor(() -> "1".equals(me.simi.get("shengri")) && "0".equals(me.simi.get("xueli")) && me.hideOnline == 1);

        // the camera switch asks Android, and shows what the user answered
        click(switchOf(screen, R.id.camre_stv));
        // Granting the camera request leaves the camera switch on.
        answerPermissions(screen, true);
        assertTrue(checked(screen, R.id.camre_stv));
        click(switchOf(screen, R.id.audio_stv));
        // Denying the audio request gives a toast starting with 未获得, and RECORD_AUDIO stays
        // ungranted.
        answerPermissions(screen, false);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未获得"));
        assertFalse(XXPermissions.isGranted(screen, Manifest.permission.RECORD_AUDIO));
        // switching a granted permission off goes to the app's page in the system settings
        click(switchOf(screen, R.id.camre_stv));
        // Switching an already granted permission off does not revoke it. The screen opens the
        // app's details page in the system settings instead.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        click(screen.findViewById(R.id.privacy_policy_stv));
        // The two agreement rows open the web page screen at /accord/12.html and /accord/10.html,
        // and the blacklist row opens BlacklistActivity.
        assertTrue(started(WebViewActivity.class).getStringExtra("extra_key_url").endsWith("/accord/12.html"));
        click(screen.findViewById(R.id.service_agreement_stv));
        assertTrue(started(WebViewActivity.class).getStringExtra("extra_key_url").endsWith("/accord/10.html"));
        click(screen.findViewById(R.id.black_list_stv));
        started(BlacklistActivity.class);
    }

    @Test
    public void j73_aRefusedPermissionLeavesItsSwitchOff() {
        loginAs(newUser("2"));
        AgreementUI screen = start(AgreementUI.class);
        click(switchOf(screen, R.id.camre_stv));
        answerPermissions(screen, false);
        // A denied camera request leaves the switch off. The loop below drains every started
        // intent and checks that none is the app details settings page.
        assertFalse(checked(screen, R.id.camre_stv));
        // nothing was granted, so the system settings page is not opened either
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; )
            assertFalse(Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction()));
    }

    @Test
    public void j73_menHaveNoProfileFieldPrivacy() {
        loginAs(newUser("1"));
        AgreementUI screen = start(AgreementUI.class);
        // For a man the whole profile-field privacy block is GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.yinsi_layout).getVisibility());
    }

    @Test
    public void j74_womanSetsHerChatAndCallPrices() {
        Model.User me = backend().user(newUser("2"));
        loginAs(me.id);
        CostSettingUI screen = start(CostSettingUI.class);
        // Before any change the screen must show the backend's starting prices, 10 per message for
        // text and 80 for video, once its request answers.
        waitFor(() -> "10金币/条".equals(((SuperTextView) screen.findViewById(R.id.text_chat_cost_stv)).getRightString()));
        assertEquals("80金币/条", ((SuperTextView) screen.findViewById(R.id.video_chat_cost_stv)).getRightString());

        // Text is set to 30 and video to 150. The voice fee, untouched, must stay "50" in the
        // backend.
        pickPrice(screen, R.id.text_chat_cost_stv, "30金币/条");
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        pickPrice(screen, R.id.video_chat_cost_stv, "150金币/条");
        waitFor(() -> "150".equals(me.videoFee));
        assertEquals("30", me.textFee);
        assertEquals("50", me.voiceFee);

        CostSettingUI again = start(CostSettingUI.class);
        waitFor(() -> "150金币/条".equals(((SuperTextView) again.findViewById(R.id.video_chat_cost_stv)).getRightString()));
        assertEquals("30金币/条", ((SuperTextView) again.findViewById(R.id.text_chat_cost_stv)).getRightString());
        // the pricing rules
        click(findText(again.findViewById(R.id.custom_bar), "升级标准"));
        // The 升级标准 title-bar action opens the pricing rules page at /accord/9.html.
        assertTrue(started(WebViewActivity.class).getStringExtra("extra_key_url").endsWith("/accord/9.html"));
    }

    @Test
    public void j75_womanAddsTextAndVoiceTemplatesPicksTheDefaultAndDeletes() throws Exception {
        Model.User me = backend().user(newUser("2"));
        loginAs(me.id);
        // The controller is kept so the list can be paused and resumed after the forms are
        // submitted.
        ActivityController<AccostLanguageSettingUI> listScreen = startController(AccostLanguageSettingUI.class);
        AccostLanguageSettingUI list = listScreen.get();
        click(findText(list.findViewById(R.id.custom_bar), "添加模板"));
        started(AddAccostLanguageUI.class);

        // The form is built here by hand because started() only consumes the intent and does not
        // run the screen.
        AddAccostLanguageUI text = start(AddAccostLanguageUI.class);
        ((EditText) text.findViewById(R.id.name_et)).setText("问候");
        click(text.findViewById(R.id.submit_button));
        // A name alone is refused with the 至少两项 toast and the form stays open. Adding content
        // makes the second submit finish it.
        assertEquals("至少两项", ShadowToast.getTextOfLatestToast());
        ((EditText) text.findViewById(R.id.content_et)).setText("你好呀");
        click(text.findViewById(R.id.submit_button));
        waitFor(text::isFinishing);

        // a voice template: hold the record button for four seconds
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are granted before this form opens, so recording
        // does not wait on a permission prompt.
        AddAccostLanguageUI voice = start(AddAccostLanguageUI.class);
        ((EditText) voice.findViewById(R.id.name_et)).setText("语音");
        // The first cell of the image list is the add cell. Its tap opens the picture selector,
        // and mUploadImgInfo is set once the chosen picture has been uploaded.
        click(row(voice.findViewById(R.id.rv_images), 0).findViewById(R.id.add_layout));
        pick(voice, picture(voice, "accost.jpg"));
        waitFor(() -> field(voice, "mUploadImgInfo") != null);
        View record = voice.findViewById(R.id.diffuseView);
        // Pressing the record button starts recording, and the status text changes to 录音中....
        touch(record, MotionEvent.ACTION_DOWN);
        assertEquals("录音中...", text(voice, R.id.record_status_tv));
        // what the microphone hears goes into the recorder's file
        Files.write(Paths.get((String) field(voice, "mAudioFilePath")), new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 1, 2, 3});
        // The main looper's clock moves four seconds while the button is held. That gives the
        // 00:04 length here and the 4s label in the list later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        touch(record, MotionEvent.ACTION_UP);
        // The latest toast is the assertion message, so a failed recording shows why.
        assertEquals(ShadowToast.getTextOfLatestToast(), "录音完成", text(voice, R.id.record_status_tv));
        assertEquals("00:04", text(voice, R.id.audio_long_tv));
        // mAudioPath is set only after the recorded file has been uploaded, and submitting before
        // that would go without the voice.
        waitFor(() -> field(voice, "mAudioPath") != null);
        click(voice.findViewById(R.id.submit_button));
        waitFor(voice::isFinishing);

        // The list is paused and resumed after both forms are gone, and waitFor then polls until
        // it shows two rows.
        listScreen.pause().resume();
        RecyclerView rv = list.findViewById(R.id.base_rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("问候", text(row(rv, 0), R.id.template_tv));
        assertEquals("你好呀", text(row(rv, 0), R.id.accost_content_tv));
        // The first saved template is expected to be the default one.
        assertTrue(row(rv, 0).findViewById(R.id.use_template_tv).isSelected());
        assertEquals("4s", text(row(rv, 1), R.id.accost_language_play_tv));
        assertTrue(row(rv, 1).findViewById(R.id.accost_language_play_tv).isShown());
        // The voice template's stored voiceUrl ends with .aac.
        assertTrue(((String) me.accosts.get(1).get("voiceUrl")).endsWith(".aac"));

        // Choosing the second template as default moves the selection away from the first, and
        // womanAccostId takes the second template's id.
        click(row(rv, 1).findViewById(R.id.use_template_tv));
        waitFor(() -> row(rv, 1).findViewById(R.id.use_template_tv).isSelected());
        assertFalse(row(rv, 0).findViewById(R.id.use_template_tv).isSelected());
        assertEquals(me.accosts.get(1).get("id"), me.womanAccostId);

        // Deleting the text template leaves only the voice one, both on screen and in the backend.
        click(row(rv, 0).findViewById(R.id.delete_tv));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("语音", text(row(rv, 0), R.id.template_tv));
        assertEquals(1, me.accosts.size());

        // 编辑 fills the form with the template; saving a new text keeps its picture and voice
        Map<String, Object> kept = new LinkedHashMap<>(me.accosts.get(0));
        // the finished forms are gone by now, as on a phone (a live one would take the entry)
        for (ActivityController<?> c : new ArrayList<>(controllers)) {
            // The loop runs over a copy because removing from controllers while iterating it would
            // throw ConcurrentModificationException. Each finished form is taken through pause,
            // stop and destroy.
            if (c.get() instanceof AddAccostLanguageUI) {
                c.pause().stop().destroy();
                controllers.remove(c);
            }
        }
        click(row(rv, 0).findViewById(R.id.edit_tv));
        started(AddAccostLanguageUI.class);
        // The edit form must come filled from the template, with its name, first picture and 00:04
        // length.
        AddAccostLanguageUI edit = start(AddAccostLanguageUI.class);
        assertEquals("语音", text(edit, R.id.name_et));
        assertEquals(kept.get("tempImg"), ((BaseQuickAdapter<?, ?>) ((RecyclerView) edit.findViewById(R.id.rv_images)).getAdapter()).getItem(0));
        assertEquals("00:04", text(edit, R.id.audio_long_tv));
        ((EditText) edit.findViewById(R.id.content_et)).setText("听听我的声音");
        click(edit.findViewById(R.id.submit_button));
        waitFor(edit::isFinishing);
        kept.put("tempText", "听听我的声音");
        // Map equality shows that every other key, picture and voice included, kept its value.
        assertEquals(kept, me.accosts.get(0));
    }

    @Test
    public void j76_manPicksHisAccostPhrase() {
        Model.User me = backend().user(newUser("1"));
        loginAs(me.id);
        SettingActivity hub = start(SettingActivity.class);
        assertTrue(hub.findViewById(R.id.accost_settings_stv).isShown());
        click(hub.findViewById(R.id.accost_settings_stv));
        // The screen is started with the intent the hub's click produced, so any extras the hub
        // added reach it.
        AccostLanguageListUI screen = start(AccostLanguageListUI.class, started(AccostLanguageListUI.class));
        RecyclerView rv = screen.findViewById(R.id.base_rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Three phrases load, and the first is selected to begin with.
        assertEquals(List.of(true, false, false), selected(rv));

        // Tapping the third row's image selects it at once. The saved id "s3" then reaches both
        // the cached current user info and the backend.
        click(row(rv, 2).findViewById(R.id.accost_riv));
        assertEquals(List.of(false, false, true), selected(rv));
        waitFor(() -> "s3".equals(XYApplication.getCurrentUserInfo().getManAccostId()));
        assertEquals("s3", me.manAccostId);

        AccostLanguageListUI again = start(AccostLanguageListUI.class);
        RecyclerView rv2 = again.findViewById(R.id.base_rv);
        waitFor(() -> rv2.getAdapter().getItemCount() == 3);
        // A new screen instance shows the third phrase selected, so the choice was read back.
        assertEquals(List.of(false, false, true), selected(rv2));
    }

    @Test
    public void j77_teenModePasswordSetThenChecked() {
        loginAs(newUser("1"));
        SettingActivity hub = start(SettingActivity.class);
        Switch teen = hub.findViewById(R.id.teenager_mode_switch);
        assertFalse(teen.isChecked());

        click(teen);
        // An empty password is refused with a toast and teen mode stays off, both on the switch
        // and in the preferences.
        answerPassword("");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(teen.isChecked());
        assertFalse(teenMode());

        click(teen);
        answerPassword("2580");
        // showedToast looks at every toast since the reset, not just the latest, because 消息免打扰已开启
        // follows 密码已设置.
        assertTrue(ShadowToast.showedToast("密码已设置"));
        assertTrue(teen.isChecked());
        assertTrue(teenMode());
        assertEquals("消息免打扰已开启", ShadowToast.getTextOfLatestToast());

        // a later switch needs the password
        click(teen);
        // Once a password is set, a wrong one leaves both the switch and the stored flag on.
        answerPassword("1234");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(teen.isChecked());
        assertTrue(teenMode());
        click(teen);
        answerPassword("2580");
        // The right password turns teen mode off and is followed by the 消息免打扰已关闭 toast.
        assertTrue(ShadowToast.showedToast("密码正确"));
        assertFalse(teen.isChecked());
        assertFalse(teenMode());
        assertEquals("消息免打扰已关闭", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j78_logOut() {
        String me = newUser("2");
        // signIn is used instead of loginAs so the IM connection is really open and its closing on
        // logout can be checked.
        signIn(me);
        // The token is read before logout so the backend can be asked afterwards whether it still
        // accepts it.
        String token = XYSPUtils.getString(Common.KEY_APP_TOKEN);
        SettingActivity hub = start(SettingActivity.class);
        click(hub.findViewById(R.id.logout_button));
        waitFor(hub::isFinishing);
        started(LoginByWeiChatUI.class);
        assertTrue(TextUtils.isEmpty(XYSPUtils.getString(Common.KEY_APP_TOKEN)));
        assertTrue(TextUtils.isEmpty(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID)));
        // Logout must clear the stored app token and IM id, disconnect the IM client, and open the
        // login screen.
        assertFalse(RongCoreClient.getInstance().isConnected());
        // the old token no longer opens the account
        assertEquals(401, status("user/getUserCenter", token));
    }

    @Test
    public void j79_deleteAccountAfterAgreeing() {
        String me = newUser("1");
        loginAs(me);
        AcountSettingUI account = start(AcountSettingUI.class);
        click(account.findViewById(R.id.cancel_account_stv));
        started(CancelAcountSettingUI.class);
        CancelAcountSettingUI cancel = start(CancelAcountSettingUI.class);
        click(cancel.findViewById(R.id.sure_tv));
        // Without the agree box ticked, the sure button only shows a toast and the backend account
        // stays active.
        assertEquals("请仔细阅读并同意注销事项", ShadowToast.getTextOfLatestToast());
        assertFalse(backend().user(me).loggedOff);

        click(cancel.findViewById(R.id.agree_checkbox));
        click(cancel.findViewById(R.id.sure_tv));
        // Once the box is ticked, the screen finishes, the login screen opens, the stored token is
        // cleared and the backend marks the user loggedOff.
        waitFor(cancel::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        started(LoginByWeiChatUI.class);
        assertTrue(TextUtils.isEmpty(XYSPUtils.getString(Common.KEY_APP_TOKEN)));
        assertTrue(backend().user(me).loggedOff);
    }

    @Test
    public void j80_blockUnblockAndTheBlacklist() {
        // One man signs in and blocks two women from their profiles.
        String me = newUser("1"), a = newUser("2"), b = newUser("2");
        backend().user(a).nickname = "小柚";
        backend().user(b).nickname = "小梨";
        signIn(me);
        assertEquals("已加入黑名单", userOption(a, "加入黑名单"));
        assertEquals("已加入黑名单", userOption(b, "加入黑名单"));
        // a blocked user's messages no longer reach the app's user
        assertEquals(Message.SentStatus.FAILED, RongHub.get().peer(a).sendText("在吗").getSentStatus());

        ActivityController<BlacklistActivity> listScreen = startController(BlacklistActivity.class);
        RecyclerView rv = listScreen.get().findViewById(R.id.base_rv);
        // The wait covers both names too, because rows can appear before their names are filled
        // in.
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && !text(row(rv, 0), R.id.user_name_tv).isEmpty()
                && !text(row(rv, 1), R.id.user_name_tv).isEmpty());
        assertEquals(List.of("小柚", "小梨"), List.of(text(row(rv, 0), R.id.user_name_tv), text(row(rv, 1), R.id.user_name_tv)));
        click(row(rv, 0).findViewById(R.id.remove_button));
        // Removing asks for confirmation in a dialog, and its 确定 button is found by text.
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("小梨", text(row(rv, 0), R.id.user_name_tv));

        // unblocked from the profile
        assertEquals("已移除黑名单", userOption(b, "移除黑名单"));
        ActivityController<BlacklistActivity> again = startController(BlacklistActivity.class);
        RecyclerView rv2 = again.get().findViewById(R.id.base_rv);
        // idle is used instead of waitFor because an empty list would satisfy a waitFor before the
        // screen had loaded.
        idle();
        assertTrue(((BaseQuickAdapter<?, ?>) rv2.getAdapter()).getItems().isEmpty());
        // a was removed through the list and b through the profile, so messages from a are sent
        // again.
        assertEquals(Message.SentStatus.SENT, RongHub.get().peer(a).sendText("还在吗").getSentStatus());
    }

    @Test
    public void j81_reportAUserWithPictures() throws Exception {
        String me = newUser("1"), her = newUser("2");
        signIn(me);
        // KEY_USER_ID tells the profile screen which user to show.
        UserCenterUI profile = start(UserCenterUI.class, new Intent(ApplicationProvider.getApplicationContext(), UserCenterUI.class)
                .putExtra(UserCenterUI.KEY_USER_ID, her));
        moreOptions(profile);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.add_report_tv));
        ReportUserActivity report = TestSupport.startedNext(ReportUserActivity.class);
        ((EditText) report.findViewById(R.id.content_et)).setText("发广告骗钱");
        // no reason picked: the server asks for one and the form stays
        click(report.findViewById(R.id.submit_button));
        // Submitting with no reason picked gets the 请填写举报原因 toast from the server, and the form
        // stays open.
        waitFor(() -> "请填写举报原因".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(report.isFinishing());

        RecyclerView reasons = report.findViewById(R.id.rv_items);
        click(row(reasons, 0).findViewById(R.id.select_statu));
        // Rows 0 and 4 are tapped, and row 4 is checked to show as selected.
        click(row(reasons, 4).findViewById(R.id.select_statu));
        assertTrue(row(reasons, 4).findViewById(R.id.select_statu).isSelected());
        RecyclerView images = report.findViewById(R.id.rv_images);
        // READ_MEDIA_IMAGES is granted first so the add cell opens the picture selector directly.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(row(images, 0).findViewById(R.id.add_layout));
        pick(report, picture(report, "a.jpg"), picture(report, "b.jpg"));
        // Two picked pictures give three cells: the two thumbnails and the add cell moved to the
        // end.
        waitFor(() -> images.getAdapter().getItemCount() == 3);
        assertTrue(row(images, 1).findViewById(R.id.iv_thum).isShown());
        assertTrue(row(images, 2).findViewById(R.id.add_layout).isShown());

        click(report.findViewById(R.id.submit_button));
        waitFor(report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        // A successful report is counted on the reported user in the backend.
        assertEquals(1, backend().user(her).unreadReports);
    }

    @Test
    public void j82_platformConventionsOpenInTheWebView() {
        loginAs(newUser("2"));
        ProtocolListUI screen = start(ProtocolListUI.class);
        ViewGroup list = screen.findViewById(R.id.protocol_container);
        // waitFor waits until more than three entries have loaded from the server.
        waitFor(() -> list.getChildCount() > 3);
        List<String> names = TestSupport.texts(list);
        assertTrue(names.toString(), names.containsAll(List.of("用户服务协议", "隐私政策", "平台公约")));
        click(list.getChildAt(names.indexOf("隐私政策")));
        Intent page = started(WebViewActivity.class);
        assertEquals("隐私政策", page.getStringExtra("extra_key_title"));
        // The privacy entry opens the web page screen with its own name as the title and
        // /accord/12.html as the URL.
        assertTrue(page.getStringExtra("extra_key_url").endsWith("/accord/12.html"));
    }

    // ---- helpers

    /** Opens the user's profile, its more-options sheet, and taps the blacklist option that shows the label; the toast. */
    private String userOption(String userId, String label) {
        UserCenterUI profile = start(UserCenterUI.class, new Intent(ApplicationProvider.getApplicationContext(), UserCenterUI.class)
                .putExtra(UserCenterUI.KEY_USER_ID, userId));
        moreOptions(profile);
        // The label shows which action the sheet offers, 加入黑名单 or 移除黑名单, so the check confirms the
        // current block state.
        TextView black = ShadowDialog.getLatestDialog().findViewById(R.id.add_black_tv);
        assertEquals(label, black.getText().toString());
        // The toast record is reset so waitFor only stops on the toast this click causes, not an
        // earlier one.
        ShadowToast.reset();
        click(black);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void moreOptions(Activity profile) {
        // The idle lets the title bar receive its icons. The more-options icon is the ImageView
        // whose drawable came from R.mipmap.more.
        idle();
        for (ImageView v : find(profile.findViewById(R.id.custom_bar), ImageView.class)) {
            if (v.getDrawable() != null && shadowOf(v.getDrawable()).getCreatedFromResId() == R.mipmap.more) click(v);
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static LocalMedia picture(Activity a, String name) throws java.io.IOException {
        java.io.File f = new java.io.File(a.getCacheDir(), name);
        // A 4x4 JPEG is written to the cache directory with the desktop ImageIO API, which the
        // test JVM provides, and then wrapped as a LocalMedia.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
        return LocalMedia.generateLocalMedia(a, f.getAbsolutePath());
    }

    /** The user picks these in the picture selector the screen opened. */
    private static void pick(Activity a, LocalMedia... media) {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked;
        // Started-for-result requests are taken one by one until one has
        // PictureConfig.CHOOSE_REQUEST; any others are dropped. The assertion fails with "no
        // picker opened" once the queue is empty.
        do {
            asked = shadowOf(a).getNextStartedActivityForResult();
            assertNotNull("no picker opened", asked);
        } while (asked.requestCode != PictureConfig.CHOOSE_REQUEST);
        // The selector's own putIntentResult builds the result intent, so the screen reads the
        // pictures the way it reads a real selection.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        idle();
    }

    /** The app signed in as the user, its main screen connected to the IM service by its own code. */
    private void signIn(String userId) {
        loginAs(userId);
        start(MainActivity.class);
        // MainActivity connects to the IM service with the app's own code, and the wait lasts
        // until the client reports this user and is connected.
        waitFor(() -> userId.equals(RongCoreClient.getInstance().getCurrentUserId()) && RongCoreClient.getInstance().isConnected());
    }

    private static boolean teenMode() {
        // Teen mode is stored as qsnms_status in the app_prefs preferences, and mode 0 is
        // MODE_PRIVATE.
        return ApplicationProvider.getApplicationContext().getSharedPreferences("app_prefs", 0).getBoolean("qsnms_status", false);
    }

    /** Types into the password dialog that is open and confirms. */
    private static void answerPassword(String password) {
        idle();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first EditText in the dialog's view tree gets the password, and then the positive
        // button is clicked.
        find(dialog.getWindow().getDecorView(), EditText.class).get(0).setText(password);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static List<Boolean> selected(RecyclerView rv) {
        List<Boolean> out = new ArrayList<>();
        // A row counts as selected when its is_select mark is VISIBLE, so three rows with the
        // first picked give [true, false, false].
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(row(rv, i).findViewById(R.id.is_select).getVisibility() == View.VISIBLE);
        return out;
    }

    /** The HTTP status the backend answers a request with this token. */
    static int status(String path, String token) {
        try {
            // The request goes to the backend host with the token in the X-Access-Token header.
            // getResponseCode returns 4xx codes such as 401 without throwing, and only an
            // IOException becomes an AssertionError.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://" + backend().host() + "/yueyuan/appapi/" + path).openConnection();
            c.setRequestProperty("X-Access-Token", token);
            return c.getResponseCode();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void touch(View v, int action) {
        // A touch is dispatched at point (10, 10) with the current time, the event is recycled,
        // and the looper is idled.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    /** A value the screen keeps and does not show. */
    static Object field(Object o, String name) {
        try {
            // getDeclaredField searches only the object's own class, so a field declared in a
            // superclass ends in NoSuchFieldException and then an AssertionError.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static View row(RecyclerView rv, int position) {
        // The list is measured and laid out at 1080 by 4000 pixels so its rows are bound. A
        // position outside that area has no view holder, and the call then fails with a
        // NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a price row and picks the price on the wheel that opens. */
    private static void pickPrice(Activity screen, int row, String price) {
        click(screen.findViewById(row));
        Dialog wheel = ShadowDialog.getLatestDialog();
        NumberPicker picker = wheel.findViewById(R.id.wheel_first);
        // The price must be one of the wheel's displayed values, because its index in them becomes
        // the picker's value.
        picker.setValue(java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(price));
        click(wheel.findViewById(R.id.dialog_sure_tv));
        // After confirming, the row must show the chosen price on its right side.
        assertEquals(price, ((SuperTextView) screen.findViewById(row)).getRightString());
    }

    /** A fresh user of the backend, of the given sex ("1" man, "2" woman). */
    static String newUser(String sex) {
        // The nickname is "设置" followed by the sex code, for example "设置2" for a woman.
        return backend().createUser(TestSupport.newPhone(), "设置" + sex, sex);
    }

    private <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(ApplicationProvider.getApplicationContext(), cls));
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs the screen's lifecycle up to resumed. Recording the controller before the
        // idle means tearDown can close the screen even if a later step fails.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        idle();
        return c.get();
    }

    private <T extends Activity> ActivityController<T> startController(Class<T> cls) {
        start(cls);
        @SuppressWarnings("unchecked")
        ActivityController<T> c = (ActivityController<T>) controllers.get(controllers.size() - 1);
        return c;
    }

    /** The user answers the permission request the screen made, granting all or none. */
    static void answerPermissions(Activity screen, boolean grant) {
        idle();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertNotNull("no permission asked", asked);
        int[] results = new int[asked.requestedPermissions.length];
        // The permissions are granted on the application's shadow before the result is delivered,
        // so later checks such as XXPermissions.isGranted see them. Every requested permission
        // gets the same answer.
        if (grant) shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(asked.requestedPermissions);
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
    }

    /** Whether the row's switch shows on (a row gets its switch when the screen first sets it). */
    static boolean checked(Activity screen, int id) {
        Switch s = switchOf(screen, id);
        // Gives false as well when the row has no switch yet.
        return s != null && s.isChecked();
    }

    static Switch switchOf(Activity screen, int id) {
        SuperTextView row = screen.findViewById(id);
        // Only direct children of the SuperTextView are searched, and the first Switch found is
        // returned.
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof Switch) return (Switch) row.getChildAt(i);
        }
        return null;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static View findText(View v, String text) {
        // The search is depth first in child order and needs an exact text match. It returns the
        // first match, or null.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next screen started of this class (earlier ones are passed over). */
    static Intent started(Class<? extends Activity> cls) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Intents are taken off the application's queue until one names the wanted class.
            // Those passed over are lost for later calls, and waitFor repeats the scan until a
            // match turns up.
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(found[0]);
        return found[0];
    }
}

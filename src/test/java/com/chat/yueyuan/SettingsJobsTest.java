package com.chat.yueyuan;

import static com.chat.yueyuan.TestSupport.backend;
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
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.allen.library.SuperTextView;
import com.chat.yueyuan.activity.AccostLanguageSettingUI;
import com.chat.yueyuan.activity.AcountSettingUI;
import com.chat.yueyuan.activity.AddAccostLanguageUI;
import com.chat.yueyuan.activity.AgreementUI;
import com.chat.yueyuan.activity.BeautySetUI;
import com.chat.yueyuan.activity.BlacklistActivity;
import com.chat.yueyuan.activity.CostSettingUI;
import com.chat.yueyuan.activity.DisturbSettingsUI;
import com.chat.yueyuan.activity.GeneralSettingsUI;
import com.chat.yueyuan.activity.ProtocolListUI;
import com.chat.yueyuan.activity.SettingActivity;
import com.chat.yueyuan.activity.WebViewActivity;

import com.hjq.permissions.XXPermissions;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Model;
import io.rong.imkit.config.RongConfigCenter;

/** J70-J82: settings and account, from the settings screen and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        // Picasso's provider, which Android creates from the merged manifest
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @After
    public void tearDown() {
        Collections.reverse(controllers);
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // finished by the screen itself
            }
        }
    }

    // ---- J70
    @Test
    public void j70_settingsHubOpensEachSetting() {
        loginAs(newUser("2"));
        SettingActivity hub = start(SettingActivity.class);
        assertEquals("当前版本 V1.0.0", text(hub, R.id.version_text));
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
        assertTrue(started(WebViewActivity.class).getStringExtra("extra_key_url").endsWith("/accord/2.html"));
    }

    @Test
    public void j70_menSeeNoPricingOrAccostRows() {
        loginAs(newUser("1"));
        SettingActivity hub = start(SettingActivity.class);
        assertEquals(View.GONE, hub.findViewById(R.id.cost_settings_stv).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.accost_settings_stv).getVisibility());
        assertTrue(hub.findViewById(R.id.general_settings_stv).isShown());
    }

    // ---- J71
    @Test
    public void j71_generalSettingsSavedAndReadBack() {
        Model.User me = backend().user(newUser("1"));
        me.hideCity = 1;
        loginAs(me.id);
        GeneralSettingsUI screen = start(GeneralSettingsUI.class);
        waitFor(() -> switchOf(screen, R.id.user_city_stv).isChecked());
        assertFalse(switchOf(screen, R.id.online_statu_stv).isChecked());

        click(switchOf(screen, R.id.online_statu_stv));
        click(switchOf(screen, R.id.user_city_stv));
        click(switchOf(screen, R.id.current_location_stv));
        waitFor(() -> me.hideOnline == 1 && me.hideCity == 0 && me.hideLocation == 1);

        GeneralSettingsUI again = start(GeneralSettingsUI.class);
        waitFor(() -> switchOf(again, R.id.online_statu_stv).isChecked());
        assertTrue(switchOf(again, R.id.current_location_stv).isChecked());
        assertFalse(switchOf(again, R.id.user_city_stv).isChecked());
    }

    @Test
    public void j71_messageSoundAndVibrateStayOnThePhone() {
        Model.User me = backend().user(newUser("1"));
        me.hideOnline = 1;
        loginAs(me.id);
        GeneralSettingsUI screen = start(GeneralSettingsUI.class);
        waitFor(() -> switchOf(screen, R.id.online_statu_stv).isChecked());
        boolean vibrate = RongConfigCenter.featureConfig().isVibrateInForeground();
        click(switchOf(screen, R.id.newmsg_vibrate_stv));
        assertEquals(!vibrate, RongConfigCenter.featureConfig().isVibrateInForeground());
        click(switchOf(screen, R.id.newmsg_vibrate_stv));
        assertEquals(vibrate, RongConfigCenter.featureConfig().isVibrateInForeground());
    }

    // ---- J72
    @Test
    public void j72_callDoNotDisturbSavedAndReadBack() {
        Model.User me = backend().user(newUser("2"));
        me.videoDisturb = 1;
        loginAs(me.id);
        DisturbSettingsUI screen = start(DisturbSettingsUI.class);
        waitFor(() -> switchOf(screen, R.id.video_call_disturb_stv).isChecked());
        assertFalse(switchOf(screen, R.id.voice_call_disturb_stv).isChecked());
        click(switchOf(screen, R.id.voice_call_disturb_stv));
        click(switchOf(screen, R.id.video_call_disturb_stv));
        waitFor(() -> me.voiceDisturb == 1 && me.videoDisturb == 0);

        DisturbSettingsUI again = start(DisturbSettingsUI.class);
        waitFor(() -> switchOf(again, R.id.voice_call_disturb_stv).isChecked());
        assertFalse(switchOf(again, R.id.video_call_disturb_stv).isChecked());
    }

    // ---- J73
    @Test
    public void j73_privacySettingsPermissionsAndProfileFields() {
        Model.User me = backend().user(newUser("2"));
        me.simi.put("xueli", "1");
        loginAs(me.id);
        AgreementUI screen = start(AgreementUI.class);
        assertTrue(screen.findViewById(R.id.yinsi_layout).isShown());
        waitFor(() -> switchOf(screen, R.id.xueli_stv).isChecked());
        assertFalse(switchOf(screen, R.id.camre_stv).isChecked());

        click(switchOf(screen, R.id.shengri_stv));
        click(switchOf(screen, R.id.xueli_stv));
        click(switchOf(screen, R.id.line_stv));
        waitFor(() -> "1".equals(me.simi.get("shengri")) && "0".equals(me.simi.get("xueli")) && me.hideOnline == 1);

        // the camera switch asks Android, and shows what the user answered
        click(switchOf(screen, R.id.camre_stv));
        answerPermissions(screen, true);
        assertTrue(switchOf(screen, R.id.camre_stv).isChecked());
        click(switchOf(screen, R.id.audio_stv));
        answerPermissions(screen, false);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未获得"));
        assertFalse(XXPermissions.isGranted(screen, Manifest.permission.RECORD_AUDIO));
        // switching a granted permission off goes to the app's page in the system settings
        click(switchOf(screen, R.id.camre_stv));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        click(screen.findViewById(R.id.privacy_policy_stv));
        assertTrue(started(WebViewActivity.class).getStringExtra("extra_key_url").endsWith("/accord/12.html"));
        click(screen.findViewById(R.id.service_agreement_stv));
        assertTrue(started(WebViewActivity.class).getStringExtra("extra_key_url").endsWith("/accord/10.html"));
        click(screen.findViewById(R.id.black_list_stv));
        started(BlacklistActivity.class);
    }

    @Test
    public void j73_menHaveNoProfileFieldPrivacy() {
        loginAs(newUser("1"));
        AgreementUI screen = start(AgreementUI.class);
        assertEquals(View.GONE, screen.findViewById(R.id.yinsi_layout).getVisibility());
    }

    // ---- J74
    @Test
    public void j74_womanSetsHerChatAndCallPrices() {
        Model.User me = backend().user(newUser("2"));
        loginAs(me.id);
        CostSettingUI screen = start(CostSettingUI.class);
        waitFor(() -> "10金币/条".equals(((SuperTextView) screen.findViewById(R.id.text_chat_cost_stv)).getRightString()));
        assertEquals("80金币/条", ((SuperTextView) screen.findViewById(R.id.video_chat_cost_stv)).getRightString());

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
        assertTrue(started(WebViewActivity.class).getStringExtra("extra_key_url").endsWith("/accord/9.html"));
    }

    // ---- J75
    @Test
    public void j75_womanAddsTextAndVoiceTemplatesPicksTheDefaultAndDeletes() throws Exception {
        Model.User me = backend().user(newUser("2"));
        loginAs(me.id);
        ActivityController<AccostLanguageSettingUI> listScreen = startController(AccostLanguageSettingUI.class);
        AccostLanguageSettingUI list = listScreen.get();
        click(findText(list.findViewById(R.id.custom_bar), "添加模板"));
        started(AddAccostLanguageUI.class);

        AddAccostLanguageUI text = start(AddAccostLanguageUI.class);
        ((EditText) text.findViewById(R.id.name_et)).setText("问候");
        click(text.findViewById(R.id.submit_button));
        assertEquals("至少两项", ShadowToast.getTextOfLatestToast());
        ((EditText) text.findViewById(R.id.content_et)).setText("你好呀");
        click(text.findViewById(R.id.submit_button));
        waitFor(text::isFinishing);

        // a voice template: hold the record button for four seconds
        shadowOf((Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddAccostLanguageUI voice = start(AddAccostLanguageUI.class);
        ((EditText) voice.findViewById(R.id.name_et)).setText("语音");
        View record = voice.findViewById(R.id.diffuseView);
        touch(record, MotionEvent.ACTION_DOWN);
        assertEquals("录音中...", text(voice, R.id.record_status_tv));
        // what the microphone hears goes into the recorder's file
        Files.write(Paths.get((String) field(voice, "mAudioFilePath")), new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 1, 2, 3});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        touch(record, MotionEvent.ACTION_UP);
        assertEquals(ShadowToast.getTextOfLatestToast(), "录音完成", text(voice, R.id.record_status_tv));
        assertEquals("00:04", text(voice, R.id.audio_long_tv));
        waitFor(() -> field(voice, "mAudioPath") != null);
        click(voice.findViewById(R.id.submit_button));
        waitFor(voice::isFinishing);

        listScreen.pause().resume();
        RecyclerView rv = list.findViewById(R.id.base_rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("问候", text(row(rv, 0), R.id.template_tv));
        assertEquals("你好呀", text(row(rv, 0), R.id.accost_content_tv));
        assertTrue(row(rv, 0).findViewById(R.id.use_template_tv).isSelected());
        assertEquals("4s", text(row(rv, 1), R.id.accost_language_play_tv));
        assertTrue(row(rv, 1).findViewById(R.id.accost_language_play_tv).isShown());
        assertTrue(((String) me.accosts.get(1).get("voiceUrl")).endsWith(".aac"));

        click(row(rv, 1).findViewById(R.id.use_template_tv));
        waitFor(() -> row(rv, 1).findViewById(R.id.use_template_tv).isSelected());
        assertFalse(row(rv, 0).findViewById(R.id.use_template_tv).isSelected());
        assertEquals(me.accosts.get(1).get("id"), me.womanAccostId);

        click(row(rv, 0).findViewById(R.id.delete_tv));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("语音", text(row(rv, 0), R.id.template_tv));
        assertEquals(1, me.accosts.size());
    }

    // ---- helpers

    /** A tap, and what it posts (ButterKnife takes the next tap only after that). */
    static void click(View v) {
        v.performClick();
        idle();
    }

    private static void touch(View v, int action) {
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    /** A value the screen keeps and does not show. */
    static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static View row(RecyclerView rv, int position) {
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
        picker.setValue(java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(price));
        click(wheel.findViewById(R.id.dialog_sure_tv));
        assertEquals(price, ((SuperTextView) screen.findViewById(row)).getRightString());
    }

    /** A fresh user of the backend, of the given sex ("1" man, "2" woman). */
    static String newUser(String sex) {
        return backend().createUser(TestSupport.newPhone(), "设置" + sex, sex);
    }

    private <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(ApplicationProvider.getApplicationContext(), cls));
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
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
        if (grant) shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(asked.requestedPermissions);
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
    }

    static Switch switchOf(Activity screen, int id) {
        SuperTextView row = screen.findViewById(id);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof Switch) return (Switch) row.getChildAt(i);
        }
        return null;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static View findText(View v, String text) {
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

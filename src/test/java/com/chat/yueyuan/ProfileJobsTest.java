/*
 * Robolectric tests that drive the app's profile screens and check both what they show and what
 * the backend's user rows hold afterwards. The screens covered are the Mine tab, another user's
 * centre, the profile card and editor, the private album and videos, the visitor list, and the
 * picture, video and web pages. Each test makes fresh backend users and logs in as one of them. It
 * then launches or builds a screen, taps views, answers the gallery picker with files written to
 * the cache dir, and polls with waitFor until the UI or the Model.User fields change. The backend
 * outlives the tests, so `freshStart` and `answersArrived` reset the picker's tap clock and drain
 * pending answers between tests. The Microphone shadow writes bytes into every MediaRecorder
 * output file, so recordings have something to upload.
 */
package com.chat.yueyuan;

import static com.chat.yueyuan.TestSupport.settle;
import static com.chat.yueyuan.TestSupport.backend;
import static com.chat.yueyuan.TestSupport.click;
import static com.chat.yueyuan.TestSupport.idle;
import static com.chat.yueyuan.TestSupport.loginAs;
import static com.chat.yueyuan.TestSupport.startedNext;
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
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.allen.library.SuperTextView;
import com.chat.yueyuan.activity.AppShowOnePicActivity;
import com.chat.yueyuan.activity.DischargedPicBrowserActivity;
import com.chat.yueyuan.activity.FullImagePreActivity;
import com.chat.yueyuan.activity.ImproveInformationUI;
import com.chat.yueyuan.activity.MyProfileNewActivity;
import com.chat.yueyuan.activity.SiMiPhotoActivity;
import com.chat.yueyuan.activity.SiMiVideoActivity;
import com.chat.yueyuan.activity.UserAddAudioSignatureUI;
import com.chat.yueyuan.activity.UserCenterUI;
import com.chat.yueyuan.activity.VideoPlayActivity;
import com.chat.yueyuan.activity.VipCenter1Activity;
import com.chat.yueyuan.activity.VisitorMeUI;
import com.chat.yueyuan.activity.WebViewActivity;
import com.chat.yueyuan.activity.WebViewActivity2;
import com.chat.yueyuan.adapter.AddSiMiAdapter;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.entity.event.AudioPathEvent;
import com.chat.yueyuan.entity.event.MainTabChange;
import com.chat.yueyuan.fragment.MineFragment;
import com.chat.yueyuan.utils.XYSPUtils;
import com.google.android.exoplayer2.ui.PlayerView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Model;

/** The user-profile jobs and their screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProfileJobsTest.Microphone.class)
public class ProfileJobsTest {

    /**
     * Runs before each test. It turns clicks on through TestSupport and zeroes the picker's static
     * last-tap time, so a tap in this test is not refused as too soon after one from an earlier
     * test.
     */
    @Before
    public void freshStart() throws ReflectiveOperationException {
        TestSupport.enableClicks();
        // the picker's guard against double taps keeps the time of the last one, from an earlier test's clock
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // The receiver is null because the field is static. Zero makes the next tap at any clock
        // time count as far apart from the last.
        lastTap.setLong(null, 0);
    }

    /** No answer of this test's requests reaches the next test's app (it would write its user's row). */
    @After
    public void answersArrived() {
        settle();
    }

    /** A fresh backend user (tests change profiles, follows and albums; the backend lives on). */
    private static Model.User newUser(String nickname, String sex) {
        // Each user gets a new phone number, so two tests that use the same nickname (both
        // customer-service tests use one) still get separate rows. user() then looks up the row by
        // the id createUser returned.
        return backend().user(backend().createUser(TestSupport.newPhone(), nickname, sex));
    }

    /**
     * The membership ends one day ahead (86,400,000 ms), so every screen opened during the test
     * sees it as current.
     */
    private static void makeVip(Model.User u, int level) {
        u.vipLevel = level;
        u.vipEnd = System.currentTimeMillis() + 86_400_000L;
    }

    /** The program's start as the user sees it: the splash loads the VIP types, then MainActivity. */
    private static MainActivity startApp() {
        // The preference is written before the launch, so the value is already stored when the
        // app's first screen starts.
        XYSPUtils.put("key_user_note_tips", true);
        TestSupport.launch();
        // TestSupport.launch starts the splash, and startedNext returns the MainActivity that the
        // splash goes on to open.
        return startedNext(MainActivity.class);
    }

    /** The app at the Mine tab, its user centre loaded. */
    private static View mineTab(Model.User me) {
        // Each call launches the app again, so a profile changed after an earlier call is loaded
        // fresh (j24 relies on this after granting VIP).
        MainActivity main = startApp();
        // Tab index 3 is the Mine tab. The event goes over the default EventBus, and idle runs the
        // main looper so the switch takes effect before the fragment is searched for.
        EventBus.getDefault().post(new MainTabChange(3));
        idle();
        View mine = mine(main);
        // The user id text is filled only once the profile answer has arrived, so matching it
        // means the centre is loaded.
        waitFor(() -> me.id.equals(text(mine, R.id.user_id_tv)));
        return mine;
    }

    private static void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The Mine tab's view (the home tab's lists use the same ids). */
    private static View mine(MainActivity main) {
        // The view is taken from the MineFragment itself, not from the activity, because
        // findViewById on the activity could return the home tab's view with the same id. If no
        // Mine fragment is attached, the test fails with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment) return f.getView();
        throw new AssertionError("no Mine tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts: INVISIBLE and GONE both give false. Only the view itself is checked,
     * not its parents.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The next started screen of the class (implicit intents such as the badge broadcast aside). */
    private static Intent started(Activity a, Class<?> screen) {
        // A one-element array lets the lambda keep the match between polls. Each poll drains every
        // intent started since the last poll, skips implicit ones (no component), and keeps the
        // last intent of the screen's class it saw.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** Lays the list out whole (tall enough for every row), as a scrolling user would see each row. */
    private static RecyclerView laidOut(RecyclerView rv) {
        idle();
        // The width is exactly 1080 and the height at most 8000, and the list is laid out to its
        // measured height. RecyclerView then binds a child for every row fitting in 8000 px, so
        // later searches over getChildAt see all rows, not only the first screenful.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /** The item view of a list row that shows the text. */
    private static View row(RecyclerView rv, String text) {
        // The list is laid out first so that every row is a child. The first item view whose
        // subtree holds a TextView with exactly this text is returned.
        laidOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (findText(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * A depth-first search in child order that returns the first TextView whose whole text equals
     * the given text, or null. A partial match does not count.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * setup() takes the screen through create, start and resume. The header reads "ID:" followed
     * by the id once the profile has loaded, and settle lets the screen's remaining answers (the
     * visit it records, for one) arrive before the test goes on.
     */
    private static UserCenterUI userCenter(String userId) {
        Intent i = new Intent().putExtra(UserCenterUI.KEY_USER_ID, userId);
        UserCenterUI ui = Robolectric.buildActivity(UserCenterUI.class, i).setup().get();
        waitFor(() -> text(ui, R.id.user_id_tv).equals("ID:" + userId));
        settle();
        return ui;
    }

    /**
     * The picture bytes that cacheFile writes for every image the picker hands back as image/png.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** The start of an MP4 file: its ftyp box. */
    private static final byte[] MP4 = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    /** A small real file in the app's cache dir, as the gallery hands it on. */
    private static String cacheFile(String name, byte[] data) {
        // The same name in another test overwrites the file (clip1.mp4 is written twice). A write
        // failure fails the test with the IOException as its cause.
        File f = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        try {
            Files.write(f.toPath(), data);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return f.getPath();
    }

    /** The picker the screen opened answers with the files: PictureSelector's result extras, as its activity returns them. */
    private static void pick(Activity a, String mimeType, String... paths) {
        // Takes the next activity the screen started for a result and checks that it is the
        // picker's CHOOSE_REQUEST, so a screen that opened nothing or something else fails here.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("no picker opened", asked);
        assertEquals(PictureConfig.CHOOSE_REQUEST, asked.requestCode);
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (String path : paths) {
            // Each LocalMedia carries its real path and file name, and the list keeps the order of
            // the paths given. putIntentResult packs the list into the result intent that
            // receiveResult delivers to the screen's onActivityResult, and idle then runs what the
            // screen posted.
            LocalMedia m = LocalMedia.generateLocalMedia(path, mimeType);
            m.setRealPath(path);
            m.setFileName(new File(path).getName());
            media.add(m);
        }
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(media));
        idle();
    }

    /** A second passes, as between a user's taps (the picker takes no tap within 600 ms of the last). */
    private static void aMomentLater() {
        // Advancing the main looper's clock by 1000 ms puts the next tap past the 600 ms guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void grant(String... permissions) {
        // The permissions are granted on the application, so a screen's permission check passes
        // without a request dialog.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(permissions);
    }

    private static Dialog dialog() {
        // The looper runs first, so a dialog requested by the last tap is already showing when the
        // latest one is taken.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The add cell (or the photo) of a row in a grid of pictures. */
    private static void clickInRow(RecyclerView rv, int position, int id) {
        // Layout makes the view holder at the adapter position exist, and the wait lets the picker
        // accept the tap. A position with no bound holder makes findViewHolderForAdapterPosition
        // return null and the click fails.
        laidOut(rv);
        aMomentLater();
        click(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    private static ImproveInformationUI editScreen(Model.User me) {
        // The nickname field shows the stored nickname only after the profile has been loaded into
        // the form, so edits made after this wait are not overwritten by that load.
        ImproveInformationUI ui = Robolectric.buildActivity(ImproveInformationUI.class).setup().get();
        waitFor(() -> me.nickname.equals(text(ui, R.id.edit_nickname)));
        return ui;
    }

    /** Stands in for the screen that would open the voice-signature screen: it hears the uploaded voice. */
    public static class VoiceListener {
        /**
         * Events are added in the order they are posted. No thread mode is set, so EventBus
         * delivers each event on the thread that posted it.
         */
        final List<AudioPathEvent> heard = new ArrayList<>();

        @Subscribe
        public void onVoice(AudioPathEvent event) {
            heard.add(event);
        }
    }

    /** A picture the backend serves (its placeholders are 64 px squares); the screen shows it once loaded. */
    private static void showsServedPicture(ImageView image) {
        // Picasso hands decoded pictures over in batches, 200 ms apart
        waitFor(() -> {
            // Each poll moves the clock 200 ms so Picasso's next batch is handed over. The 64 px
            // width check tells the served bitmap apart from whatever drawable the view held
            // before it loaded.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64;
        });
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void j17_mineOverview() {
        // Sex "1" is a man in these tests and "2" a woman: only a woman's option list has the
        // private album row.
        Model.User me = newUser("老周", "1");
        me.gold = 320;
        // 123456 credits show as "12.35万": 123456 / 10000 = 12.3456, rounded to two places.
        me.integral = 123456;
        // Level 2 with a current end date makes the page show its member text and the VIP badge.
        makeVip(me, 2);
        loginAs(me.id);
        View main = mineTab(me);
        assertEquals("老周", text(main, R.id.user_name_tv));
        assertEquals("320", text(main, R.id.user_gold_num_tv));
        assertEquals("12.35万", text(main, R.id.tv_credits));
        assertEquals("查看权益", text(main, R.id.open_vip));
        assertTrue(shown(main, R.id.vip_tv));
        assertFalse(shown(main, R.id.my_rewards_stv));
        assertFalse(shown(main, R.id.violation_notice_container));
        RecyclerView options = main.findViewById(R.id.option_rv);
        row(options, "我的认证");
        // The list is laid out whole, so a null here means no row at all shows that text, not only
        // that it lies off screen.
        assertTrue(findText(laidOut(options), "私密相册") == null);
        // the balance the page asked for after the profile is the one row of the local cache
        waitFor(() -> XYApplication.getCurrentUserBalance() != null && XYApplication.getCurrentUserBalance().getGoldNum() == 320);
        assertEquals(2, XYApplication.getCurrentUserInfo().getVipLevel());
    }

    @Test
    public void j17_mutedUserSeesTheViolationNotice() {
        Model.User me = newUser("小禁", "2");
        // Status "1" is the muted state; the screen shows the violation notice in a marquee once
        // the profile has loaded.
        me.status = "1";
        loginAs(me.id);
        View main = mineTab(me);
        waitFor(() -> shown(main, R.id.violation_notice_container));
        assertNotNull(findText(main.findViewById(R.id.violation_marquee_view), "您的账号因违规已被禁言，禁言期间不能发布动态、评论和通话"));
        // women get the private album and video entries
        row(main.findViewById(R.id.option_rv), "私密相册");
        click(main.findViewById(R.id.edit_tv));
        // A muted user's edit tap is stopped with a toast and no editor opens.
        assertEquals("您的账号已被禁言！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j18_anotherUsersProfile() {
        Model.User her = newUser("若溪", "2");
        // The height is stored without a unit; the tag adds "CM" to it.
        her.height = "165";
        her.impressionLabels = "温柔,开朗";
        Model.User me = newUser("看客", "1");
        loginAs(me.id);
        // The counter is read before the screen opens, so the wait below shows that the visit was
        // recorded.
        int visits = her.unreadVisitors;
        UserCenterUI ui = userCenter(her.id);
        assertEquals("若溪", text(ui, R.id.user_name_tv));
        assertEquals("性别：女", text(ui, R.id.user_sex_tag_main));
        assertEquals("身高：165CM", text(ui, R.id.user_height_tag_main));
        assertEquals("关注", text(ui, R.id.follow_tv));
        waitFor(() -> her.unreadVisitors > visits);
        // her private album and videos stay locked: I hold no VIP level that opens them
        assertTrue(shown(ui, R.id.ll_ismi));
        assertTrue(shown(ui, R.id.ll_ismi_video));
        tap(ui, R.id.ll_ismi);
        started(ui, VipCenter1Activity.class);
        // a viewer whose level (3) opens private albums and videos sees hers unlocked
        Model.User vip = newUser("贵宾", "1");
        makeVip(vip, 3);
        loginAs(vip.id);
        // A new login needs a new launch: without it, the VIP types the splash loads would not be
        // there when the centre decides whether the albums are locked.
        startApp(); // (its splash loads the VIP types)
        UserCenterUI open = userCenter(her.id);
        assertFalse(shown(open, R.id.ll_ismi));
        assertFalse(shown(open, R.id.ll_ismi_video));
    }

    @Test
    public void j18_myOwnProfileOpensTheEditor() {
        Model.User me = newUser("自己", "2");
        loginAs(me.id);
        UserCenterUI ui = userCenter(me.id);
        // Viewing one's own centre hides the bottom bar with its chat, call and follow buttons.
        assertFalse(shown(ui, R.id.bottom_layout));
        assertNotNull(findText(ui.findViewById(R.id.custom_bar), "编辑"));
        assertFalse(shown(ui, R.id.ll_ismi));
        tap(ui, R.id.user_info_stv);
        started(ui, ImproveInformationUI.class);
    }

    @Test
    public void j18_teenModeHidesChatAndCalls() {
        Model.User her = newUser("青少", "2");
        loginAs(newUser("家长", "1").id);
        // commit writes the flag synchronously, before the screen reads it when it is created.
        ApplicationProvider.getApplicationContext().getSharedPreferences("app_prefs", 0)
                .edit().putBoolean("qsnms_status", true).commit();
        UserCenterUI ui = userCenter(her.id);
        assertFalse(shown(ui, R.id.chat_tv));
        assertFalse(shown(ui, R.id.call_yuyin));
        assertFalse(shown(ui, R.id.call_video));
        // Teen mode hides chat and both calls but leaves following.
        assertTrue(shown(ui, R.id.follow_tv));
    }

    @Test
    public void j19_followAndUnfollow() {
        Model.User her = newUser("关关", "2");
        Model.User me = newUser("追光", "1");
        loginAs(me.id);
        UserCenterUI ui = userCenter(her.id);
        tap(ui, R.id.follow_tv);
        waitFor(() -> "取消关注".equals(text(ui, R.id.follow_tv)));
        // The two follow buttons show the same state, and either one can follow or unfollow.
        assertEquals("取消关注", text(ui, R.id.follow_tv_main));
        tap(ui, R.id.follow_tv_main);
        waitFor(() -> "关注".equals(text(ui, R.id.follow_tv)));
    }

    @Test
    public void j19_aRefusedFollowKeepsTheButton() {
        Model.User her = newUser("已关", "2");
        loginAs(newUser("重复", "1").id);
        // Both screens load before any follow, so the second still offers "关注" after the first has
        // followed.
        UserCenterUI first = userCenter(her.id), second = userCenter(her.id);
        tap(first, R.id.follow_tv);
        waitFor(() -> "取消关注".equals(text(first, R.id.follow_tv)));
        // the second screen still offers to follow; the server refuses a second follow
        tap(second, R.id.follow_tv);
        // The server's refusal arrives as a toast, and the second screen's button stays as it was.
        waitFor(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", text(second, R.id.follow_tv));
    }

    @Test
    public void j20_myProfileCard() {
        Model.User me = newUser("名片", "2");
        me.careerName = "教师";
        me.impressionLabels = "温柔,开朗,可爱";
        loginAs(me.id);
        View mine = mineTab(me);
        click(mine.findViewById(R.id.user_center_layout));
        MyProfileNewActivity ui = startedNext(MyProfileNewActivity.class);
        waitFor(() -> "名片".equals(text(ui, R.id.tv_nickname)));
        assertEquals(me.id, text(ui, R.id.tv_user_id));
        assertEquals("职业：教师", text(ui, R.id.tv_job_tag));
        // The height is unset for this user, so the tag reads as kept private.
        assertEquals("身高：保密", text(ui, R.id.tv_height_tag));
        // The first child of the tag container holds one view per impression label: three labels
        // give three children.
        ViewGroup tags = (ViewGroup) ((ViewGroup) ui.findViewById(R.id.impression_tags_container)).getChildAt(0);
        assertEquals(3, tags.getChildCount());
        tap(ui, R.id.tv_copy);
        ClipboardManager clip = (ClipboardManager) ui.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the user id, alone, on the clipboard.
        assertEquals(me.id, clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(ui, R.id.iv_edit);
        started(ui, ImproveInformationUI.class);
    }

    @Test
    public void j21_editMyProfile() {
        // Needed before the wall's add cell opens the picker.
        grant(Manifest.permission.READ_MEDIA_IMAGES);
        Model.User me = newUser("旧名", "2");
        loginAs(me.id);
        ImproveInformationUI ui = editScreen(me);
        ((TextView) ui.findViewById(R.id.edit_nickname)).setText("新名");

        // DatePicker months count from 0, so month 2 is March and the saved birthday reads
        // "1996-3-7".
        tap(ui, R.id.birthday_stv);
        ((DatePicker) dialog().findViewById(R.id.date_picker)).updateDate(1996, 2, 7);
        click(dialog().findViewById(R.id.dialog_sure_tv));
        tap(ui, R.id.height_stv);
        ((NumberPicker) dialog().findViewById(R.id.wheel_first)).setValue(10);
        click(dialog().findViewById(R.id.dialog_sure_tv));

        tap(ui, R.id.personality_tag_stv);
        Dialog labels = dialog();
        // The labels load after the dialog opens; waiting for one of them means the list is
        // filled.
        waitFor(() -> findText(labels.findViewById(R.id.stage_lb), "幽默") != null);
        click(findText(labels.findViewById(R.id.stage_lb), "温柔"));
        // The labels are saved in the order tapped: "温柔,幽默".
        click(findText(labels.findViewById(R.id.stage_lb), "幽默"));
        click(labels.findViewById(R.id.dialog_sure_tv));

        tap(ui, R.id.address_stv);
        // The address dialog is a new dialog that shows only after it is ready, so the wait
        // compares it against the label dialog.
        waitFor(() -> dialog() != labels && dialog().isShowing());
        ((NumberPicker) dialog().findViewById(R.id.wheel_first)).setValue(2);
        click(dialog().findViewById(R.id.dialog_sure_tv));

        RecyclerView photos = ui.findViewById(R.id.rv_images);
        // The wall starts with only its add cell at position 0; each pick adds a photo ahead of
        // the add cell, so the count goes 1, 2, 3.
        clickInRow(photos, 0, R.id.add_layout);
        pick(ui, "image/png", cacheFile("wall1.png", PNG));
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        clickInRow(photos, 1, R.id.add_layout);
        pick(ui, "image/png", cacheFile("wall2.png", PNG));
        waitFor(() -> photos.getAdapter().getItemCount() == 3);

        tap(ui, R.id.submit_btn);
        // A successful save finishes the screen, and only then are the backend fields checked.
        waitFor(ui::isFinishing);
        assertEquals("新名", me.nickname);
        assertEquals("1996-3-7", me.birthday);
        assertEquals("165cm", me.height);
        assertEquals("温柔,幽默", me.impressionLabels);
        assertTrue(me.liveAddress, me.liveAddress.startsWith("上海市"));
        String[] wall = me.photoList.split(",");
        assertEquals(2, wall.length);
        // The second wall entry is the uploaded file, served from the backend's upload path with
        // its .png extension kept.
        assertTrue(wall[1], wall[1].startsWith("http://" + backend().host() + "/files/userHead/") && wall[1].endsWith(".png"));
    }

    @Test
    public void j21_theFormChecksBeforeSaving() {
        Model.User me = newUser("校验", "1");
        loginAs(me.id);
        ImproveInformationUI ui = editScreen(me);
        // The checks run in order and each stops the save with its own toast: an unchanged form
        // first, then an empty nickname, then a missing birthday.
        tap(ui, R.id.submit_btn);
        assertEquals("内容无修改", ShadowToast.getTextOfLatestToast());
        ((TextView) ui.findViewById(R.id.edit_nickname)).setText("");
        tap(ui, R.id.submit_btn);
        assertEquals("请输入新的昵称", ShadowToast.getTextOfLatestToast());
        ((TextView) ui.findViewById(R.id.edit_nickname)).setText("校验二");
        tap(ui, R.id.submit_btn);
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the backend, and the screen stays open.
        assertEquals("校验", me.nickname);
        assertFalse(ui.isFinishing());
    }

    @Test
    public void j21_avatarAndVoiceAreSavedAtOnce() {
        grant(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Model.User me = newUser("换头像", "2");
        String base = "http://" + backend().host() + "/static/";
        // Two public photos plus the add cell give the three items checked below.
        me.photoList = base + "w1.png," + base + "w2.png";
        me.height = "170cm";
        loginAs(me.id);
        ImproveInformationUI ui = editScreen(me);
        RecyclerView photos = ui.findViewById(R.id.rv_images);
        assertEquals(3, photos.getAdapter().getItemCount());

        aMomentLater();
        tap(ui, R.id.height_stv);
        ((NumberPicker) dialog().findViewById(R.id.wheel_first)).setValue(10);
        click(dialog().findViewById(R.id.dialog_sure_tv));
        tap(ui, R.id.user_head_riv);
        pick(ui, "image/png", cacheFile("face.png", PNG));
        // after each save the screen loads the profile again
        waitFor(() -> me.avatar.contains("/files/userHead/"));
        settle();
        // the unsaved height survives that load
        assertEquals("165cm", ((SuperTextView) ui.findViewById(R.id.height_stv)).getRightString());
        // the wall keeps its two photos and the add cell
        assertEquals(3, photos.getAdapter().getItemCount());

        tap(ui, R.id.user_audio_stv);
        Dialog record = dialog();
        // One tap starts recording and the status text changes; a second tap stops it.
        click(record.findViewById(R.id.record_status_tv));
        assertEquals("录音中…点击结束", text(record.findViewById(R.id.record_status_tv)));
        // Three seconds of main-looper time give the recording length of 3 checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(record.findViewById(R.id.record_status_tv));
        waitFor(() -> me.audioUrl.contains("/files/audio/"));
        settle();
        // The voice too is saved at once, with its length in seconds, and the form shows it as
        // uploaded.
        assertEquals("3", me.audioLength);
        assertEquals("3s", text(ui, R.id.friendly_voice_tv));
        assertEquals("已上传", ((SuperTextView) ui.findViewById(R.id.user_audio_stv)).getRightString());
        assertEquals(3, photos.getAdapter().getItemCount());
    }

    @Test
    public void j22_privateAlbum() {
        Model.User me = newUser("私照", "2");
        loginAs(me.id);
        SiMiPhotoActivity ui = Robolectric.buildActivity(SiMiPhotoActivity.class).setup().get();
        RecyclerView grid = ui.findViewById(R.id.recycler_view);
        // A new album shows only its add cell.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        clickInRow(grid, 0, R.id.add_layout);
        pick(ui, "image/png", cacheFile("secret1.png", PNG), cacheFile("secret2.png", PNG));
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        tap(ui, R.id.submit_btn);
        // After a successful save the submit button is hidden.
        waitFor(() -> !shown(ui, R.id.submit_btn));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, me.albums.size());
        ui.finish();

        SiMiPhotoActivity again = Robolectric.buildActivity(SiMiPhotoActivity.class).setup().get();
        RecyclerView saved = again.findViewById(R.id.recycler_view);
        // Two saved photos plus the add cell.
        waitFor(() -> saved.getAdapter().getItemCount() == 3);
        // Deleting from the grid removes the photo on the server at once.
        clickInRow(saved, 0, R.id.delete_layout);
        waitFor(() -> saved.getAdapter().getItemCount() == 2);
        assertEquals(1, me.albums.size());
        settle(); // (the answer changes the list on its thread and posts the redraw)
        // the last photo gone, the grid is drawn again with the add cell alone and the submit button hides
        boolean[] redrawn = new boolean[1];
        // Registered only after the earlier answers have settled, so the flag is raised by the
        // next full redraw. onChanged is called for notifyDataSetChanged, not for item-range
        // notifications.
        saved.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        clickInRow(saved, 0, R.id.delete_layout);
        waitFor(() -> redrawn[0]);
        assertTrue(me.albums.isEmpty());
        // After the last delete the grid holds one child, the add cell.
        assertEquals(1, laidOut(saved).getChildCount());
        assertFalse(shown(again, R.id.submit_btn));
    }

    @Test
    public void j22_aRefusedSaveKeepsTheSubmitButton() {
        loginAs(newUser("私照男", "1").id);
        SiMiPhotoActivity ui = Robolectric.buildActivity(SiMiPhotoActivity.class).setup().get();
        RecyclerView grid = ui.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        clickInRow(grid, 0, R.id.add_layout);
        pick(ui, "image/png", cacheFile("secret3.png", PNG));
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        tap(ui, R.id.submit_btn);
        // The server refuses private content from a man; the refusal text arrives as a toast.
        waitFor(() -> "仅女用户可设置私密内容".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // After a refused save the submit button stays shown so the user can try again.
        assertTrue(shown(ui, R.id.submit_btn));
    }

    @Test
    public void j23_privateVideos() {
        Model.User me = newUser("私影", "2");
        loginAs(me.id);
        SiMiVideoActivity ui = Robolectric.buildActivity(SiMiVideoActivity.class).setup().get();
        RecyclerView grid = ui.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        clickInRow(grid, 0, R.id.add_layout);
        pick(ui, "video/mp4", cacheFile("clip1.mp4", MP4));
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        clickInRow(grid, 1, R.id.add_layout);
        pick(ui, "video/mp4", cacheFile("clip2.mp4", MP4));
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Each video is uploaded and saved on the server as soon as it is picked, before any
        // submit.
        assertEquals(2, me.videos.size());
        ui.finish();

        SiMiVideoActivity again = Robolectric.buildActivity(SiMiVideoActivity.class).setup().get();
        RecyclerView saved = again.findViewById(R.id.recycler_view);
        waitFor(() -> saved.getAdapter().getItemCount() == 3);
        clickInRow(saved, 1, R.id.iv_thum);
        // The grid's row order matches the backend list, so the thumbnail at position 1 opens the
        // player with the second video's URL.
        assertEquals(me.videos.get(1).get("image_url"), started(again, VideoPlayActivity.class).getStringExtra("_KEY_TO_PIC_LIST_"));
        clickInRow(saved, 0, R.id.delete_layout);
        waitFor(() -> saved.getAdapter().getItemCount() == 2);
        assertEquals(1, me.videos.size());
        clickInRow(saved, 0, R.id.delete_layout);
        // With the last video gone the submit button hides as well.
        waitFor(() -> me.videos.isEmpty() && !shown(again, R.id.submit_btn));
    }

    /** A video deleted right after its upload is deleted on the server too. */
    @Test
    public void j23_deleteAVideoJustUploaded() {
        Model.User me = newUser("私删", "2");
        loginAs(me.id);
        SiMiVideoActivity ui = Robolectric.buildActivity(SiMiVideoActivity.class).setup().get();
        RecyclerView grid = ui.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        clickInRow(grid, 0, R.id.add_layout);
        pick(ui, "video/mp4", cacheFile("clip1.mp4", MP4));
        // The delete waits until the new grid item has the id the server gave it, so that the
        // delete can name the video.
        waitFor(() -> ((AddSiMiAdapter) grid.getAdapter()).getItem(0).getId() != null);
        clickInRow(grid, 0, R.id.delete_layout);
        waitFor(() -> me.videos.isEmpty());
    }

    @Test
    public void j24_whoVisitedMe() {
        Model.User her = newUser("被看", "2");
        Model.User first = newUser("来客甲", "1"), second = newUser("来客乙", "1");
        loginAs(first.id);
        userCenter(her.id).finish();
        loginAs(second.id);
        userCenter(her.id).finish();
        // Each viewer's centre records one visit, so two viewers give a count of 2.
        waitFor(() -> her.unreadVisitors == 2);
        loginAs(her.id);
        View mine = mineTab(her);
        // She is a woman, so her visitor list opens without VIP.
        assertEquals("2", text(mine, R.id.lookme_num_tv));
        click(mine.findViewById(R.id.visitor_me_layout));
        VisitorMeUI ui = startedNext(VisitorMeUI.class);
        RecyclerView list = ui.findViewById(R.id.base_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, "来客甲");
        click(row(list, "来客乙"));
        assertEquals(second.id, started(ui, UserCenterUI.class).getStringExtra(UserCenterUI.KEY_USER_ID));
    }

    @Test
    public void j24_menNeedVipToSeeVisitors() {
        Model.User me = newUser("无会员", "1");
        loginAs(me.id);
        View mine = mineTab(me);
        click(mine.findViewById(R.id.visitor_me_layout));
        assertEquals("您不是会员,不能查看访客!", ShadowToast.getTextOfLatestToast());
        // Drains every intent the Mine tab's activity started and checks that none opened the
        // visitor list.
        for (Intent i; (i = shadowOf((Activity) mine.getContext()).getNextStartedActivity()) != null; )
            assertTrue(i.getComponent() == null || !i.getComponent().getClassName().equals(VisitorMeUI.class.getName()));
        makeVip(me, 1);
        // A new launch loads the profile again, now with level 1.
        View again = mineTab(me);
        click(again.findViewById(R.id.visitor_me_layout));
        started((Activity) again.getContext(), VisitorMeUI.class);
    }

    @Test
    public void j25_pictureBrowserAndVideoPlayer() {
        Model.User her = newUser("画廊", "2");
        String base = "http://" + backend().host() + "/static/";
        her.photoList = base + "g1.png," + base + "g2.png";
        // A mutable copy of the map is used, since the backend may change the row.
        her.videos.add(new HashMap<>(Map.of("id", "v1", "image_url", base + "clip.mp4", "image_sort", "0")));
        Model.User me = newUser("赏画", "1");
        makeVip(me, 3);
        loginAs(me.id);
        UserCenterUI ui = userCenter(her.id);
        RecyclerView album = laidOut(ui.findViewById(R.id.public_album_recyclerview));
        // Tapping the second picture opens the browser at index 1 over both pictures.
        click(album.getChildAt(1));
        DischargedPicBrowserActivity pics = startedNext(DischargedPicBrowserActivity.class);
        ViewPager pager = pics.findViewById(R.id.activity_pic_browse_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // A tap on the picture hides the title bar, and a second tap shows it again.
        click(pager.getChildAt(0));
        assertFalse(shown(pics, R.id.custom_bar));
        click(pager.getChildAt(0));
        assertTrue(shown(pics, R.id.custom_bar));

        tap(ui, R.id.textView4_video);
        RecyclerView videos = laidOut(ui.findViewById(R.id.user_photo_rv_video));
        click(videos.getChildAt(0));
        Intent play = started(ui, VideoPlayActivity.class);
        // The player screen is built from the very intent the centre started, so its extras are
        // the ones the app passed.
        ActivityController<VideoPlayActivity> player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup();
        PlayerView view = player.get().findViewById(R.id.player);
        assertEquals(base + "clip.mp4", view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        // Taking the screen through pause, stop and destroy releases its player before the next
        // test.
        player.pause().stop().destroy();
    }

    @Test
    public void j26_customerService() {
        Model.User me = newUser("求助", "1");
        loginAs(me.id);
        View main = mineTab(me);
        click(row(main.findViewById(R.id.option_rv), "联系客服"));
        WebViewActivity page = startedNext(WebViewActivity.class);
        assertEquals("联系客服", page.getIntent().getStringExtra("extra_key_title"));
        String url = page.getIntent().getStringExtra("extra_key_url");
        // The link carries the channel, the user id and the nickname as query parameters.
        assertTrue(url, url.endsWith("/kefu?channel=app&userId=" + me.id + "&userName=求助"));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void j26_customerServiceGetsANameWithAnAmpersandWhole() {
        Model.User me = newUser("求助", "1");
        me.nickname = "猫&狗";
        loginAs(me.id);
        click(row(mineTab(me).findViewById(R.id.option_rv), "联系客服"));
        String url = startedNext(WebViewActivity.class).getIntent().getStringExtra("extra_key_url");
        // The ampersand is encoded as %26, so the whole name stays in one userName parameter; the
        // Chinese characters are left as they are.
        assertTrue(url, url.endsWith("&userName=猫%26狗"));
    }

    @Test
    public void voiceSignatureScreen() {
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Model.User me = newUser("留声", "2");
        loginAs(me.id);
        VoiceListener opener = new VoiceListener();
        // The listener is removed in the finally block, so events in later tests do not reach it.
        EventBus.getDefault().register(opener);
        try {
            UserAddAudioSignatureUI ui = Robolectric.buildActivity(UserAddAudioSignatureUI.class).setup().get();
            View ripple = ui.findViewById(R.id.diffuseView);
            // A touch down, then a long click, starts recording; four seconds of looper time pass
            // before the touch up ends it.
            ripple.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            ripple.performLongClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            ripple.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
            waitFor(ui::isFinishing);
            // The screen finishes after posting exactly one event with the uploaded voice.
            assertEquals(1, opener.heard.size());
            // seconds, from the countdown or the recorder, whichever reported last
            assertTrue(opener.heard.get(0).getLength() >= 3);
            String url = opener.heard.get(0).getAudioPath();
            // The voice is uploaded under the backend's audio path as an .aac file.
            assertTrue(url, url.startsWith("http://" + backend().host() + "/files/audio/") && url.endsWith(".aac"));
        } finally {
            EventBus.getDefault().unregister(opener);
        }
    }

    @Test
    public void singlePictureScreens() {
        String url = "http://" + backend().host() + "/static/one.png";
        // Both picture screens take the picture's URL from the same extra key.
        AppShowOnePicActivity one = Robolectric.buildActivity(AppShowOnePicActivity.class,
                new Intent().putExtra("extra_key_url", url)).setup().get();
        showsServedPicture(one.findViewById(R.id.app_bg_riv));

        FullImagePreActivity full = Robolectric.buildActivity(FullImagePreActivity.class,
                new Intent().putExtra("extra_key_title", "证件照").putExtra("extra_key_url", url)).setup().get();
        // The title extra is shown in the full-screen preview's bar.
        assertNotNull(findText(full.findViewById(R.id.custom_bar), "证件照"));
        showsServedPicture(full.findViewById(R.id.iv_image));
    }

    @Test
    public void plainWebPageScreen() {
        String url = "http://" + backend().host() + "/accord/6.html";
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class,
                new Intent().putExtra("extra_key_title", "平台公约").putExtra("extra_key_url", url)).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The plain page loads the URL from the intent exactly as given, with JavaScript enabled.
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    /** The device's microphone: what MediaRecorder records lands in its output file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Runs whenever the app starts a recorder. After the shadow's own start, fixed bytes are
         * written to the output path the app set, so the recording file exists with content to
         * upload. A failed write fails the recording with an IllegalStateException.
         */
        @Implementation
        @Override
        protected void start() {
            super.start();
            try {
                Files.write(Paths.get(getOutputPath()), new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x01, 0x7F, (byte) 0xFC, 0x21});
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

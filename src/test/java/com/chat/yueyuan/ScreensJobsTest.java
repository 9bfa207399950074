/*
 * Robolectric tests for the web page screen, the push notification tap and a set of plain screens.
 * The web tests reach WebViewActivity the way a user would, through the settings hub's about row
 * (aboutUs). They then call the shadow WebView's client, chrome client and registered script
 * object directly to act out page loads, load errors, the file chooser and camera or microphone
 * requests. The push test sends the notification-clicked broadcast and reads the toast. The layout
 * test builds each listed screen and compares its content tree, as class names from tree(), with a
 * fresh inflation of the layout it should show.
 */
package com.chat.yueyuan;

import static com.chat.yueyuan.TestSupport.settle;
import static com.chat.yueyuan.TestSupport.backend;
import static com.chat.yueyuan.TestSupport.click;
import static com.chat.yueyuan.TestSupport.idle;
import static com.chat.yueyuan.TestSupport.loginAs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.test.core.app.ApplicationProvider;

import com.chat.yueyuan.activity.SettingActivity;
import com.chat.yueyuan.activity.TestNotchedCardActivity;
import com.chat.yueyuan.activity.TestTicketActivity;
import com.chat.yueyuan.activity.WebViewActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;

/** The web page screen and its JS bridge, the push notification click, the filler and test screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {

    @After
    public void answersArrived() {
        settle();
    }

    @Test
    public void j86_webPageLoadsAndItsScriptClosesIt() {
        WebViewActivity page = aboutUs();
        WebView web = page.findViewById(R.id.web_view);
        // Robolectric does not render pages, so the shadow is used to read the last loaded URL and
        // reach the clients and script interface the screen registered; every later step drives
        // those objects by hand.
        ShadowWebView engine = shadowOf(web);
        assertTrue(engine.getLastLoadedUrl().endsWith("/accord/2.html"));
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // the page loads: a progress dialog while it does, the bar gone at 100
        engine.getWebViewClient().onPageStarted(web, engine.getLastLoadedUrl(), null);
        // Calling onPageStarted by hand is what raises the progress dialog, which onPageFinished
        // later dismisses.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        engine.getWebChromeClient().onProgressChanged(web, 40);
        // Progress reported to the chrome client is copied onto the custom progress bar, so 40
        // shows as 40.
        assertEquals(40, ((ProgressBar) page.findViewById(R.id.custom_webView_progress)).getProgress());
        engine.getWebChromeClient().onProgressChanged(web, 100);
        engine.getWebViewClient().onPageFinished(web, engine.getLastLoadedUrl());
        // The bar is expected to be GONE only after both progress 100 and onPageFinished have been
        // delivered.
        assertEquals(View.GONE, page.findViewById(R.id.custom_webView_progress).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the page's script calls native.startFunction: bad data is ignored, good data closes with RESULT_OK
        WebViewActivity bridge = (WebViewActivity) engine.getJavascriptInterface("native");
        // As the cast shows, the object registered under "native" is the WebViewActivity itself. A
        // string that is not JSON is ignored and the screen stays open, while the idle after each
        // call gives any posted work a chance to run before isFinishing is read.
        bridge.startFunction("not json");
        idle();
        assertFalse(page.isFinishing());
        // A JSON object with action "close" is the case that finishes the page and sets RESULT_OK
        // as its result.
        bridge.startFunction("{\"action\":\"close\"}");
        idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void j86_offlinePageRetriesOnATapOnceLoaded() {
        WebViewActivity page = aboutUs();
        WebView web = page.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A host lookup error is delivered for the loaded URL, which is what makes the ll_no_net
        // view show.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_INTERNET_DISCONNECTED", shadowOf(web).getLastLoadedUrl());
        View offline = page.findViewById(R.id.ll_no_net);
        assertTrue(offline.isShown());
        // a tap before the page has finished does nothing
        click(offline);
        // The reload counter on the shadow stays at 0 because the page has not reported
        // onPageFinished yet.
        assertEquals(0, shadowOf(web).getReloadInvocations());
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        click(offline);
        // After onPageFinished the tap reloads once and hides the offline view.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(View.GONE, offline.getVisibility());
        // one retry per load
        click(offline);
        // The count stays at 1, since the third tap comes without a new load in between.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void j86_pageCanPickAFileAndUseTheCameraAndMicrophone() {
        WebViewActivity page = aboutUs();
        WebView web = page.findViewById(R.id.web_view);
        // A one-slot array serves as a holder the lambda can write into, because lambdas may only
        // capture effectively final locals.
        Uri[][] picked = new Uri[1][];
        // Returning true means the screen takes over the chooser, and it is expected to start an
        // ACTION_GET_CONTENT activity for a result.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, null));
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        Uri file = Uri.parse("content://com.example.files/doc/7");
        // Delivering RESULT_OK with a data Uri to that request hands the page a one-element array
        // holding that Uri.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked[0]);
        // cancelled: the page hears null
        picked[0] = new Uri[0];
        // picked was first set to an empty array, so the null checked below can only come from the
        // cancelled chooser.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, null);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(picked[0]);

        // granted records what the screen passes to grant(), and deny() is left empty. It stays
        // null unless the user accepts.
        String[][] granted = new String[1][];
        String[] wanted = {PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE};
        // The request's origin is the page's own URL, and it asks for both video and audio
        // capture.
        shadowOf(web).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse(shadowOf(web).getLastLoadedUrl());
            }

            @Override
            public String[] getResources() {
                return wanted;
            }

            @Override
            public void grant(String[] resources) {
                granted[0] = resources;
            }

            @Override
            public void deny() {
            }
        });
        // the user is asked first
        assertNull(granted[0]);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the dialog's positive button, the whole requested array is granted, in the same
        // order.
        assertArrayEquals(wanted, granted[0]);
    }

    @Test
    public void j87_tapOnAPushNotification() {
        Application app = ApplicationProvider.getApplicationContext();
        // setPackage limits delivery to receivers in this app, and the extra names the push type
        // as RONG.
        Intent tap = new Intent(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED)
                .setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_PUSH_TYPE, PushType.RONG.name());
        app.sendBroadcast(tap);
        idle();
        // The tap is expected to be answered with a toast rather than a new screen.
        assertEquals("点击了消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j88_fillerAndTestScreensOpenWithTheirLayouts() throws Exception {
        // LinkedHashMap keeps the listing order, so a failure always points at the first
        // mismatching screen.
        Map<Class<? extends Activity>, Integer> screens = new LinkedHashMap<>();
        screens.put(com.chat.yueyuan.filler.ClockActivity.class, R.layout.mengy_com_chat_yueyuan_eaniaj9_activity_aftjcy24);
        screens.put(com.chat.yueyuan.filler.ClockCompareActivity.class, R.layout.mengy_com_chat_yueyuan_eaniaj9_activity_ajzmkp15);
        screens.put(com.chat.yueyuan.filler.FailureActivity.class, R.layout.mengy_com_chat_yueyuan_eaniaj9_activity_awjght19);
        screens.put(com.chat.yueyuan.filler.GreetingActivity.class, R.layout.mengy_com_chat_yueyuan_eaniaj9_activity_bjeoyl11);
        screens.put(com.chat.yueyuan.sandbox.DummyActivity.class, R.layout.mengy_com_chat_yueyuan_nxmzbq16_activity_arrspn13);
        screens.put(com.chat.yueyuan.sandbox.StubActivity.class, R.layout.mengy_com_chat_yueyuan_nxmzbq16_activity_beksza0);
        screens.put(com.chat.yueyuan.sample.PlaceholderActivity.class, R.layout.mengy_com_chat_yueyuan_dfoqlcb28_activity_abccfw22);
        screens.put(com.chat.yueyuan.sample.StubActivity.class, R.layout.mengy_com_chat_yueyuan_dfoqlcb28_activity_biibhg6);
        screens.put(com.chat.yueyuan.placeholder.PlaceholderActivity.class, R.layout.mengy_com_chat_yueyuan_kmdjya0_activity_ztwfaq16);
        screens.put(com.chat.yueyuan.ibrvji8.ClockCheckActivity.class, R.layout.mengy_com_chat_yueyuan_ibrvji8_activity_zuwmbcb28);
        screens.put(com.chat.yueyuan.ibrvji8.FailureDemoActivity.class, R.layout.mengy_com_chat_yueyuan_ibrvji8_activity_zwwzwbb27);
        screens.put(com.chat.yueyuan.demo.DemoActivity.class, R.layout.mengy_com_chat_yueyuan_rhvkoo14_activity_zznnid3);
        screens.put(com.chat.yueyuan.activity.test.TestAct.class, R.layout.act_test);
        screens.put(TestNotchedCardActivity.class, R.layout.test_notched_card);
        screens.put(TestTicketActivity.class, R.layout.test_ticket_card);
        Application app = ApplicationProvider.getApplicationContext();
        for (Map.Entry<Class<? extends Activity>, Integer> screen : screens.entrySet()) {
            // getActivityInfo throws NameNotFoundException when the activity is not declared in
            // the manifest, which is why the test declares throws Exception.
            app.getPackageManager().getActivityInfo(new ComponentName(app, screen.getKey()), 0);
            Activity a = Robolectric.buildActivity(screen.getKey()).setup().get();
            ViewGroup content = a.findViewById(android.R.id.content);
            // The expected layout is inflated on its own with no parent. Its class tree must equal
            // that of the first child of android.R.id.content, and the screen's class name serves
            // as the assertion message.
            View expected = LayoutInflater.from(a).inflate(screen.getValue(), null);
            assertEquals(screen.getKey().getName(), tree(expected), tree(content.getChildAt(0)));
        }
        // This extra check confirms that the notched card screen holds a NotchedCardView somewhere
        // in its content.
        assertTrue(tree(Robolectric.buildActivity(TestNotchedCardActivity.class).setup().get().findViewById(android.R.id.content))
                .contains("NotchedCardView"));
    }

    // ---- helpers

    /** The web page the settings' 关于我们 opens, as Android starts it. */
    private static WebViewActivity aboutUs() {
        // A new backend user is created with nickname "网页" and sex "1" and logged in, because the
        // settings hub needs a signed-in user.
        loginAs(backend().createUser(TestSupport.newPhone(), "网页", "1"));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.aboutme_stv));
        // startedNext returns the WebViewActivity started by the about-row click.
        return TestSupport.startedNext(WebViewActivity.class);
    }

    /** The classes of a view tree, in order. */
    private static String tree(View v) {
        // The tree is built depth first: each ViewGroup appends its children in brackets, each
        // child followed by a space. For example, a LinearLayout holding a TextView and an empty
        // FrameLayout gives "LinearLayout[TextView FrameLayout[] ]".
        StringBuilder out = new StringBuilder(v.getClass().getSimpleName());
        if (v instanceof ViewGroup) {
            out.append('[');
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(tree(((ViewGroup) v).getChildAt(i))).append(' ');
            out.append(']');
        }
        return out.toString();
    }
}

package com.chat.yueyuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import backend.BackendServer;
import backend.Model;

/**
 * Shared by the job tests: the backend stand-in, started once (per Robolectric sandbox, so its
 * state and the IM hub it registers tokens with are the app's) on a free loopback port, with
 * api.host pointing the app at it; and waiting on the main looper.
 */
public final class TestSupport {
    private static BackendServer server;
    private static Application providersOf;

    private TestSupport() {
    }

    /**
     * The running backend (SMS outbox, markOrderPaid, createUser, tokenFor, user, ...); it also
     * starts the manifest's content providers (startProviders).
     */
    public static synchronized BackendServer backend() {
        startProviders();
        if (server == null) {
            try {
                server = new BackendServer(0).begin();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("api.host", server.host());
        return server;
    }

    /**
     * Signs the app in as a user of the backend, as a finished login leaves it: the token and the
     * user's id, sex and phone in XYSPUtils, and the user's row in the app's database.
     */
    public static Model.User loginAs(String userId) {
        startProviders();
        enableClicks();
        Model.User u = backend().user(userId);
        XYSPUtils.put(Common.KEY_APP_TOKEN, backend().tokenFor(userId));
        XYSPUtils.put(Common.KEY_APP_USER_RY_ID, userId);
        XYSPUtils.put(Common.KEY_APP_USER_GENDER, u.sex);
        XYSPUtils.put(Common.KEY_APP_USER_PHONE, u.phone);
        RyUserInfo info = new RyUserInfo();
        info.setId(userId);
        info.setUserId(userId);
        info.setNickname(u.nickname);
        info.setSex(u.sex);
        info.setIsName(u.isName);
        info.setIsReal(u.isReal);
        info.setStatus(u.status);
        info.setVipLevel(u.vipLevel);
        XYApplication.getDaoInstant().getRyUserInfoDao().insertOrReplace(info);
        return u;
    }

    /**
     * Creates the content providers of the manifest (Picasso's, utilcode's file provider), as
     * Android does when the app starts and Robolectric does not; once per app.
     */
    public static void startProviders() {
        Application app = ApplicationProvider.getApplicationContext();
        if (app == providersOf) return;
        providersOf = app;
        // Glide keeps the context of the app it first served; this app is a new one
        com.bumptech.glide.Glide.tearDown();
        try {
            for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app as a tap on its icon does: the manifest's launcher activity, created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch() {
        backend();
        Context app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until the app starts an activity of this class (other started activities are passed
     * over), then creates and resumes it from that Intent, as Android would.
     */
    public static <T extends Activity> T startedNext(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /**
     * Clicks the view and runs what is due: ButterKnife's click listeners ignore a second click
     * until the main looper has run once.
     */
    public static void click(android.view.View view) {
        view.performClick();
        idle();
    }

    /** The texts that the visible TextViews under the view show, in the order of the view tree. */
    public static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view.getVisibility() != android.view.View.VISIBLE) return out;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).length() > 0)
            out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        return out;
    }

    /**
     * ButterKnife ignores clicks until a runnable it posted on the main looper runs; Robolectric
     * drops what a test leaves there, so a click that ended one test would block those of the next.
     * PictureSelector opens nothing within 600 ms of its last opening on the elapsed-time clock,
     * which Robolectric sets back for each test.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            java.lang.reflect.Field picked = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            picked.setAccessible(true);
            picked.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int phones;

    /** A phone number no user of the backend has yet (test classes share one backend). */
    public static synchronized String newPhone() {
        return String.format("135%08d", ++phones);
    }

    /**
     * Lets the app's HTTP answers on their way arrive and run what they post on the main looper,
     * until no request is left (an answer may ask again); open websockets don't count. Every test
     * ends with it, so that no answer reaches the next test (the tests share one JVM and looper).
     */
    public static void settle() {
        okhttp3.Dispatcher http = com.chat.yueyuan.utils.net.HttpUtils.getClient().dispatcher();
        BooleanSupplier quiet = () -> java.util.stream.Stream.concat(http.runningCalls().stream(), http.queuedCalls().stream())
                .allMatch(call -> call.request().header("Upgrade") != null);
        do {
            waitFor(quiet);
            idle();
        } while (!quiet.getAsBoolean());
    }

    /**
     * Ends a test: once the answers are in (settle), closes the screens it opened, newest first,
     * so that none of them answers the next test's events; a screen the app finished itself is
     * passed over.
     */
    public static void closeScreens(java.util.List<org.robolectric.android.controller.ActivityController<?>> screens) {
        settle();
        java.util.Collections.reverse(screens);
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException finishedByItself) {
                // already gone
            }
        }
        screens.clear();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper until the condition holds (a condition that throws, e.g. on a view not
     * there yet, doesn't hold yet); fails after twenty seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            RuntimeException failed = null;
            try {
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException e) {
                failed = e;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the condition", failed);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package com.chat.yueyuan;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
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

    private TestSupport() {
    }

    /** The running backend (SMS outbox, markOrderPaid, createUser, tokenFor, user, ...). */
    public static synchronized BackendServer backend() {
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
        XYApplication.getDaoInstant().getRyUserInfoDao().insertOrReplace(info);
        return u;
    }

    /**
     * Creates the content providers of the manifest (Picasso's, utilcode's file provider), as
     * Android does when the app starts and Robolectric does not.
     */
    public static void startProviders() {
        Context app = ApplicationProvider.getApplicationContext();
        try {
            for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the condition");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

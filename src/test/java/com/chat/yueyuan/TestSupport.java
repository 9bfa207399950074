package com.chat.yueyuan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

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

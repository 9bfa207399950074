/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 */
package io.rong.imlib.navigation;

import android.content.Context;

import io.rong.imlib.RongCoreClient;

public class NavigationClient {
    private static final NavigationClient INSTANCE = new NavigationClient();

    public static NavigationClient getInstance() {
        return INSTANCE;
    }

    /** The user of the last successful connect (kept across a disconnect, dropped by logout), or "". */
    public String getUserId(Context context) {
        String userId = RongCoreClient.getInstance().getCurrentUserId();
        return userId == null ? "" : userId;
    }
}

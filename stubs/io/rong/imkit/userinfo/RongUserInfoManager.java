/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * The kit's cache of user names and portraits. A user missing from it is asked of the app's
 * provider once; the app may answer later through refreshUserInfoCache, which redraws the kit.
 */
package io.rong.imkit.userinfo;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> cache = new HashMap<>();
    private final Set<String> asked = new HashSet<>();
    private UserDataProvider.UserInfoProvider provider;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserInfoProvider(UserDataProvider.UserInfoProvider provider) {
        this.provider = provider;
        cache.clear();
        asked.clear();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        synchronized (this) {
            cache.put(userInfo.getUserId(), userInfo);
        }
        IMCenter.getInstance().notifyChanged();
    }

    /** The cached user, else the provider's answer (asked once per user), else null. */
    public UserInfo getUserInfo(String userId) {
        UserDataProvider.UserInfoProvider ask;
        synchronized (this) {
            if (cache.containsKey(userId) || provider == null || !asked.add(userId)) {
                return cache.get(userId);
            }
            ask = provider;
        }
        UserInfo userInfo = ask.getUserInfo(userId);
        if (userInfo != null) {
            synchronized (this) {
                cache.put(userId, userInfo);
            }
        }
        return userInfo;
    }
}

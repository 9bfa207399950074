/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 */
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class UserDataProvider {

    /** The app's source of names and portraits; may answer null and call refreshUserInfoCache later. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}

/*
 * An immutable pair of a user id and the version number given as supported for that user, both set
 * once in the constructor and only read afterwards.
 */
package cn.rongcloud.calllib.impl;

import cn.rongcloud.calllib.api.RCUserVersionSupportInfo;

public class RCUserVersionSupportInfoImpl implements RCUserVersionSupportInfo {
    private final String mUserId;
    private final int mSupportVersion;

    public RCUserVersionSupportInfoImpl(String userId, int supportVersion) {
        mUserId = userId;
        mSupportVersion = supportVersion;
    }

    @Override
    public String getUserId() {
        return mUserId;
    }

    @Override
    public int getSupportVersion() {
        return mSupportVersion;
    }
}

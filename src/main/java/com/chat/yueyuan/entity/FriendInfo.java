/*
 * Read-only user record with several String flags (isReal, isName, isPhone, isFollow). Only
 * isFollow has a setter, so it is the one field callers can change after loading.
 */
package com.chat.yueyuan.entity;

public class FriendInfo {

    private String userId;
    private String nickname;
    private String avatar;
    private String sex;
    private String isReal;
    private String isName;
    private String isPhone;
    /**
     * A count kept as a String; parse it before doing arithmetic or comparing sizes.
     */
    private String mindNum;
    private String isFollow;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getIsReal() {
        return isReal;
    }

    public String getIsName() {
        return isName;
    }

    public String getIsPhone() {
        return isPhone;
    }

    public String getMindNum() {
        return mindNum;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }
}

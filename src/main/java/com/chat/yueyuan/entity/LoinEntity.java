/*
 * Pairs the token with the user record. The JSON key loginUserVo fills userInfo, so the field name
 * differs from its wire key, and getUserInfo returns that object.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

public class LoinEntity {

    @SerializedName("token")
    private String token;
    @SerializedName("loginUserVo")
    private RyUserInfo userInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public RyUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(RyUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}

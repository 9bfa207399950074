/*
 * Read-only login reply: an int isNewUser that defaults to 0, a token, an openId and the nested
 * RyUserInfo, which may be null.
 */
package com.chat.yueyuan.entity;

public class WXLoginInfo {

    private int isNewUser;
    private String token;
    private String openId;
    private RyUserInfo loginUser;

    public int getIsNewUser() {
        return isNewUser;
    }

    public String getToken() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }

    public RyUserInfo getLoginUser() {
        return loginUser;
    }
}

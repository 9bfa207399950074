/*
 * Read-only id and nickname pair; neither field is assigned in this class.
 */
package com.chat.yueyuan.entity;

public class CreditsFriendInfoModel {

    private String id;
    private String nickname;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }
}

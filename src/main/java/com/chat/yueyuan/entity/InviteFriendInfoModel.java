/*
 * Read-only nickname and binding date, with the date kept as unparsed text.
 */
package com.chat.yueyuan.entity;

public class InviteFriendInfoModel {

    private String nickname;
    private String bindingDate;

    public String getNickname() {
        return nickname;
    }

    public String getBindingDate() {
        return bindingDate;
    }
}

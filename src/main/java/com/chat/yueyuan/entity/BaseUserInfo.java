/*
 * Mutable four-field record that can be built whole through the full constructor, or built empty
 * and filled through the setters; nothing validates the values, so any field may be null.
 */
package com.chat.yueyuan.entity;

/**
 * Another user's name, avatar and my remark for them, cached in the BASE_USER_INFO table by
 * userId (greenDao.BaseUserInfoDao).
 */
public class BaseUserInfo {

    private String userId;
    private String nickname;
    private String avatar;
    private String notes;

    /**
     * Copies the four arguments as given; none is checked, so a null userId is accepted.
     */
    public BaseUserInfo(String userId, String nickname, String avatar, String notes) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.notes = notes;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public BaseUserInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}

/*
 * Read-only message entry: text, creation date as unparsed text, sender name and avatar, and an
 * image URL; none is assigned in this class.
 */
package com.chat.yueyuan.entity;

public class SystemMessageInfo {

    private String message;
    private String createDate;
    private String userName;
    private String userAvatar;
    private String imageUrl;

    public String getMessage() {
        return message;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

/*
 * One visitor-list entry as read by Gson: when the visit was recorded, plus the other user's id,
 * name, avatar and sex. All values are kept as text.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

public class VisitorUserInfo {
    /**
     * The field is named createTime but reads the JSON key "createDate", the only such mismatch in
     * this class. Callers use getCreateTime, and only changing the annotation, not the field name,
     * alters parsing.
     */
    @SerializedName("createDate")
    private String createTime;
    @SerializedName("toUserAvatar")
    private String toUserAvatar;
    @SerializedName("toUserId")
    private String toUserId;
    @SerializedName("toUserName")
    private String toUserName;
    @SerializedName("toUserSex")
    private String toUserSex;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getToUserAvatar() {
        return toUserAvatar;
    }

    public void setToUserAvatar(String toUserAvatar) {
        this.toUserAvatar = toUserAvatar;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToUserSex() {
        return toUserSex;
    }

    public void setToUserSex(String toUserSex) {
        this.toUserSex = toUserSex;
    }
}

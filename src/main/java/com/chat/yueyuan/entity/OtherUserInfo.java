/*
 * Profile of another user, mapped by Gson. Each annotated field is filled from the JSON key named
 * in its @SerializedName. Apart from vipLevel, every annotated field is a String, including age,
 * height, sex and the is-prefixed flags, so callers parse or compare text and must allow for null
 * when a key is missing. isSelect is an extra boolean, false by default, read and changed through
 * isSelect and setSelect.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

public class OtherUserInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("age")
    private String age;
    @SerializedName("careerName")
    private String careerName;
    @SerializedName("height")
    private String height;
    @SerializedName("vipLevel")
    private int vipLevel;
    @SerializedName("isReal")
    private String isReal;
    @SerializedName("onlineStatus")
    private String onlineStatus;
    @SerializedName("sex")
    private String sex;
    @SerializedName("makeFriendsDetail")
    private String makeFriendsDetail;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("trendsFiles")
    private String trendsFiles;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("trendsType")
    private String trendsType;
    @SerializedName("isAccost")
    private String isAccost;
    private boolean isSelect = false;

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getTrendsType() {
        return trendsType;
    }

    public void setTrendsType(String trendsType) {
        this.trendsType = trendsType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getIsAccost() {
        return isAccost;
    }

    public void setIsAccost(String isAccost) {
        this.isAccost = isAccost;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCareerName() {
        return careerName;
    }

    public void setCareerName(String careerName) {
        this.careerName = careerName;
    }

    public String getTrendsFiles() {
        return trendsFiles;
    }

    public void setTrendsFiles(String trendsFiles) {
        this.trendsFiles = trendsFiles;
    }

    public String getMakeFriendsDetail() {
        return makeFriendsDetail;
    }

    public void setMakeFriendsDetail(String makeFriendsDetail) {
        this.makeFriendsDetail = makeFriendsDetail;
    }

    public String getIsReal() {
        return isReal;
    }

    public void setIsReal(String isReal) {
        this.isReal = isReal;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}

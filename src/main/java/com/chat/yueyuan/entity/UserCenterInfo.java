/*
 * Holds the user centre summary that Gson fills by reflection, using the @SerializedName keys.
 * Renaming a key therefore means changing the annotation, not the Java field name. Every value
 * except vipLevel keeps the raw text from the payload, including counts and balances, so callers
 * parse numbers and compare flags as strings. Each setter overwrites only its own field, and
 * nothing derives or checks another field. toString gives a one-line dump of most fields.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

public class UserCenterInfo {
    /**
     * Each annotation value equals its field name. Renaming the field alone leaves parsing intact,
     * while editing the quoted key changes which JSON property fills it.
     */
    @SerializedName("avatar")
    private String avatar;
    /**
     * Kept as text, like integralBalance and goldNum, so a value such as "120.5" keeps its exact
     * digits. This field and integralBalance are left out of toString.
     */
    @SerializedName("diamondBalance")
    private String diamondBalance;
    @SerializedName("newSeeMeNum")
    private String newSeeMeNum;
    /**
     * The isName, isPhone and isReal flags arrive as strings, so checks compare text rather than
     * booleans. A key absent from the payload leaves null.
     */
    @SerializedName("isName")
    private String isName;
    @SerializedName("myLoveNum")
    private String myLoveNum;
    @SerializedName("goldNum")
    private String goldNum;
    @SerializedName("integralBalance")
    private String integralBalance;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("sex")
    private String sex;
    @SerializedName("userId")
    private String userId;
    /**
     * The only non-String field. Gson fills it from a JSON number or a numeric string such as "3",
     * throws on any other text, and leaves 0 when the key is absent.
     */
    @SerializedName("vipLevel")
    private int vipLevel;
    @SerializedName("whoSeeMeNum")
    private String whoSeeMeNum;
    @SerializedName("isPhone")
    private String isPhone;
    @SerializedName("isReal")
    private String isReal;
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getIntegralBalance() {
        return integralBalance;
    }

    public void setIntegralBalance(String integralBalance) {
        this.integralBalance = integralBalance;
    }

    public String getDiamondBalance() {
        return diamondBalance;
    }

    public void setDiamondBalance(String diamondBalance) {
        this.diamondBalance = diamondBalance;
    }

    public String getIsName() {
        return isName;
    }

    public void setIsName(String isName) {
        this.isName = isName;
    }

    public String getIsPhone() {
        return isPhone;
    }

    public void setIsPhone(String isPhone) {
        this.isPhone = isPhone;
    }

    public String getIsReal() {
        return isReal;
    }

    public void setIsReal(String isReal) {
        this.isReal = isReal;
    }

    public String getMyLoveNum() {
        return myLoveNum;
    }

    public void setMyLoveNum(String myLoveNum) {
        this.myLoveNum = myLoveNum;
    }

    public String getNewSeeMeNum() {
        return newSeeMeNum;
    }

    public void setNewSeeMeNum(String newSeeMeNum) {
        this.newSeeMeNum = newSeeMeNum;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getWhoSeeMeNum() {
        return whoSeeMeNum;
    }

    public void setWhoSeeMeNum(String whoSeeMeNum) {
        this.whoSeeMeNum = whoSeeMeNum;
    }

    /**
     * Prints thirteen of the fifteen fields, in an order that differs from the declarations.
     * vipLevel is printed quoted although it is an int, as in vipLevel='2', while goldNum is
     * printed unquoted.
     */
    @Override
    public String toString() {
        return "UserCenterInfo{" +
                "avatar='" + avatar + '\'' +
                ", goldNum=" + goldNum +
                ", isName='" + isName + '\'' +
                ", isPhone='" + isPhone + '\'' +
                ", isReal='" + isReal + '\'' +
                ", myLoveNum='" + myLoveNum + '\'' +
                ", newSeeMeNum='" + newSeeMeNum + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", userId='" + userId + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                ", whoSeeMeNum='" + whoSeeMeNum + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}

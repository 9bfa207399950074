/*
 * Describes one row of a team list: identity strings, registration and log-off values, a level,
 * sex, and overall counters alongside jr-prefixed counterparts. It is Parcelable so it can travel
 * in an Intent or Bundle. The Parcel constructor and writeToParcel share one fixed sequence of
 * seventeen values, which differs from the order the fields are declared in. CREATOR sends
 * incoming Parcels to that constructor. The accessors are plain reads and writes.
 */
package com.chat.yueyuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的团队
 */
public class MyGroupListInfoModel implements Parcelable {
    private String userId;
    private String avatar;
    private String nickname;
    /**
     * isSettingsLevel and isLogOff are Strings, not booleans. Any check on them is a text
     * comparison and must allow for null when the value was never set.
     */
    private String isSettingsLevel;
    private String isLogOff;
    private String registerTime;
    private int dbnLevel;//用户层级
    /**
     * directNum and jrdirectNum are ints while the other counters are floats, and they are
     * parcelled with writeInt and readInt. Changing a type here means changing both parcel
     * methods.
     */
    private int directNum;
    private float plugNum;
    private float rechargeNum;
    private float socializeNum;
    /**
     * Each jr-prefixed field pairs one-for-one with directNum through socializeNum above, with its
     * own accessor and parcel slot.
     */
    private int jrdirectNum;
    private float jrplugNum;
    private float jrrechargeNum;
    private float jrsocializeNum;
    private float rechargeToday;  //今日充值总额
    /**
     * An int that defaults to 0 when never set.
     */
    private int sex;

    public MyGroupListInfoModel() {

    }

    /**
     * Reads registerTime before isLogOff, the reverse of their declaration, to match
     * writeToParcel. Following the field order instead would silently swap the two strings,
     * because both use readString.
     */
    protected MyGroupListInfoModel(Parcel in) {
        userId = in.readString();
        avatar = in.readString();
        nickname = in.readString();
        isSettingsLevel = in.readString();
        registerTime = in.readString();
        isLogOff = in.readString();
        dbnLevel = in.readInt();
        directNum = in.readInt();
        plugNum = in.readFloat();
        rechargeNum = in.readFloat();
        socializeNum = in.readFloat();
        jrdirectNum = in.readInt();
        jrplugNum = in.readFloat();
        jrrechargeNum = in.readFloat();
        jrsocializeNum = in.readFloat();
        rechargeToday = in.readFloat();
        sex = in.readInt();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getIsSettingsLevel() {
        return isSettingsLevel;
    }

    public void setIsSettingsLevel(String isSettingsLevel) {
        this.isSettingsLevel = isSettingsLevel;
    }

    public String getIsLogOff() {
        return isLogOff;
    }

    public void setIsLogOff(String isLogOff) {
        this.isLogOff = isLogOff;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getDbnLevel() {
        return dbnLevel;
    }

    public void setDbnLevel(int dbnLevel) {
        this.dbnLevel = dbnLevel;
    }

    public int getDirectNum() {
        return directNum;
    }

    public void setDirectNum(int directNum) {
        this.directNum = directNum;
    }

    public float getPlugNum() {
        return plugNum;
    }

    public void setPlugNum(float plugNum) {
        this.plugNum = plugNum;
    }

    public float getRechargeNum() {
        return rechargeNum;
    }

    public void setRechargeNum(float rechargeNum) {
        this.rechargeNum = rechargeNum;
    }

    public float getSocializeNum() {
        return socializeNum;
    }

    public void setSocializeNum(float socializeNum) {
        this.socializeNum = socializeNum;
    }

    public float getRechargeToday() {
        return rechargeToday;
    }

    public void setRechargeToday(float rechargeToday) {
        this.rechargeToday = rechargeToday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getJrdirectNum() {
        return jrdirectNum;
    }

    public void setJrdirectNum(int jrdirectNum) {
        this.jrdirectNum = jrdirectNum;
    }

    public float getJrplugNum() {
        return jrplugNum;
    }

    public void setJrplugNum(float jrplugNum) {
        this.jrplugNum = jrplugNum;
    }

    public float getJrrechargeNum() {
        return jrrechargeNum;
    }

    public void setJrrechargeNum(float jrrechargeNum) {
        this.jrrechargeNum = jrrechargeNum;
    }

    public float getJrsocializeNum() {
        return jrsocializeNum;
    }

    public void setJrsocializeNum(float jrsocializeNum) {
        this.jrsocializeNum = jrsocializeNum;
    }

    /**
     * Must stay in lockstep with the Parcel constructor: six strings, then dbnLevel and directNum
     * as ints, three floats, jrdirectNum as an int, four floats, and sex last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(isSettingsLevel);
        dest.writeString(registerTime);
        dest.writeString(isLogOff);
        dest.writeInt(dbnLevel);
        dest.writeInt(directNum);
        dest.writeFloat(plugNum);
        dest.writeFloat(rechargeNum);
        dest.writeFloat(socializeNum);
        dest.writeInt(jrdirectNum);
        dest.writeFloat(jrplugNum);
        dest.writeFloat(jrrechargeNum);
        dest.writeFloat(jrsocializeNum);
        dest.writeFloat(rechargeToday);
        dest.writeInt(sex);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor. newArray returns an array whose slots are
     * null.
     */
    public static final Creator<MyGroupListInfoModel> CREATOR = new Creator<MyGroupListInfoModel>() {
        @Override
        public MyGroupListInfoModel createFromParcel(Parcel parcel) {
            return new MyGroupListInfoModel(parcel);
        }

        @Override
        public MyGroupListInfoModel[] newArray(int i) {
            return new MyGroupListInfoModel[i];
        }
    };
}

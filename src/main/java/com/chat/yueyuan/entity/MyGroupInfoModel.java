/*
 * Holds one member's team summary (profile strings, a level, direct and team counts, several float
 * totals and three string amounts) and makes it Parcelable so Android can pass it between
 * components. A Parcel carries no field names, so the Parcel constructor and writeToParcel must
 * handle the same seventeen values in the same order. CREATOR hands each incoming Parcel to that
 * constructor. The accessors below read and write the fields.
 */
package com.chat.yueyuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MyGroupInfoModel implements Parcelable {
    private String avatar;// 头像
    private String nickname;
    private String userId;
    private int dbnLevel;
    private int totalDirectNum;
    /**
     * These totals are floats, so precision runs out after about seven significant digits. For
     * example, 123456.78f still prints as 123456.78, but 1234567.89f is stored as 1234567.875 and
     * prints as 1234567.9.
     */
    private float totalRechargeNum;
    private float totalIndirectRechargeNum;
    private float totalSocializeNum;
    private float totalIndirectSocialNum;
    /**
     * The all-prefixed totals are separate fields from the total-prefixed ones above, each with
     * its own accessor and parcel slot. Nothing in this class derives one from the other.
     */
    private float alltotalRechargeNum;
    private float alltotalIndirectRechargeNum;
    private float alltotalSocializeNum;
    private float alltotalIndirectSocialNum;
    private int totalTeamNum;
    /**
     * This field and the two amounts after it are Strings, unlike the float totals, so they pass
     * through unchanged with no numeric rounding.
     */
    private String dividedAmountNum;
    private String teamRechargeTotalAmount; // 团队充值交友总额（钻石）
    private String theTotalAmountRechargedByTheTeamToday; // 团队今日充值交友总额（钻石）


    /**
     * Leaves every String null and every number zero. writeString accepts null, and readString
     * returns null for it on the other side.
     */
    public MyGroupInfoModel() {
    }

    /**
     * Reads three strings, two ints, eight floats, an int, then three strings, the exact order
     * writeToParcel uses. Reordering either side shifts every later value: swapping two adjacent
     * floats silently exchanges them, and reading an int where a float was written returns its raw
     * bits.
     */
    protected MyGroupInfoModel(Parcel in) {
        avatar = in.readString();
        nickname = in.readString();
        userId = in.readString();
        dbnLevel = in.readInt();
        totalDirectNum = in.readInt();
        totalRechargeNum = in.readFloat();
        totalIndirectRechargeNum = in.readFloat();
        totalSocializeNum = in.readFloat();
        totalIndirectSocialNum = in.readFloat();
        alltotalRechargeNum = in.readFloat();
        alltotalIndirectRechargeNum = in.readFloat();
        alltotalSocializeNum = in.readFloat();
        alltotalIndirectSocialNum = in.readFloat();
        totalTeamNum = in.readInt();
        dividedAmountNum = in.readString();
        teamRechargeTotalAmount = in.readString();
        theTotalAmountRechargedByTheTeamToday = in.readString();
    }

    public float getAlltotalRechargeNum() {
        return alltotalRechargeNum;
    }

    public void setAlltotalRechargeNum(float alltotalRechargeNum) {
        this.alltotalRechargeNum = alltotalRechargeNum;
    }

    public float getAlltotalIndirectRechargeNum() {
        return alltotalIndirectRechargeNum;
    }

    public void setAlltotalIndirectRechargeNum(float alltotalIndirectRechargeNum) {
        this.alltotalIndirectRechargeNum = alltotalIndirectRechargeNum;
    }

    public float getAlltotalSocializeNum() {
        return alltotalSocializeNum;
    }

    public void setAlltotalSocializeNum(float alltotalSocializeNum) {
        this.alltotalSocializeNum = alltotalSocializeNum;
    }

    public float getAlltotalIndirectSocialNum() {
        return alltotalIndirectSocialNum;
    }

    public void setAlltotalIndirectSocialNum(float alltotalIndirectSocialNum) {
        this.alltotalIndirectSocialNum = alltotalIndirectSocialNum;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getDbnLevel() {
        return dbnLevel;
    }

    public void setDbnLevel(int dbnLevel) {
        this.dbnLevel = dbnLevel;
    }

    public int getTotalDirectNum() {
        return totalDirectNum;
    }

    public float getTotalIndirectRechargeNum() {
        return totalIndirectRechargeNum;
    }

    public void setTotalIndirectRechargeNum(float totalIndirectRechargeNum) {
        this.totalIndirectRechargeNum = totalIndirectRechargeNum;
    }

    public float getTotalIndirectSocialNum() {
        return totalIndirectSocialNum;
    }

    public void setTotalIndirectSocialNum(float totalIndirectSocialNum) {
        this.totalIndirectSocialNum = totalIndirectSocialNum;
    }

    public void setTotalDirectNum(int totalDirectNum) {
        this.totalDirectNum = totalDirectNum;
    }

    public float getTotalRechargeNum() {
        return totalRechargeNum;
    }

    public void setTotalRechargeNum(float totalRechargeNum) {
        this.totalRechargeNum = totalRechargeNum;
    }

    public float getTotalSocializeNum() {
        return totalSocializeNum;
    }

    public void setTotalSocializeNum(float totalSocializeNum) {
        this.totalSocializeNum = totalSocializeNum;
    }
    public int getTotalTeamNum() {
        return totalTeamNum;
    }

    public void setTotalTeamNum(int totalTeamNum) {
        this.totalTeamNum = totalTeamNum;
    }

    public String getDividedAmountNum() {
        return dividedAmountNum;
    }

    public void setDividedAmountNum(String dividedAmountNum) {
        this.dividedAmountNum = dividedAmountNum;
    }
    public String getTeamRechargeTotalAmount() {
        return teamRechargeTotalAmount;
    }

    // Does not store the value
    public void setTeamRechargeTotalAmount(String teamRechargeTotalAmount) {
    }

    public String getTheTotalAmountRechargedByTheTeamToday() {
        return theTotalAmountRechargedByTheTeamToday;
    }

    public void setTheTotalAmountRechargedByTheTeamToday(String theTotalAmountRechargedByTheTeamToday) {
        this.theTotalAmountRechargedByTheTeamToday = theTotalAmountRechargedByTheTeamToday;
    }

    // Does not store the value
    public void settheTotalAmountRechargedByTheTeamToday(String theTotalAmountRechargedByTheTeamToday) {
    }
    
    /**
     * The Parcel constructor depends on this write order. A new field must go in at the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(userId);
        dest.writeInt(dbnLevel);
        dest.writeInt(totalDirectNum);
        dest.writeFloat(totalRechargeNum);
        dest.writeFloat(totalIndirectRechargeNum);
        dest.writeFloat(totalSocializeNum);
        dest.writeFloat(totalIndirectSocialNum);
        dest.writeFloat(alltotalRechargeNum);
        dest.writeFloat(alltotalIndirectRechargeNum);
        dest.writeFloat(alltotalSocializeNum);
        dest.writeFloat(alltotalIndirectSocialNum);
        dest.writeInt(totalTeamNum);
        dest.writeString(dividedAmountNum);
        dest.writeString(teamRechargeTotalAmount);
        dest.writeString(theTotalAmountRechargedByTheTeamToday);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. newArray returns a typed array of
     * the requested length with every slot null.
     */
    public static final Creator<MyGroupInfoModel> CREATOR = new Creator<MyGroupInfoModel>() {
        @Override
        public MyGroupInfoModel createFromParcel(Parcel parcel) {
            return new MyGroupInfoModel(parcel);
        }

        @Override
        public MyGroupInfoModel[] newArray(int i) {
            return new MyGroupInfoModel[i];
        }
    };
}

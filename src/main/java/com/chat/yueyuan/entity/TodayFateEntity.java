/*
 * Holds four response lists, three of AccostLanguageInfo and one of OtherUserInfo, each bound to a
 * key by @SerializedName and left null when its key is missing. Getters return the stored lists
 * themselves.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodayFateEntity {

    /**
     * The fields are package-private, so code in this package can read or replace them without
     * going through the accessors.
     */
    @SerializedName("accostTextList")
    List<AccostLanguageInfo> accostTextList;

    public List<AccostLanguageInfo> getAccostTextList() {
        return accostTextList;
    }

    public void setAccostTextList(List<AccostLanguageInfo> accostTextList) {
        this.accostTextList = accostTextList;
    }

    public List<AccostLanguageInfo> getAccostVoiceList() {
        return accostVoiceList;
    }

    public void setAccostVoiceList(List<AccostLanguageInfo> accostVoiceList) {
        this.accostVoiceList = accostVoiceList;
    }

    public List<OtherUserInfo> getTodayUserList() {
        return todayUserList;
    }

    public void setTodayUserList(List<OtherUserInfo> todayUserList) {
        this.todayUserList = todayUserList;
    }

    /**
     * This field shares its name with its element type, but Gson fills it from the key
     * accostWomanList, and renaming the field does not change that key.
     */
    @SerializedName("accostWomanList")
    List<AccostLanguageInfo> AccostLanguageInfo;

    @SerializedName("accostVoiceList")
    List<AccostLanguageInfo> accostVoiceList;

    @SerializedName("todayUserList")
    List<OtherUserInfo> todayUserList;

    /**
     * This accessor pair serves the accostWomanList data and returns the stored list itself.
     */
    public List<AccostLanguageInfo> getAccostLanguageInfo() {
        return AccostLanguageInfo;
    }

    public void setAccostLanguageInfo(List<AccostLanguageInfo> AccostLanguageInfo) {
        this.AccostLanguageInfo = AccostLanguageInfo;
    }
}

/*
 * Gathers several LabelInfo lists, two single LabelInfo values and an EditUserInfo from one JSON
 * response, each field bound to the key in its @SerializedName. Any key missing from the response
 * leaves its field null, so callers must check before iterating or reading. The accessors return
 * the stored references as they are.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PickerViewBean {
    /**
     * Six fields from here down are typed as List of LabelInfo. Each stays null, not empty, when
     * its key is absent.
     */
    @SerializedName("ynList")
    private List<LabelInfo> ynList;
    @SerializedName("educationList")
    private List<LabelInfo> educationList;
    @SerializedName("careerList")
    private List<LabelInfo> careerList;
    @SerializedName("yearIncomeList")
    private List<LabelInfo> yearIncomeList;
    @SerializedName("emotionStatusList")
    private List<LabelInfo> emotionStatusList;
    @SerializedName("liveStatusList") //居住
    private List<LabelInfo> liveStatusList;
    /**
     * Typed as one LabelInfo, so Gson expects a JSON object under impressionList; a JSON array
     * there fails to parse.
     */
    @SerializedName("impressionList")
    private LabelInfo impressionList;
    /**
     * Also a single LabelInfo, so the loveFriendList key must hold an object.
     */
    @SerializedName("loveFriendList")
    private LabelInfo loveFriendList;
    /**
     * Read into EditUserInfo. It can be replaced afterwards through setUserInfo.
     */
    @SerializedName("userInfo")
    private EditUserInfo userInfo;

    public void setUserInfo(EditUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<LabelInfo> getYnList() {
        return ynList;
    }

    public void setYnList(List<LabelInfo> ynList) {
        this.ynList = ynList;
    }

    public List<LabelInfo> getEducationList() {
        return educationList;
    }

    public void setEducationList(List<LabelInfo> educationList) {
        this.educationList = educationList;
    }

    public List<LabelInfo> getCareerList() {
        return careerList;
    }

    public void setCareerList(List<LabelInfo> careerList) {
        this.careerList = careerList;
    }

    public List<LabelInfo> getYearIncomeList() {
        return yearIncomeList;
    }

    public void setYearIncomeList(List<LabelInfo> yearIncomeList) {
        this.yearIncomeList = yearIncomeList;
    }

    public List<LabelInfo> getEmotionStatusList() {
        return emotionStatusList;
    }

    public void setEmotionStatusList(List<LabelInfo> emotionStatusList) {
        this.emotionStatusList = emotionStatusList;
    }

    public List<LabelInfo> getLiveStatusList() {
        return liveStatusList;
    }

    public void setLiveStatusList(List<LabelInfo> liveStatusList) {
        this.liveStatusList = liveStatusList;
    }

    public LabelInfo getImpressionList() {
        return impressionList;
    }

    public void setImpressionList(LabelInfo impressionList) {
        this.impressionList = impressionList;
    }

    public LabelInfo getLoveFriendList() {
        return loveFriendList;
    }

    public void setLoveFriendList(LabelInfo loveFriendList) {
        this.loveFriendList = loveFriendList;
    }

    public EditUserInfo getUserInfo() {
        return userInfo;
    }
}

/*
 * Holds the privacy and do-not-disturb switches as Gson-mapped values. The five switches are boxed
 * Integers, while manAccostId stays a String.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

public class GeneralSettingInfo {

    /**
     * Boxed Integers stay null when a key is missing from the JSON, so unboxing, as in
     * getHideLocation() == 1, throws NullPointerException unless null is checked first.
     */
    @SerializedName("hideLocation")
    private Integer hideLocation;//0.位置显示 1.位置隐藏
    @SerializedName("hideCity")
    private Integer hideCity;//0.特定同城显示  1.特定同城隐藏
    @SerializedName("hideOnline")
    private Integer hideOnline;
    @SerializedName("videoDisturb")
    private Integer videoDisturb;//0. 不免打扰  1. 免打扰
    @SerializedName("voiceDisturb")
    private Integer voiceDisturb;  //0. 不免打扰  1. 免打扰
    /**
     * Only manAccostId is carried here. Unlike EditUserInfo there is no womanAccostId field, and
     * this one stays text.
     */
    @SerializedName("manAccostId")
    private String manAccostId;  //0.未回复过任何人 1.回复过任何人


    public Integer getHideLocation() {
        return hideLocation;
    }

    public void setHideLocation(Integer hideLocation) {
        this.hideLocation = hideLocation;
    }

    public Integer getHideCity() {
        return hideCity;
    }

    public void setHideCity(Integer hideCity) {
        this.hideCity = hideCity;
    }

    public Integer getHideOnline() {
        return hideOnline;
    }

    public void setHideOnline(Integer hideOnline) {
        this.hideOnline = hideOnline;
    }

    public Integer getVideoDisturb() {
        return videoDisturb;
    }

    public void setVideoDisturb(Integer videoDisturb) {
        this.videoDisturb = videoDisturb;
    }

    public Integer getVoiceDisturb() {
        return voiceDisturb;
    }

    public void setVoiceDisturb(Integer voiceDisturb) {
        this.voiceDisturb = voiceDisturb;
    }

    public String getManAccostId() {
        return manAccostId;
    }

    public void setManAccostId(String manAccostId) {
        this.manAccostId = manAccostId;
    }
}

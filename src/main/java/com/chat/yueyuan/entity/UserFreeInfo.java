/*
 * Carries the text, voice and video fee values that Gson reads from the annotated keys. Each stays
 * a string exactly as sent, so callers must convert it before any arithmetic or comparison.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

public class UserFreeInfo {

    @SerializedName("textFee")
    private String textFee;
    @SerializedName("videoFee")
    private String videoFee;
    @SerializedName("voiceFee")
    private String voiceFee;

    public String getTextFee() {
        return textFee;
    }

    public void setTextFee(String textFee) {
        this.textFee = textFee;
    }

    public String getVoiceFee() {
        return voiceFee;
    }

    public void setVoiceFee(String voiceFee) {
        this.voiceFee = voiceFee;
    }

    public String getVideoFee() {
        return videoFee;
    }

    public void setVideoFee(String videoFee) {
        this.videoFee = videoFee;
    }
}

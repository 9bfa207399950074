/*
 * Holds a user's balance figures as read from JSON through Gson: gold, integral, and free text,
 * voice and video counts, each mapped by @SerializedName. They are kept as boxed Double, so a
 * missing key stays null rather than 0. The full constructor fills every field in argument order,
 * and the empty one leaves every field null for Gson to fill.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 余额信息实体
 */

public class BalanceInfo {

    @SerializedName("goldNum")
    private Double goldNum;
    @SerializedName("integralNum")
    private Double integralNum;
    @SerializedName("freeTextNum")
    private Double freeTextNum;
    @SerializedName("freeVoiceNum")
    private Double freeVoiceNum;
    @SerializedName("freeVideoNum")
    private Double freeVideoNum;
    /**
     * Has no annotation, so it matches the JSON key "userId" through Gson's default field-name
     * mapping.
     */
    private String userId;

    /**
     * Arguments follow field order; swapping two of the Double arguments still compiles because
     * they share a type.
     */
    public BalanceInfo(Double goldNum, Double integralNum, Double freeTextNum, Double freeVoiceNum,
                       Double freeVideoNum, String userId) {
        this.goldNum = goldNum;
        this.integralNum = integralNum;
        this.freeTextNum = freeTextNum;
        this.freeVoiceNum = freeVoiceNum;
        this.freeVideoNum = freeVideoNum;
        this.userId = userId;
    }

    public BalanceInfo() {
    }

    public Double getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(Double goldNum) {
        this.goldNum = goldNum;
    }

    public Double getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(Double integralNum) {
        this.integralNum = integralNum;
    }

    public Double getFreeTextNum() {
        return freeTextNum;
    }

    public void setFreeTextNum(Double freeTextNum) {
        this.freeTextNum = freeTextNum;
    }

    public Double getFreeVoiceNum() {
        return freeVoiceNum;
    }

    public void setFreeVoiceNum(Double freeVoiceNum) {
        this.freeVoiceNum = freeVoiceNum;
    }

    public Double getFreeVideoNum() {
        return freeVideoNum;
    }

    public void setFreeVideoNum(Double freeVideoNum) {
        this.freeVideoNum = freeVideoNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints null for any unset value and quotes only userId, e.g. BalanceInfo{goldNum=12.5,
        // integralNum=null, ..., userId='u1'}.
        return "BalanceInfo{" +
                "goldNum=" + goldNum +
                ", integralNum=" + integralNum +
                ", freeTextNum=" + freeTextNum +
                ", freeVoiceNum=" + freeVoiceNum +
                ", freeVideoNum=" + freeVideoNum +
                ", userId='" + userId + '\'' +
                '}';
    }
}

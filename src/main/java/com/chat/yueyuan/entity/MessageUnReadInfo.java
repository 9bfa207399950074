/*
 * Carries four unread counters mapped by Gson: likes, visitors, reports and system messages.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

public class MessageUnReadInfo {
    /**
     * Counts are boxed Integers, so a key missing from the JSON leaves null rather than 0. Adding
     * them or unboxing into int throws NullPointerException unless null is checked first.
     */
    @SerializedName("likeNum")
    private Integer likeNum;
    @SerializedName("visitorNum")
    private Integer visitorNum;
    @SerializedName("reportNum")
    private Integer reportNum;
    @SerializedName("sysMessageNum")
    private Integer sysMessageNum;

    public Integer getSysMessageNum() {
        return sysMessageNum;
    }

    public void setSysMessageNum(Integer sysMessageNum) {
        this.sysMessageNum = sysMessageNum;
    }

    public Integer getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(Integer likeNum) {
        this.likeNum = likeNum;
    }

    public Integer getVisitorNum() {
        return visitorNum;
    }

    public void setVisitorNum(Integer visitorNum) {
        this.visitorNum = visitorNum;
    }

    public Integer getReportNum() {
        return reportNum;
    }

    public void setReportNum(Integer reportNum) {
        this.reportNum = reportNum;
    }
}

/*
 * One credit score change record: id, amount, description, time and the balance left afterwards.
 */
package com.chat.yueyuan.entity;

//我的信用积分明细
public class MyCreditsDetailModel {

    /**
     * No serialization annotations, so any mapper must match these field names.
     */
    private String id;
    /**
     * changeIntegral is an int, defaulting to 0 if unset, while lastIntegral stays a String, so
     * arithmetic between them needs the balance parsed.
     */
    private int changeIntegral;  //变更积分
    private String changeDetail;  //变更描述
    private String createTime;  //创建时间
    private String lastIntegral;  //剩余积分

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getChangeDetail() {
        return changeDetail;
    }

    public void setChangeDetail(String changeDetail) {
        this.changeDetail = changeDetail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChangeIntegral() {
        return changeIntegral;
    }

    public void setChangeIntegral(int changeIntegral) {
        this.changeIntegral = changeIntegral;
    }

    public String getLastIntegral() {
        return lastIntegral;
    }

    public void setLastIntegral(String lastIntegral) {
        this.lastIntegral = lastIntegral;
    }
}

/*
 * One balance-change record: time, change, description and remaining balance, plus withdrawal
 * amount and commission. Every value is a String mapped by Gson.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

public class MasonryInfo {
    @SerializedName("createTime")
    private String createTime; //创建时间
    /**
     * Amounts are Strings, so no arithmetic is done here. A caller summing changeDiamond or
     * checking lastDiamond must parse them, allowing for null or decimal text.
     */
    @SerializedName("changeDiamond")
    private String changeDiamond; //变动红包
    @SerializedName("changeDetail")
    private String changeDetail; //变动详情
    @SerializedName("lastDiamond")
    private String lastDiamond; //剩余红包
    /**
     * withdrawalAmount and commission are separate fields. Nothing here checks them against
     * changeDiamond, so any link between them is set by the server.
     */
    @SerializedName("withdrawalAmount")
    private String withdrawalAmount; //提现金额
    @SerializedName("commission")
    private String commission; //手续费


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getChangeDiamond() {
        return changeDiamond;
    }

    public void setChangeDiamond(String changeDiamond) {
        this.changeDiamond = changeDiamond;
    }

    public String getChangeDetail() {
        return changeDetail;
    }

    public void setChangeDetail(String changeDetail) {
        this.changeDetail = changeDetail;
    }

    public String getLastDiamond() {
        return lastDiamond;
    }

    public void setLastDiamond(String lastDiamond) {
        this.lastDiamond = lastDiamond;
    }

    public String getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public void setWithdrawalAmount(String withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}

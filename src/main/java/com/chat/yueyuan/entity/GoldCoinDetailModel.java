/*
 * Carries one gold coin ledger entry: when it happened, its direction, the amount, a description
 * and the balance after it.
 */
package com.chat.yueyuan.entity;

//金币明细
public class GoldCoinDetailModel {

    /**
     * No serialization annotations here, so whatever maps this class must use the field names as
     * keys.
     */
    private String createTime;
    /**
     * changeType is a primitive int, so an entry missing it reads 0, which is neither income nor
     * expense.
     */
    private int changeType; //变更类型(1 收入 2 支出)
    private String changeGold;  //变更金币
    private String changeDetail;  //变更详情
    private String lastGold;  //剩余金币

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getChangeGold() {
        return changeGold;
    }

    public void setChangeGold(String changeGold) {
        this.changeGold = changeGold;
    }

    public String getChangeDetail() {
        return changeDetail;
    }

    public void setChangeDetail(String changeDetail) {
        this.changeDetail = changeDetail;
    }

    public String getLastGold() {
        return lastGold;
    }

    public void setLastGold(String lastGold) {
        this.lastGold = lastGold;
    }
}

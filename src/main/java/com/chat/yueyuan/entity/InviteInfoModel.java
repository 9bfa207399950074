/*
 * Holds a user's invitation and promotion state: the code and invite count, several String flags,
 * earned and maximum ratios, the current level and the selectable promotion rules. Only
 * getInvitationCode alters what it returns; every other accessor passes its field through.
 */
package com.chat.yueyuan.entity;

import java.util.List;

public class InviteInfoModel {
    private String invitationCode;//邀请码
    private String inviteNow; //现邀请人数
    private String isBindingFriend; //是否绑定好友
    private String isChangeCode; //是否需要改邀请码
    private String isMyBinding; //是否我绑定好友
    private String isName; //是否实名
    /**
     * The primitive floats and nowLevel default to 0 when their keys are absent, so a zero can
     * mean either an earned 0 or no data.
     */
    private float totalRechargeNum; //获得充值比列(钻石数量)
    private float totalSocializeNum; //获得社交交友比列
    /**
     * promotionRules is null when the key is absent, so callers iterating it need a null check.
     */
    private List<InviteInfoRulesModel> promotionRules; //可以选择的等级
    private int nowLevel;//现等级
    private String levelUpMsg;  //升级提示
    /**
     * The maximum ratios are Strings while the earned ratios above are floats, so comparing earned
     * against maximum needs parsing first.
     */
    private String maxSocializeBili; //最大社交分成比列
    private String maxRechargeBili; //最大充值比列

    /**
     * Returns "--" only when the code is null. An empty string passes through, so a blank code
     * displays as nothing.
     */
    public String getInvitationCode() {
        return invitationCode == null ? "--" : invitationCode;
    }

    /**
     * Stores the value unchecked; setting null makes the getter fall back to "--" again.
     */
    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInviteNow() {
        return inviteNow;
    }

    public void setInviteNow(String inviteNow) {
        this.inviteNow = inviteNow;
    }

    public String getIsBindingFriend() {
        return isBindingFriend;
    }

    public void setIsBindingFriend(String isBindingFriend) {
        this.isBindingFriend = isBindingFriend;
    }

    public String getIsChangeCode() {
        return isChangeCode;
    }

    public void setIsChangeCode(String isChangeCode) {
        this.isChangeCode = isChangeCode;
    }

    public String getIsMyBinding() {
        return isMyBinding;
    }

    public void setIsMyBinding(String isMyBinding) {
        this.isMyBinding = isMyBinding;
    }

    public String getIsName() {
        return isName;
    }

    public void setIsName(String isName) {
        this.isName = isName;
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

    public List<InviteInfoRulesModel> getPromotionRules() {
        return promotionRules;
    }

    public void setPromotionRules(List<InviteInfoRulesModel> promotionRules) {
        this.promotionRules = promotionRules;
    }

    public int getNowLevel() {
        return nowLevel;
    }

    public void setNowLevel(int nowLevel) {
        this.nowLevel = nowLevel;
    }

    public String getLevelUpMsg() {
        return levelUpMsg;
    }

    public void setLevelUpMsg(String levelUpMsg) {
        this.levelUpMsg = levelUpMsg;
    }

    public String getMaxSocializeBili() {
        return maxSocializeBili;
    }

    public void setMaxSocializeBili(String maxSocializeBili) {
        this.maxSocializeBili = maxSocializeBili;
    }

    public String getMaxRechargeBili() {
        return maxRechargeBili;
    }

    public void setMaxRechargeBili(String maxRechargeBili) {
        this.maxRechargeBili = maxRechargeBili;
    }
}

/*
 * Gson target for a rewards response holding a diamond balance, today's rewards, aliPay and wxPay
 * name and account pairs, a withdrawal prompt, bank cards and withdrawal settings. Amounts arrive
 * as Strings, so callers parse them before any arithmetic. Absent keys leave fields null, and the
 * accessors return values without checks.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardsEntity {

    @SerializedName("diamondBalance")
    private String diamondBalance;
    @SerializedName("aliPayName")
    private String aliPayName;
    @SerializedName("aliPayAccount")
    private String aliPayAccount;
    @SerializedName("wxPayName")
    private String wxPayName;
    @SerializedName("wxPayAccount")
    private String wxPayAccount;
    @SerializedName("todayRewards")
    private String todayRewards;
    @SerializedName("withdrawalPrompt")
    private String withdrawalPrompt;
    /**
     * Stays null, not empty, when bankCardList is absent from the response.
     */
    @SerializedName("bankCardList")
    private List<BankCardInfo> bankCardList;
    /**
     * The JSON key withdrawalSettingList differs from the field name. The field can be renamed
     * freely, but the annotation string must match the response key.
     */
    @SerializedName("withdrawalSettingList")
    private List<WithdrawalInfo> withdrawalSettings;

    public List<BankCardInfo> getBankCardList() {
        return bankCardList;
    }

    public void setBankCardList(List<BankCardInfo> bankCardList) {
        this.bankCardList = bankCardList;
    }

    public String getDiamondBalance() {
        return diamondBalance;
    }

    public void setDiamondBalance(String diamondBalance) {
        this.diamondBalance = diamondBalance;
    }

    public String getTodayRewards() {
        return todayRewards;
    }

    public void setTodayRewards(String todayRewards) {
        this.todayRewards = todayRewards;
    }

    public String getAliPayName() {
        return aliPayName;
    }

    public void setAliPayName(String aliPayName) {
        this.aliPayName = aliPayName;
    }

    public String getAliPayAccount() {
        return aliPayAccount;
    }

    public void setAliPayAccount(String aliPayAccount) {
        this.aliPayAccount = aliPayAccount;
    }

    public String getWxPayName() {
        return wxPayName;
    }

    public void setWxPayName(String wxPayName) {
        this.wxPayName = wxPayName;
    }

    public String getWxPayAccount() {
        return wxPayAccount;
    }

    public void setWxPayAccount(String wxPayAccount) {
        this.wxPayAccount = wxPayAccount;
    }

    public List<WithdrawalInfo> getWithdrawalSettings() {
        return withdrawalSettings;
    }

    public void setWithdrawalSettings(List<WithdrawalInfo> withdrawalSettings) {
        this.withdrawalSettings = withdrawalSettings;
    }

    public String getWithdrawalPrompt() {
        return withdrawalPrompt;
    }

    public void setWithdrawalPrompt(String withdrawalPrompt) {
        this.withdrawalPrompt = withdrawalPrompt;
    }
}

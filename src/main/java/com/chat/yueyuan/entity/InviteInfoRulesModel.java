/*
 * Read-only rule row: an int id that defaults to 0, plus certNumber and profitRatio kept as
 * Strings.
 */
package com.chat.yueyuan.entity;

public class InviteInfoRulesModel {

    private int id;
    private String certNumber;
    private String profitRatio;

    public int getId() {
        return id;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public String getProfitRatio() {
        return profitRatio;
    }
}

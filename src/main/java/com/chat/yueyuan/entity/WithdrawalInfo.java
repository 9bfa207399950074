/*
 * Read-only withdrawal option: id, amount and exchangeDiamond strings, plus a public selected flag
 * that starts false.
 */
package com.chat.yueyuan.entity;

public class WithdrawalInfo {

    public boolean selected;
    private String id;
    private String amount;
    private String exchangeDiamond;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getExchangeDiamond() {
        return exchangeDiamond;
    }
}

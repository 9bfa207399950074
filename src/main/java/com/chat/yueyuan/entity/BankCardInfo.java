/*
 * Read-only bank card record with id, bank name, card number and holder name, all Strings and none
 * with a setter.
 */
package com.chat.yueyuan.entity;

public class BankCardInfo {

    private String id;
    private String bankName;
    private String bankNumber;
    private String userName;

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getUserName() {
        return userName;
    }
}

/*
 * Read-only purchase row: name, pay time and price, all Strings, so the price is not numeric here.
 */
package com.chat.yueyuan.entity;

public class VipDetailModel {

    private String vipName;
    private String payTime;
    private String price;

    public String getVipName() {
        return vipName;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPrice() {
        return price;
    }
}

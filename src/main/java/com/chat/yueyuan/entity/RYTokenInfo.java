/*
 * Read-only token and pay URL strings, neither assigned in this class.
 */
package com.chat.yueyuan.entity;

public class RYTokenInfo {

    private String token;
    private String payUrl;

    public String getToken() {
        return token;
    }

    public String getPayUrl() {
        return payUrl;
    }
}

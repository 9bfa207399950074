/*
 * Read-only payment parameters: app id, partner id, prepay id, nonce, timestamp, signature and a
 * payUrl. All are Strings, the timestamp included, and nothing here alters or reformats them.
 */
package com.chat.yueyuan.entity;

public class WeiChatPayInfo {

    private String appid;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timestamp;
    private String sign;
    private String payUrl;

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPayUrl() {
        return payUrl;
    }
}

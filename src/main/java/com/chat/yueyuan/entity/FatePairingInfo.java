/*
 * Read-only type and user id; toString quotes both, e.g. FatePairingInfo{type='1', userId='42'},
 * and prints a missing value as 'null'.
 */
package com.chat.yueyuan.entity;

public class FatePairingInfo {

    private String type;
    private String userId;

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "FatePairingInfo{type='" + type + "', userId='" + userId + "'}";
    }
}

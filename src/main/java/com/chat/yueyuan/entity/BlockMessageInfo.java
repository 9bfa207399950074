/*
 * Read-only type and message strings, neither assigned in this class.
 */
package com.chat.yueyuan.entity;

public class BlockMessageInfo {

    private String type;
    private String message;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}

/*
 * Wraps one message string; the field is package-private, not private.
 */
package com.chat.yueyuan.entity;

public class MsgExtraInfo {
    String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

package com.chat.yueyuan.entity;

/**
 * The reply envelope read by Gson: code (200 = success) and the message the app shows.
 */
public class BaseBean {

    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

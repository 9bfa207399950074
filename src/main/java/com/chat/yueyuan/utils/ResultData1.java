package com.chat.yueyuan.utils;

/**
 * A reply read by plain Gson when only its code and message matter.
 */
public class ResultData1 {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

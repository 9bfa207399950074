/*
 * Upload reply: an int code, a message and a list of result strings, which may be null.
 */
package com.chat.yueyuan.entity;

import java.util.List;

public class UploadFileInfo {

    private int code;
    private String message;
    private List<String> result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getResult() {
        return result;
    }
}

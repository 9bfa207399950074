/*
 * Read-only int code, defaulting to 0, and a result list of strings that may be null.
 */
package com.chat.yueyuan.entity;

import java.util.List;

public class ViolationEntity {

    private int code;
    private List<String> result;

    public int getCode() {
        return code;
    }

    public List<String> getResult() {
        return result;
    }
}

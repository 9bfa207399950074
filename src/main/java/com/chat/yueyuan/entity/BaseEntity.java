/*
 * Read-only record of two String status flags, isName and isReal, plus a message; none has a
 * setter.
 */
package com.chat.yueyuan.entity;

public class BaseEntity {

    private String isName;
    private String isReal;
    private String message;

    public String getIsName() {
        return isName;
    }

    public String getIsReal() {
        return isReal;
    }

    public String getMessage() {
        return message;
    }
}

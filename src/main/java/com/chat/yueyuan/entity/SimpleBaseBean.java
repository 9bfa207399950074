/*
 * Holds one result string; nothing in this class assigns it.
 */
package com.chat.yueyuan.entity;

public class SimpleBaseBean {

    private String result;

    public String getResult() {
        return result;
    }
}

/*
 * Mutable filter made of a key and an age range. startAge and endAge are Strings, so nothing here
 * checks that they are numeric or that start is at most end.
 */
package com.chat.yueyuan.entity;

public class FilterBean {

    private String key;
    private String startAge;
    private String endAge;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStartAge() {
        return startAge;
    }

    public void setStartAge(String startAge) {
        this.startAge = startAge;
    }

    public String getEndAge() {
        return endAge;
    }

    public void setEndAge(String endAge) {
        this.endAge = endAge;
    }
}

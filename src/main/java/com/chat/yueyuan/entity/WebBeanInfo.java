/*
 * Holds one url string; nothing in this class assigns it.
 */
package com.chat.yueyuan.entity;

public class WebBeanInfo {

    private String url;

    public String getUrl() {
        return url;
    }
}

/*
 * Read-only phrase entry: an id, the text in name, and isSystem as a String flag, none assigned
 * here.
 */
package com.chat.yueyuan.entity;

public class CommonPhrasesInfo {

    private String id;
    private String name;
    private String isSystem;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIsSystem() {
        return isSystem;
    }
}

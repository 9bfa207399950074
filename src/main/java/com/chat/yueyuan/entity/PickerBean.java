/*
 * Key/name pair for a picker. The int constructor stores the key as text, so new PickerBean(3,
 * "x").getKey() returns "3".
 */
package com.chat.yueyuan.entity;

public class PickerBean {

    private String key;
    private String name;

    public PickerBean(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public PickerBean(int key, String name) {
        this(String.valueOf(key), name);
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}

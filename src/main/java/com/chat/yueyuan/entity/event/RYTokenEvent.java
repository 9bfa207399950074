/*
 * Holds one tag string given at construction and read via getTag.
 */
package com.chat.yueyuan.entity.event;

public class RYTokenEvent  {
    String tag;

    public RYTokenEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}

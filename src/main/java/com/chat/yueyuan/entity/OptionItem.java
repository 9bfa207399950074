/*
 * Pairs an int resSrc with a titleName, set in the constructor and read through getters. The
 * fields are package-private, so code in the same package can also change them.
 */
package com.chat.yueyuan.entity;

public class OptionItem {
    int resSrc;
    String titleName;

    public OptionItem(int resSrc, String titleName) {
        this.resSrc = resSrc;
        this.titleName = titleName;
    }

    public int getResSrc() {
        return resSrc;
    }

    public String getTitleName() {
        return titleName;
    }
}

/*
 * Payment option whose code and text are read-only; the public selected flag and the icon can be
 * changed by callers.
 */
package com.chat.yueyuan.entity;

public class PayTypeModel {

    public boolean selected;
    private String code;
    private String text;
    /**
     * Stays 0 until setIcon assigns a value.
     */
    private int icon;

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}

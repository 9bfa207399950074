/*
 * Title and icon set once by the constructor; the int icon is boxed, so getIcon returns non-null.
 */
package com.chat.yueyuan.entity;

public class ChannelInfo {

    private String title;
    private Integer icon;

    public ChannelInfo(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Integer getIcon() {
        return icon;
    }
}

/*
 * Stores one VIP benefit entry. getIcon/setIcon and getTitle/setTitle read and write imageUrl and
 * rights, so field-based mappers see the field names while callers see icon and title.
 */
package com.chat.yueyuan.entity;

/**
 * @描述：vip权益
 */
public class VipGridModel {

    private String imageUrl;
    private String rights;
    private boolean show;

    public String getIcon() {
        return imageUrl;
    }

    public void setIcon(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return rights;
    }

    public void setTitle(String rights) {
        this.rights = rights;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}

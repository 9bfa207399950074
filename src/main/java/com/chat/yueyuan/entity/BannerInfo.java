/*
 * Banner entry whose constructor sets only imageUrl, so imageImages and linkUrl stay null for
 * banners built in code.
 */
package com.chat.yueyuan.entity;

public class BannerInfo {

    private String imageUrl;
    private String imageImages;
    private String linkUrl;

    public BannerInfo(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageImages() {
        return imageImages;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}

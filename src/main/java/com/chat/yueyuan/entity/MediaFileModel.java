/*
 * Holds the paths for one media item: the local capture path, a thumbnail URL and the full image
 * URL. It implements Serializable, so all three strings serialize with it.
 */
package com.chat.yueyuan.entity;

import java.io.Serializable;

/**
 * 媒体文件
 */

public class MediaFileModel implements Serializable {

    //拍摄返回的路径
    private String imgAddress;

    //缩略图
    private String tumhImgUrl;

    //照片
    private String imgUrl;

    public MediaFileModel() {
    }

    /**
     * Both parameters are Strings with the thumbnail first, so swapped arguments still compile.
     * imgAddress stays null.
     */
    public MediaFileModel(String tumhImgUrl, String imgUrl) {
        this.imgUrl = imgUrl;
        this.tumhImgUrl = tumhImgUrl;
    }

    public String getImgAddress() {
        return imgAddress;
    }

    public void setImgAddress(String imgAddress) {
        this.imgAddress = imgAddress;
    }

    public String getTumhImgUrl() {
        return tumhImgUrl;
    }

    public void setTumhImgUrl(String tumhImgUrl) {
        this.tumhImgUrl = tumhImgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

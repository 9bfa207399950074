/*
 * Holds two image URL strings, which Gson binds to the keys tumhImgUrl and imgUrl, plus an int
 * imgAddress, all with plain accessors.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

public class UploadImgInfo {

    private int imgAddress;


    @SerializedName("tumhImgUrl")
    private String tumhImgUrl;

    @SerializedName("imgUrl")
    private String imgUrl;

    public int getImgAddress() {
        return imgAddress;
    }

    public void setImgAddress(int imgAddress) {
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

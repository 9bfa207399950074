/*
 * Wraps the single videoMsg string that Gson reads from a JSON payload.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

public class VideoTipsInfo {

    @SerializedName("videoMsg")
    private String videoMsg;

    public String getVideoMsg() {
        return videoMsg;
    }

    public void setVideoMsg(String videoMsg) {
        this.videoMsg = videoMsg;
    }
}

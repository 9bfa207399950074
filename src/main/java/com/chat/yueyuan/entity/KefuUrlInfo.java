/*
 * Wraps the single kefuUrl value read from JSON under the key kefuUrl; it is null when that key is
 * missing.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

public class KefuUrlInfo {

    @SerializedName("kefuUrl")
    private String kefuUrl;

    public String getKefuUrl() {
        return kefuUrl;
    }

    public void setKefuUrl(String kefuUrl) {
        this.kefuUrl = kefuUrl;
    }
}

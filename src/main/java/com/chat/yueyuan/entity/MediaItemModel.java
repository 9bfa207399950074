/*
 * Local media item whose path and MIME type are fixed at construction. status, url and thumbUrl
 * are public fields that callers update; status starts at init.
 */
package com.chat.yueyuan.entity;

public class MediaItemModel {

    public MediaItemStatus status = MediaItemStatus.init;
    public String url;
    public String thumbUrl;
    private String path;
    private String mimeType;

    public MediaItemModel(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }
}

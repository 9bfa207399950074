/*
 * Read-only version record: an int version code, a download URL, update text and an int update
 * status, none of them assigned in this class.
 */
package com.chat.yueyuan.entity;

public class AppVersionInfo {

    private int versionCode;
    private String appUrl;
    private String updateContent;
    private int updateStatus;

    public int getVersionCode() {
        return versionCode;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }
}

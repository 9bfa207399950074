/*
 * Read-only bind record: creation time, audit status, bound user id, remark and file URL. All are
 * Strings with no setters, so each stays null unless filled reflectively.
 */
package com.chat.yueyuan.entity;

public class InviteBindRecordsInfoModel {

    private String createTime;
    private String auditStatus;
    private String bindUserId;
    private String remark;
    private String fileUrl;

    public String getCreateTime() {
        return createTime;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getBindUserId() {
        return bindUserId;
    }

    public String getRemark() {
        return remark;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}

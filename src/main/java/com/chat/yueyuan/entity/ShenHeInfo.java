/*
 * Read-only audit type and status, both Strings with no setters.
 */
package com.chat.yueyuan.entity;

public class ShenHeInfo {

    private String auditType;
    private String status;

    public String getAuditType() {
        return auditType;
    }

    public String getStatus() {
        return status;
    }
}

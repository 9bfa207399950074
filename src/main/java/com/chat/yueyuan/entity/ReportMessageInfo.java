/*
 * Read-only report record: year and day, reporting user id and name, report type, detail and file
 * URL. Every field is a String, so dates stay unparsed and the type is compared as text.
 */
package com.chat.yueyuan.entity;

public class ReportMessageInfo {

    private String year;
    private String day;
    private String userId;
    private String userName;
    private String reportType;
    private String reportDetail;
    private String fileUrl;

    public String getYear() {
        return year;
    }

    public String getDay() {
        return day;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getReportType() {
        return reportType;
    }

    public String getReportDetail() {
        return reportDetail;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}

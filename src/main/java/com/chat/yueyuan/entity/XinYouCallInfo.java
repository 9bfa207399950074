/*
 * Call record whose content, type, duration and id are fixed by the constructor. msg has no
 * constructor argument or setter, so instances built here always return null from getMsg.
 */
package com.chat.yueyuan.entity;

public class XinYouCallInfo {

    private String content;
    private String callType;
    private String duration;
    private String callId;
    private String msg;

    public XinYouCallInfo(String content, String callType, String duration, String callId) {
        this.content = content;
        this.callType = callType;
        this.duration = duration;
        this.callId = callId;
    }

    public String getContent() {
        return content;
    }

    public String getCallType() {
        return callType;
    }

    public String getDuration() {
        return duration;
    }

    public String getCallId() {
        return callId;
    }

    public String getMsg() {
        return msg;
    }
}

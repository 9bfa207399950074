package cn.rongcloud.calllib.api;

/** A record the user deleted on the server. */
public class RCDeletedRecords {
    private final String callId;

    public RCDeletedRecords(String callId) {
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }

    @Override
    public String toString() {
        return "RCDeletedRecords{callId='" + callId + "'}";
    }
}

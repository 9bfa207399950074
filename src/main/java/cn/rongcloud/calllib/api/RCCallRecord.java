package cn.rongcloud.calllib.api;

import java.util.ArrayList;

/** One page of call records from the server. */
public abstract class RCCallRecord {
    public abstract ArrayList<RCRecord> getRecordArrayList();

    public abstract ArrayList<RCDeletedRecords> getDeletedRecords();

    public abstract boolean isHasMore();

    public abstract long getSyncTime();

    public abstract String getLastReadCallId();
}

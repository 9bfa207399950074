/*
 * Abstract view of a page of completed call records, with a more-records flag and a sync time.
 */
package cn.rongcloud.callplus.api;

import java.util.ArrayList;

public abstract class RCCallPlusRecordInfo {
    public abstract ArrayList<RCCallPlusCallRecord> getCompletedCallRecords();

    public abstract boolean isHasMore();

    public abstract long getSyncTime();
}

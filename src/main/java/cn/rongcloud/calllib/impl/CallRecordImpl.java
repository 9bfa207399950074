/*
 * Holds one page of call records fetched from the server: the records, the deleted records,
 * whether more remain, the last read call ID and the time bounds. The constructor derives syncTime
 * from the order, and every field is set only there.
 */
package cn.rongcloud.calllib.impl;

import cn.rongcloud.calllib.api.RCCallRecord;
import cn.rongcloud.calllib.api.RCDeletedRecords;
import cn.rongcloud.calllib.api.RCRecord;

import java.util.ArrayList;

public class CallRecordImpl extends RCCallRecord {

    /**
     * 呼叫记录列表
     */
    private final ArrayList<RCRecord> recordArrayList;

    /**
     * 被删除的呼叫记录
     */
    private final ArrayList<RCDeletedRecords> deletedRecords;

    /**
     * 本次拉取是否还有记录未拉取，如果 true，表示还有记录没有拉取
     */
    private final boolean hasMore;

    /**
     * 同步通话信息的时间戳。
     * order 为 0 时取 maxTime，否则取 minTime。
     */
    private final long syncTime;

    /**
     * 最后一条已读呼叫记录ID
     */
    private final String mLastReadCallId;

    /**
     * Both time bounds are kept as given, so callers can still read the one that syncTime did not
     * pick.
     */
    private final long mMaxTime;
    private final long mMinTime;
    private final int mOrder;

    public CallRecordImpl(ArrayList<RCRecord> recordArrayList, ArrayList<RCDeletedRecords> deletedRecords, boolean hasMore, long maxTime, String lastReadCallId, long minTime, int order) {
        this.recordArrayList = recordArrayList;
        this.deletedRecords = deletedRecords;
        this.hasMore = hasMore;
        // With maxTime 2000, minTime 1000 and order 0, syncTime is 2000; any other order, such as
        // 1, gives 1000.
        syncTime = order == 0 ? maxTime : minTime;
        mLastReadCallId = lastReadCallId;
        mMaxTime = maxTime;
        mMinTime = minTime;
        mOrder = order;
    }

    @Override
    public ArrayList<RCRecord> getRecordArrayList() {
        return recordArrayList;
    }

    @Override
    public ArrayList<RCDeletedRecords> getDeletedRecords() {
        return deletedRecords;
    }

    @Override
    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public long getSyncTime() {
        return syncTime;
    }

    @Override
    public String getLastReadCallId() {
        return mLastReadCallId;
    }

    public long getMaxTime() {
        return mMaxTime;
    }

    public long getMinTime() {
        return mMinTime;
    }

    public int getOrder() {
        return mOrder;
    }

    @Override
    public String toString() {

        // Null entries print as "null" instead of throwing, while deleted records are reported
        // only as a count.
        StringBuilder recordListStringBuilder = new StringBuilder("recordArrayList {");
        if (recordArrayList != null) {
            for (RCRecord record : recordArrayList) {
                if (record == null) {
                    recordListStringBuilder.append("null , ");
                } else {
                    recordListStringBuilder.append(record.toString()).append(" , ");
                }
            }
        }
        recordListStringBuilder.append(" }");

        return "CallRecordImpl{" +
                "recordArrayList=" + recordListStringBuilder.toString() +
                ", deletedRecords=" + (deletedRecords == null ? 0 : deletedRecords.size()) +
                ", hasMore=" + hasMore +
                ", syncTime=" + syncTime +
                ", maxTime=" + mMaxTime +
                ", minTime=" + mMinTime +
                ", order=" + mOrder +
                ", mLastReadCallId='" + mLastReadCallId + '\'' +
                '}';
    }

}

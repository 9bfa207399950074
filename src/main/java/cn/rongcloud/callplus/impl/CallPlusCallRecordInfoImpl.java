/*
 * Adapts a page of call-history results from the lower layer to the call-plus record-info API,
 * wrapping each record in a CallPlusCallRecordImpl when asked. A null source is accepted
 * everywhere: it yields an empty list, no more pages, sync time 0 and an empty string.
 */
package cn.rongcloud.callplus.impl;

import cn.rongcloud.calllib.api.RCCallRecord;
import cn.rongcloud.calllib.api.RCRecord;
import cn.rongcloud.calllib.impl.CallRecordImpl;
import cn.rongcloud.callplus.api.RCCallPlusCallRecord;
import cn.rongcloud.callplus.api.RCCallPlusRecordInfo;

import java.util.ArrayList;

public final class CallPlusCallRecordInfoImpl extends RCCallPlusRecordInfo {

    private final RCCallRecord mCallRecord;

    public CallPlusCallRecordInfoImpl(RCCallRecord data) {
        this.mCallRecord = data;
    }

    @Override
    public ArrayList<RCCallPlusCallRecord> getCompletedCallRecords() {
        // Builds a fresh wrapper list on every call. Null or empty input returns an empty list,
        // never null, so callers can iterate without checks.
        ArrayList<RCRecord> recordArrayList = mCallRecord == null ? null : mCallRecord.getRecordArrayList();
        if (recordArrayList != null && !recordArrayList.isEmpty()) {
            ArrayList<RCCallPlusCallRecord> list = new ArrayList<>(recordArrayList.size());
            for (RCRecord record : recordArrayList) {
                list.add(new CallPlusCallRecordImpl(record));
            }
            return list;
        }
        return new ArrayList<>(0);
    }

    @Override
    public boolean isHasMore() {
        return mCallRecord != null && mCallRecord.isHasMore();
    }

    @Override
    public long getSyncTime() {
        return mCallRecord == null ? 0 : mCallRecord.getSyncTime();
    }

    @Override
    public String toString() {
        return mCallRecord == null ? "" : ((CallRecordImpl) mCallRecord).toString();
    }

}

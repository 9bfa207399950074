/*
 * Keeps an estimate of the server-minus-local clock offset and uses it to report the first-frame
 * time of a one-to-one call. setGlobalTimeDifference accepts an offset only from a sample with a
 * shorter round trip than any seen before, and persists it. reportFirstFrame builds a
 * ReportFirstFrameWork stamped with local time plus that offset and enqueues it on RetryClient
 * with a time-interval strategy. While that work is held, further reports are ignored until
 * releaseFirstFrame clears it.
 */
package cn.rongcloud.calllib.utils;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.retry.api.RetryClient;
import cn.rongcloud.calllib.retry.api.TimeIntervalStrategy;
import cn.rongcloud.calllib.retry.impl.TimeIntervalStrategyImpl;
import cn.rongcloud.calllib.retry.work.ReportFirstFrameWork;

/**
 * 用于上报单聊首帧时间，对呼叫流程没有任何影响
 */
public final class RCCallTimer {

    // 服务器和本地的时间差
    private long mGlobalTimeDifference = 0;
    // 校准时间使用
    private long mRoundTripTime = -1;
    // 上报首帧时间工作类
    private ReportFirstFrameWork mReportFirstFrameWork;
    // 上报首帧时间重试策略
    private TimeIntervalStrategy mReportFirstFrameStrategy;

    public long getGlobalTimeDifference() {
        return mGlobalTimeDifference;
    }

    /**
     * 设置服务器和本地的时间差
     * <p>
     * 每次设置 GlobalTimeDifference 取往返时间最小值
     *
     * @param time          服务器和本地的时间差
     * @param roundTripTime 往返时间
     */
    public void setGlobalTimeDifference(long time, long roundTripTime) {
        CallReportUtil.libStatus("CallProcessLog", "desc|currentRoundTripTime|roundTripTime|globalTimeDifference|timeDifference",
                "setGlobalTimeDifference", mRoundTripTime, roundTripTime, mGlobalTimeDifference, time);
        // -1 marks "no sample yet", so the first sample is always taken. For example, round trips
        // of 120 then 80 are both accepted, and a later 150 is ignored, keeping the offset
        // measured with 80.
        if (mRoundTripTime == -1 || roundTripTime < mRoundTripTime) {
            mRoundTripTime = roundTripTime;
            mGlobalTimeDifference = time;
            // The accepted pair is written to preferences; before SharedPreferencesUtils.init has
            // run, these writes are only logged.
            SharedPreferencesUtils.getInstance().put("roundTripTimeKey", mRoundTripTime);
            SharedPreferencesUtils.getInstance().put("globalTimeDifferenceKey", mGlobalTimeDifference);
        }
    }

    public long getRoundTripTime() {
        return mRoundTripTime;
    }

    /**
     * 进行首帧上报
     */
    public void reportFirstFrame(String callId, boolean isSingleCall, final IRCCallResultCallback callback) {
        long currentTime = System.currentTimeMillis();
        CallReportUtil.libTask("ReportFirstFrameWork", "callId|currentTime|globalTimeDifference|roundTripTime", callId,
                currentTime, getGlobalTimeDifference(), getRoundTripTime());
        // This check comes first, so a group call or a zero offset leaves no work behind and a
        // later one-to-one call can still report.
        if (mReportFirstFrameWork != null) {
            // 上报过一次就不上报了。
            CallReportUtil.libError("ReportFirstFrameWork", "desc", "no need to report");
            return;
        }
        if (!isSingleCall) {
            //只统计单聊首帧
            CallReportUtil.libError("ReportFirstFrameWork", "callId|desc", callId, "Group Call");
            return;
        }
        // An offset of exactly 0 is taken as "never calibrated", since the field starts at 0.
        if (getGlobalTimeDifference() == 0) {
            //GlobalTimeDifference 为 0 本地就不计算时间差了
            CallReportUtil.libError("ReportFirstFrameWork", "globalTimeDifference", 0);
            return;
        }
        // The stamp is local time shifted into server time. With currentTime 1000000 and an offset
        // of 250, the work carries 1000250.
        mReportFirstFrameWork = new ReportFirstFrameWork(callId, getGlobalTimeDifference() + currentTime, new IRCCallResultDataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                CallReportUtil.libRes("ReportFirstFrameWork", "", "");
                callback.onSuccess();
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                CallReportUtil.libError("ReportFirstFrameWork", "code", errorCode.getValue());
                callback.onFailed(errorCode);
            }
        });
        mReportFirstFrameStrategy = TimeIntervalStrategy.Builder.create(mReportFirstFrameWork)
                .setTag("ReportFirstFrameWork")
                .setTimeInterval(CallUtils.retryTimeInterval())
                .build();
        RetryClient.getInstance().enqueue(mReportFirstFrameStrategy);
    }

    public void releaseFirstFrame() {
        // Detaches the retry listener from the strategy, then nulls both references, which
        // re-enables reportFirstFrame for the next call.
        if (mReportFirstFrameStrategy != null) {
            ((TimeIntervalStrategyImpl) mReportFirstFrameStrategy).setRetryListener(null);
        }
        mReportFirstFrameWork = null;
        mReportFirstFrameStrategy = null;
    }


}

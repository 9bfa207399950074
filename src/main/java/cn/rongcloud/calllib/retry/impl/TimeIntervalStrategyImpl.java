/*
 * Holds the values Builder gathered and returns them unchanged through the abstract getters. Only
 * the listener can change after construction.
 */
package cn.rongcloud.calllib.retry.impl;

import cn.rongcloud.calllib.retry.api.RetryWork;
import cn.rongcloud.calllib.retry.api.TimeIntervalStrategy;
import cn.rongcloud.calllib.retry.api.callback.IRetryListener;

public class TimeIntervalStrategyImpl extends TimeIntervalStrategy {
    private final RetryWork mWork;
    private final String mTag;
    private final int[] mTimeInterval;
    /**
     * volatile because setRetryListener runs after construction and getRetryListener may be read
     * on another thread.
     */
    private volatile IRetryListener mRetryListener;

    public TimeIntervalStrategyImpl(RetryWork work, String tag, int[] timeInterval) {
        mWork = work;
        mTag = tag;
        // A null or empty list becomes {0}, so getTimeInterval never returns an empty array. A
        // non-empty array is stored as given and stays shared with the caller.
        mTimeInterval = timeInterval == null || timeInterval.length == 0 ? new int[] {0} : timeInterval;
    }

    @Override
    public RetryWork getWork() {
        return mWork;
    }

    @Override
    public String getTag() {
        return mTag;
    }

    @Override
    public int[] getTimeInterval() {
        return mTimeInterval;
    }

    @Override
    public IRetryListener getRetryListener() {
        return mRetryListener;
    }

    /** null detaches the listener: the strategy then ends without telling anyone. */
    public void setRetryListener(IRetryListener retryListener) {
        mRetryListener = retryListener;
    }
}

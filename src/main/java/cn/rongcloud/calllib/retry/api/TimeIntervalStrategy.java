/*
 * Describes one retry job: the work to run, a tag, a list of waits in seconds and an optional
 * listener. Builder collects these values with defaults. build passes the work, tag and waits to
 * TimeIntervalStrategyImpl's constructor and attaches the listener afterwards with a setter.
 */
package cn.rongcloud.calllib.retry.api;

import cn.rongcloud.calllib.retry.api.callback.IRetryListener;
import cn.rongcloud.calllib.retry.impl.TimeIntervalStrategyImpl;

/** A work with its retry plan: the wait before each attempt, in seconds. */
public abstract class TimeIntervalStrategy {

    public abstract RetryWork getWork();

    public abstract String getTag();

    public abstract int[] getTimeInterval();

    public abstract IRetryListener getRetryListener();

    public static class Builder {
        private final RetryWork work;
        private String tag = "";
        /**
         * The default is one zero wait. Since the class comment gives one wait per attempt, this
         * means a single attempt started at once.
         */
        private int[] timeInterval = {0};
        private IRetryListener retryListener;

        private Builder(RetryWork work) {
            this.work = work;
        }

        public static Builder create(RetryWork work) {
            return new Builder(work);
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setTimeInterval(int[] timeInterval) {
            this.timeInterval = timeInterval;
            return this;
        }

        public Builder setRetryListener(IRetryListener retryListener) {
            this.retryListener = retryListener;
            return this;
        }

        public TimeIntervalStrategy build() {
            TimeIntervalStrategyImpl strategy = new TimeIntervalStrategyImpl(work, tag, timeInterval);
            // The listener is attached after construction, so a builder with no listener leaves
            // the strategy's listener null.
            strategy.setRetryListener(retryListener);
            return strategy;
        }
    }
}

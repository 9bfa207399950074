/*
 * Tracks each retry work as a Job from start until it ends. The work reports each run back through
 * its Job, whose failed method either schedules the next index of the strategy's interval array or
 * ends the job. finish is the single exit: it flips an atomic flag, drops the job from the set and
 * shuts down an executor the job owns. Because of that flag, success, final failure and cancel
 * each fire at most one callback.
 */
package cn.rongcloud.calllib.retry.api;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.retry.api.callback.IRetryListener;
import cn.rongcloud.calllib.utils.CallReportUtil;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs works by their strategy: attempt i starts timeInterval[i] seconds after the previous one
 * failed for a passing network reason. A failure of any other kind goes to the work's callback;
 * when the attempts run out, the retry listener hears onComplete with the last error. Cancelled
 * works end with onInterrupt. enqueue uses one shared thread; enqueueOnNewThread gives the work a
 * thread of its own, and long-term work there outlives cancelNonLongTermRetentionWork.
 */
public final class RetryClient {
    /**
     * A single daemon thread shared by every enqueue call, which no job ever shuts down.
     */
    private final ScheduledExecutorService mSharedExecutor = newExecutor("CallRetryThread");
    /**
     * A concurrent set, so the cancel loops can iterate while jobs remove themselves from it in
     * finish.
     */
    private final Set<Job> mJobs = ConcurrentHashMap.newKeySet();

    private static class Holder {
        static RetryClient instance = new RetryClient();
    }

    public static RetryClient getInstance() {
        return Holder.instance;
    }

    private RetryClient() {
    }

    public void enqueue(TimeIntervalStrategy strategy) {
        start(new Job(strategy, mSharedExecutor, false, false));
    }

    public void enqueueOnNewThread(TimeIntervalStrategy strategy, String threadName, boolean longTermRetention) {
        start(new Job(strategy, newExecutor(threadName), true, longTermRetention));
    }

    public void cancelAllWork() {
        for (Job job : mJobs) {
            job.cancel();
        }
    }

    public void cancelNonLongTermRetentionWork() {
        for (Job job : mJobs) {
            if (!job.longTermRetention) {
                job.cancel();
            }
        }
    }

    private void start(Job job) {
        // The job is registered before its first run is scheduled, so a cancel that comes right
        // after start still finds it.
        mJobs.add(job);
        // The first run also waits intervals[0] seconds, and the strategy must supply at least one
        // interval or this indexing throws.
        job.schedule(0);
    }

    private static ScheduledExecutorService newExecutor(final String name) {
        return Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    private final class Job implements RetryWork.Attempt {
        final TimeIntervalStrategy strategy;
        final ScheduledExecutorService executor;
        final boolean ownExecutor;
        final boolean longTermRetention;
        final AtomicBoolean finished = new AtomicBoolean(false);
        volatile int attempt;

        Job(TimeIntervalStrategy strategy, ScheduledExecutorService executor, boolean ownExecutor,
            boolean longTermRetention) {
            this.strategy = strategy;
            this.executor = executor;
            this.ownExecutor = ownExecutor;
            this.longTermRetention = longTermRetention;
        }

        void schedule(int index) {
            int[] intervals = strategy.getTimeInterval();
            try {
                executor.schedule(() -> {
                    // A job that ended while this run was waiting does not run its work.
                    if (!finished.get()) {
                        strategy.getWork().doWork(this);
                    }
                }, intervals[index], TimeUnit.SECONDS);
            } catch (RejectedExecutionException e) {
                // cancelled meanwhile
            }
        }

        @Override
        public boolean succeeded() {
            return finish();
        }

        @Override
        public void failed(CallErrorCode errorCode, Runnable reportFailure) {
            // Reports that arrive after the job has ended, for instance after a cancel, are
            // dropped.
            if (finished.get()) {
                return;
            }
            if (!RetryWork.isRetryable(errorCode)) {
                // Only the caller that actually ended the job passes the failure on to the work's
                // callback.
                if (finish()) {
                    reportFailure.run();
                }
                return;
            }
            // With intervals {0, 2, 4}, a first failure makes next 1, so the work runs again 2 s
            // later. The next failure schedules index 2 after 4 s. A third failure gives next 3,
            // which is not below 3, so the job finishes and onComplete gets the last code: one run
            // per interval.
            int next = ++attempt;
            if (next < strategy.getTimeInterval().length) {
                CallReportUtil.libTask("retry", "tag|attempt|code", strategy.getTag(), next, errorCode.getValue());
                schedule(next);
            } else if (finish()) {
                IRetryListener listener = strategy.getRetryListener();
                if (listener != null) {
                    listener.onComplete(errorCode);
                }
            }
        }

        void cancel() {
            // Cancelling a job that has already finished does nothing and fires no onInterrupt.
            if (finish()) {
                IRetryListener listener = strategy.getRetryListener();
                if (listener != null) {
                    listener.onInterrupt();
                }
            }
        }

        /** True for the one call that ends the job. */
        boolean finish() {
            // compareAndSet lets exactly one of succeeded, failed or cancel win, even when they
            // race across threads.
            if (!finished.compareAndSet(false, true)) {
                return false;
            }
            mJobs.remove(this);
            // Only an executor owned by this job is shut down, because shutting down the shared
            // one would reject every other job's schedule.
            if (ownExecutor) {
                executor.shutdown();
            }
            return true;
        }
    }
}

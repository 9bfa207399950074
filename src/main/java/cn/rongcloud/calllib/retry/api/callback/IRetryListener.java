package cn.rongcloud.calllib.retry.api.callback;

public interface IRetryListener {
    /** Every retry failed; lastError is the last attempt's CallErrorCode. */
    void onComplete(Object lastError);

    /** The work was cancelled before it finished. */
    void onInterrupt();
}

package cn.rongcloud.calllib.retry.api;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.calllib.utils.CallUtils;

/**
 * One request that the retry client runs and, while it fails for a passing network reason
 * (CallUtils.needRetry), runs again. A work reports each attempt through the Attempt it is given;
 * the result callback of the work hears success and lasting failures only.
 */
public abstract class RetryWork {

    /** How one run ended. */
    public interface Attempt {
        /** False when the work had already ended (cancelled): the success is then dropped. */
        boolean succeeded();

        void failed(CallErrorCode errorCode, Runnable reportFailure);
    }

    protected abstract void doWork(Attempt attempt);

    /** An answer to hand on: success, a failure worth retrying, or a failure to report. */
    protected static <T> IRCCallResultDataCallback<T> relay(final Attempt attempt,
                                                            final IRCCallResultDataCallback<T> callback) {
        return new IRCCallResultDataCallback<T>() {
            @Override
            public void onSuccess(T data) {
                if (attempt.succeeded() && callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailed(final CallErrorCode errorCode) {
                attempt.failed(errorCode, new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailed(errorCode);
                        }
                    }
                });
            }
        };
    }

    /** A result callback that only logs, for works whose outcome nobody waits for. */
    protected static IRCCallResultDataCallback<String> logOnly(final String tag, final String callId) {
        return new IRCCallResultDataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                CallReportUtil.libRes(tag, "callId", callId);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                CallReportUtil.libError(tag, "callId|code", callId, errorCode.getValue());
            }
        };
    }

    static boolean isRetryable(CallErrorCode errorCode) {
        return errorCode != null && CallUtils.needRetry(errorCode.getValue());
    }
}

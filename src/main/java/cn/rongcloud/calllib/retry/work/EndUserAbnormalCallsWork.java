/*
 * Retry work that ends a list of calls through CallSignalManager.endUserAbnormalCalls and reports
 * only plain success or an error code to a callback that takes no data.
 */
package cn.rongcloud.calllib.retry.work;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.retry.api.RetryWork;
import cn.rongcloud.calllib.signal.CallSignalManager;

import java.util.List;

/** Ends the calls that a crash or kill left open. */
public final class EndUserAbnormalCallsWork extends RetryWork {
    private final List<String> mCallIds;
    private final IRCCallResultCallback mCallback;

    public EndUserAbnormalCallsWork(List<String> callIds, IRCCallResultCallback callback) {
        mCallIds = callIds;
        mCallback = callback;
    }

    @Override
    protected void doWork(Attempt attempt) {
        // The adapter drops the manager's String result, maps onSuccess(data) to
        // mCallback.onSuccess() and forwards failures with their code. The manager reports success
        // even when some callIds are unknown or their sends fail.
        CallSignalManager.getInstance().endUserAbnormalCalls(mCallIds, relay(attempt, new IRCCallResultDataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                mCallback.onSuccess();
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                mCallback.onFailed(errorCode);
            }
        }));
    }
}

package cn.rongcloud.calllib.api.callback;

import cn.rongcloud.calllib.api.CallErrorCode;

public interface IRCCallResultDataCallback<T> extends IRCCallFailedCallback {
    void onSuccess(T data);

    /** A failure that still carries a result. */
    default void onFailed(T data, CallErrorCode errorCode) {
        onFailed(errorCode);
    }
}

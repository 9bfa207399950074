/*
 * Failure half shared by the call library's result callbacks.
 */
package cn.rongcloud.calllib.api.callback;

import cn.rongcloud.calllib.api.CallErrorCode;

public interface IRCCallFailedCallback {
    void onFailed(CallErrorCode errorCode);
}

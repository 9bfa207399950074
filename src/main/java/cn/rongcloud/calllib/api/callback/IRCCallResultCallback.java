/*
 * Result callback for operations that return no data on success.
 */
package cn.rongcloud.calllib.api.callback;

public interface IRCCallResultCallback extends IRCCallFailedCallback {
    void onSuccess();
}

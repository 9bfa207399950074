/*
 * Callback given the current call's id, status and state string, plus a target call id.
 */
package cn.rongcloud.calllib.utils.lifecy;

import cn.rongcloud.calllib.api.RCCallSessionStatus;

public interface ICallPullKvMsgEvery30sCompletedListener {
    void onData(String currentCallId, RCCallSessionStatus currentCallStatus, String currentCallState, String targetCallId);
}

/*
 * Video view bound to one remote user, remembering whether it was created for that user's small
 * stream.
 */
package cn.rongcloud.callplus.api;

import android.content.Context;

import cn.rongcloud.calllib.utils.CallReportUtil;

public class RCCallPlusRemoteVideoView extends RCCallPlusVideoView {
    private final String userId;
    private final boolean isTiny;

    public RCCallPlusRemoteVideoView(String userId, Context context, boolean isTiny) {
        super(context);
        this.userId = userId;
        this.isTiny = isTiny;
    }

    public boolean isTiny() {
        return isTiny;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Logs the request with the stored user id, then asks the base view to switch that user's tiny
     * stream; the final isTiny field set at construction does not change.
     */
    public void enableTinyStream(boolean enable) {
        CallReportUtil.appTask("(CallPlus)enableTinyStream", "userId|enable",userId,enable);
        super.enableTinyStream(userId, enable);
    }
}

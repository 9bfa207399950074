package cn.rongcloud.callplus.api;

import android.content.Context;

/** The view that shows the local camera. */
public class RCCallPlusLocalVideoView extends RCCallPlusVideoView {
    public RCCallPlusLocalVideoView(Context context) {
        super(context);
    }
}

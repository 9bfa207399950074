package cn.rongcloud.calllib.api;

import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;

/** The local camera as the call library offers it. */
public interface RCCallCameraOutputStream {
    void startCamera(IRCCallResultDataCallback<Boolean> callback);

    void stopCamera(IRCCallResultCallback callback);

    void switchCamera(IRCCallResultDataCallback<Boolean> callback);
}

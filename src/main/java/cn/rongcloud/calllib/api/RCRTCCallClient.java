package cn.rongcloud.calllib.api;

import cn.rongcloud.calllib.api.callback.IRCCallListener;
import cn.rongcloud.calllib.api.callback.IRCCallReceivedListener;
import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.api.callback.IRCStartCallResultDataCallback;
import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.calllib.utils.CallExtension;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoInputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;

import io.rong.imlib.model.Message;

import java.util.List;

/**
 * The call library: one call at a time, run by a state machine. Results reach the callbacks on the
 * main thread; call events reach the VoIP listener, calls coming in the received-call listener.
 */
public abstract class RCRTCCallClient {

    public static RCRTCCallClient getInstance() {
        return RCCallClientImpl.getInstance();
    }

    public abstract RCRTCRongCallSession getCurrentCallSession();

    public abstract void setVoIPCallListener(IRCCallListener listener);

    public abstract void setReceivedCallListener(IRCCallReceivedListener listener);

    public abstract void registerStatusReportListener(IRCRTCStatusReportListener listener);

    /** Calls the users; the success names the new call. */
    public abstract void startCall(List<String> userIds, RCCallType callType, RCRTCMediaType mediaType,
                                   CallExtension extension, IRCStartCallResultDataCallback callback);

    public abstract void accept(String callId, String extra, IRCCallResultCallback callback);

    public abstract void joinCall(String callId, IRCCallResultCallback callback);

    /** Leaves the call: cancels it while calling, declines it while ringing, ends it once connected. */
    public abstract void hangup(String callId, CallExtension extension, IRCCallResultCallback callback);

    /** Asks the other users to switch the current call to another media type; the success names the request. */
    public abstract void requestChangeMediaType(RCRTCMediaType mediaType, IRCCallResultDataCallback<String> callback);

    /** Answers the pending media type request of the call; the success names the request. */
    public abstract void replyChangeMediaType(String callId, boolean agree, IRCCallResultDataCallback<String> callback);

    /** Withdraws this user's pending media type request; the success names the request. */
    public abstract void cancelChangeMediaType(String callId, IRCCallResultDataCallback<String> callback);

    public abstract void publishStreams(List<? extends RCRTCOutputStream> streams, IRCCallResultCallback callback);

    public abstract void unpublishStreams(List<RCRTCOutputStream> streams, IRCCallResultCallback callback);

    public abstract void subscribeStream(RCRTCVideoInputStream stream, IRCCallResultCallback callback);

    public abstract void subscribeStreams(List<RCRTCInputStream> streams, IRCCallResultCallback callback);

    public abstract void unsubscribeStreams(List<RCRTCInputStream> streams, IRCCallResultCallback callback);

    /** Hands an IM message to the state machine as the event what. */
    public abstract void sendCustomMessage(int what, Message message);

    /** Ends the calls this user left open (a crash or kill); allDevice covers the user's other devices. */
    public abstract void cleanCurrentUserCallSession(boolean allDevice, IRCCallResultCallback callback);
}

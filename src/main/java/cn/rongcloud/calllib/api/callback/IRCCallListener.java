/*
 * Events about the current call that the app can receive: connection and disconnection, remote
 * users' status changes and invitations, streams published, unpublished or muted, local audio and
 * video events, first frames, the media type change exchange, group upgrade, RTC connection state,
 * errors, IM messages and signals sent to the server. An app subclasses it, overrides what it
 * needs and registers it through setVoIPCallListener. RCCallClientImpl keeps that instance and a
 * wrapper subclass that reposts the events it overrides onto the main thread.
 */
package cn.rongcloud.calllib.api.callback;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.RCCallUser;
import cn.rongcloud.calllib.api.RCCallUserSessionStatus;
import cn.rongcloud.calllib.api.RCRTCRongCallSession;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCAudioEventCode;
import cn.rongcloud.rtc.base.RCRTCConnectionState;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCVideoEventCode;
import cn.rongcloud.rtc.base.RTCErrorCode;

import io.rong.imlib.model.Message;

import java.util.List;

/** Everything that happens to the current call. Each event does nothing unless overridden. */
public abstract class IRCCallListener {
    public void onCallConnected(RCRTCRongCallSession callSession) {
    }

    /**
     * For a call waiting beside the current one, RCCallClientImpl.hangup reports DECLINED here;
     * for the current call, hangup picks CANCELED, DECLINED or ENDED by state.
     */
    public void onCallDisconnected(RCRTCRongCallSession callSession, RCCallReason reason) {
    }

    public void onRemoteUserStatusChange(String callId, String userId, RCCallUserSessionStatus status,
                                         RCCallReason reason, String extra) {
    }

    public void onUserInvited(String callId, String inviterUserId, List<RCCallUser> callUserList) {
    }

    public void onReceivedCallDuration(String callId, long duration) {
    }

    public void onRemoteUserMuteAudio(String userId, RCRTCInputStream inputStream, boolean mute) {
    }

    public void onRemoteUserMuteVideo(String userId, RCRTCInputStream inputStream, boolean mute) {
    }

    public void onRemoteUserPublishResource(String userId, List<RCRTCInputStream> inputStreams) {
    }

    public void onRemoteUserUnpublishResource(String userId, List<RCRTCInputStream> inputStreams) {
    }

    public void onReceiveMessage(Message message) {
    }

    public void onLocalAudioEventNotify(RCRTCAudioEventCode code) {
    }

    public void onLocalVideoEventNotify(RCRTCVideoEventCode code) {
    }

    /**
     * transactionId names one change request. requestChangeMediaType's success hands back the id
     * it generated, and the refuse, cancel, timeout and server-allow events each take a
     * transactionId as well, so the app can pair them.
     */
    public void onRequestChangeMediaType(String transactionId, String inviterId, RCRTCMediaType mediaType) {
    }

    public void onRefuseChangeMediaType(String transactionId, String inviterId, RCRTCMediaType mediaType) {
    }

    public void onCancelChangeMediaType(String transactionId, String inviterId, RCRTCMediaType mediaType) {
    }

    /**
     * No answer came for the request named by transactionId.
     */
    public void onChangeMediaTypeTimeout(String transactionId, String inviterId, RCRTCMediaType mediaType) {
    }

    public void onServerAllowMediaChange(String transactionId, String userId, RCRTCMediaType mediaType) {
    }

    /**
     * The call named here has become a group call.
     */
    public void onUpgradeGroupCall(String callId) {
    }

    public void onFirstLocalVideoFrame(String tag, int width, int height) {
    }

    public void onFirstRemoteAudioFrame(String userId, String tag) {
    }

    public void onFirstRemoteVideoFrame(String userId, String tag, int width, int height) {
    }

    public void onConnectionStateChanged(RCRTCConnectionState state) {
    }

    public void onError(RTCErrorCode errorCode) {
    }

    public void onReceivedCallPlusSummaryMessage(Message message, String callId) {
    }

    /** A signal went to the call server: its event id and name, what was sent, the answer or the error. */
    public void onCallSignalSent(int event, String name, String request, String response, CallErrorCode errorCode) {
    }
}

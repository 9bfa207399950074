/*
 * Adapts call-library callbacks into CallPlus events. Each override converts the raw session,
 * status, reason or media-type values into CallPlus types and forwards them to the event listener
 * set through setCallPlusEventListenerImpl. Room-level events (joining, remote publishing, server
 * approval of a media change) go to a separate room listener. All three listeners are mutable
 * fields set after construction and any of them may be null; each forward is skipped when its
 * target is absent. A call disconnect also runs onExceptionState, which either notifies the
 * user-exception listener for certain reasons or records that no such listener was set.
 */
package cn.rongcloud.callplus.impl;

import android.text.TextUtils;
import android.util.Log;

import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.RCCallUser;
import cn.rongcloud.calllib.api.RCCallUserSessionStatus;
import cn.rongcloud.calllib.api.RCRTCCallClient;
import cn.rongcloud.calllib.api.RCRTCRongCallSession;
import cn.rongcloud.calllib.api.callback.IRCCallListener;
import cn.rongcloud.calllib.im.IMManager;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.callplus.api.RCCallPlusMediaType;
import cn.rongcloud.callplus.api.RCCallPlusMediaTypeChangeResult;
import cn.rongcloud.callplus.api.RCCallPlusReason;
import cn.rongcloud.callplus.api.RCCallPlusType;
import cn.rongcloud.callplus.api.RCCallPlusUserSessionStatus;
import cn.rongcloud.callplus.manager.IRTCRoomEventListener;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.base.RCRTCAudioEventCode;
import cn.rongcloud.rtc.base.RCRTCConnectionState;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCVideoEventCode;
import cn.rongcloud.rtc.base.RTCErrorCode;

import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public final class GroupCallListenerImpl extends IRCCallListener {

    /**
     * Target of most forwarded call events; while it is null,
     * checkedCallPlusEventListenerNotAvailable makes those handlers return early and the events
     * are dropped.
     */
    private CallPlusEventListenerImpl mEventListener;
    /**
     * Receives join, remote-publish and server media-change notices; it is null-checked before
     * each use, independently of mEventListener.
     */
    private IRTCRoomEventListener mRoomEventListener;
    /**
     * Used only by onExceptionState, and only for the disconnect reasons listed in its switch.
     */
    private IRCCallUserExceptionStateListener mCallUserExceptionStateListener;

    public void setCallPlusEventListenerImpl(CallPlusEventListenerImpl eventListener) {
        mEventListener = eventListener;
    }

    public void setRoomEventListener(IRTCRoomEventListener roomEventListener) {
        mRoomEventListener = roomEventListener;
    }

    public void setUserExceptionStateListener(IRCCallUserExceptionStateListener listener) {
        mCallUserExceptionStateListener = listener;
    }

    /**
     * Shared guard at the top of most handlers; true means the event has nowhere to go.
     */
    private boolean checkedCallPlusEventListenerNotAvailable() {
        return mEventListener == null;
    }

    @Override
    public void onCallConnected(final RCRTCRongCallSession callSession) {
        // Local media is published before anyone is notified: the default audio stream always,
        // plus the default video stream only when the session's media type is VIDEO. An audio call
        // therefore publishes one stream and a video call two.
        RCRTCMediaType mediaType = callSession.getMediaType();
        List outputStreams = new ArrayList<>();
        outputStreams.add(RCRTCEngine.getInstance().getDefaultAudioStream());
        if (mediaType != null && mediaType == RCRTCMediaType.VIDEO) {
            outputStreams.add(RCRTCEngine.getInstance().getDefaultVideoStream());
        }
        // No callback is passed, so the outcome of publishing is not observed here.
        RCRTCCallClient.getInstance().publishStreams(outputStreams, null);

        // The room listener is told even when mEventListener is null, because that check comes
        // only afterwards.
        if (mRoomEventListener != null) {
            mRoomEventListener.onJoinRoomSuccess(mediaType);
        }

        if (checkedCallPlusEventListenerNotAvailable()) {
            return;
        }
        // Wraps the library session so the event listener sees only CallPlus types.
        CallPlusCallSessionImpl callSessionImpl = new CallPlusCallSessionImpl(callSession);
        mEventListener.onCallConnected(callSessionImpl);
    }

    @Override
    public void onUserInvited(String callId, String inviterUserId, List<RCCallUser> callUserList) {
        if (checkedCallPlusEventListenerNotAvailable()) {
            return;
        }
        // Reduces each invited user to its id, keeping list order; the list is sized up front to
        // the number of users.
        ArrayList<String> userIdList = new ArrayList<>(callUserList.size());
        for (RCCallUser user : callUserList) {
            userIdList.add(user.getUserId());
        }
        mEventListener.onRemoteUserInvited(callId, userIdList, inviterUserId);
    }

    @Override
    public void onReceivedCallDuration(String callId, long duration) {

    }

    @Override
    public void onRemoteUserStatusChange(String callId, String userId,
                                         RCCallUserSessionStatus callSessionStatus,
                                         RCCallReason rcCallReason, String extra) {
        if (checkedCallPlusEventListenerNotAvailable()) {
            return;
        }
        // Status and reason are translated through their numeric values, so the CallPlus enums
        // must use the same values as the call-library enums.
        mEventListener.onRemoteUserStateChanged(callId, userId,
                RCCallPlusUserSessionStatus.getCallUserSessionStatus(callSessionStatus.getValue()),
                RCCallPlusReason.valueOf(rcCallReason.getValue()));
    }

    @Override
    public void onRemoteUserMuteAudio(String userId, RCRTCInputStream inputStream, boolean mute) {
        if (checkedCallPlusEventListenerNotAvailable()) {
            return;
        }
        // Mute callbacks carry no call id, so it is read from the client's current session; with
        // no current session an empty string is passed instead.
        RCRTCRongCallSession rongCallSession = RCRTCCallClient.getInstance().getCurrentCallSession();
        String callId = "";
        if (rongCallSession != null) {
            callId = rongCallSession.getCallId();
        }
        mEventListener.onRemoteMicrophoneStateChanged(callId, userId, mute);
    }

    @Override
    public void onRemoteUserMuteVideo(String userId, RCRTCInputStream inputStream, boolean mute) {
        if (checkedCallPlusEventListenerNotAvailable()) {
            return;
        }
        // Same lookup as the audio mute handler: the call id stays empty when no session is
        // active.
        RCRTCRongCallSession currentCallSession = RCRTCCallClient.getInstance().getCurrentCallSession();
        String callId = "";
        if (currentCallSession != null) {
            callId = currentCallSession.getCallId();
        }
        mEventListener.onRemoteCameraStateChanged(callId, userId, mute);
    }

    @Override
    public void onCallDisconnected(RCRTCRongCallSession rcCallSession, RCCallReason rcCallReason) {
        // onExceptionState runs in both branches, so a missing event listener still lets the
        // exception listener react to a forced disconnect.
        if (checkedCallPlusEventListenerNotAvailable()) {
            onExceptionState(rcCallReason);
            return;
        }
        CallPlusCallSessionImpl callSession = new CallPlusCallSessionImpl(rcCallSession);
        // The ended event is delivered before onExceptionState runs.
        mEventListener.onCallEnded(callSession, RCCallPlusReason.valueOf(rcCallReason.getValue()));
        onExceptionState(rcCallReason);
    }

    @Override
    public void onRemoteUserPublishResource(String userId, List<RCRTCInputStream> inputStreams) {
        // A null stream list is ignored entirely rather than forwarded to the room listener.
        if (inputStreams == null) {
            return;
        }

        if (mRoomEventListener != null) {
            mRoomEventListener.onRemoteUserPublish(userId, inputStreams);
        }
    }

    @Override
    public void onRemoteUserUnpublishResource(String userId, List<RCRTCInputStream> inputStreams) {
    }

    @Override
    public void onReceiveMessage(Message message) {
        super.onReceiveMessage(message);
    }

    @Override
    public void onLocalAudioEventNotify(RCRTCAudioEventCode rctcAudioEventCode) {
        super.onLocalAudioEventNotify(rctcAudioEventCode);
    }

    @Override
    public void onLocalVideoEventNotify(RCRTCVideoEventCode rctcVideoEventCode) {
        super.onLocalVideoEventNotify(rctcVideoEventCode);
    }

    /**
     * 请求变更媒体类型
     *
     * @param transactionId 事务 id
     * @param inviterId     请求发起者的用户 id
     * @param mediaType     请求变更媒体的类型
     */
    @Override
    public void onRequestChangeMediaType(String transactionId, String inviterId, RCRTCMediaType mediaType) {
        // Every media-type handler calls the superclass first and then converts the media type by
        // value into the CallPlus type.
        super.onRequestChangeMediaType(transactionId, inviterId, mediaType);
        if (checkedCallPlusEventListenerNotAvailable()) {
            return;
        }
        mEventListener.onReceivedChangeMediaTypeRequest(transactionId, inviterId,
                RCCallPlusMediaType.getMediaType(mediaType.getValue()));
    }

    /**
     * 拒绝变更媒体类型
     *
     * @param transactionId 事务 id
     * @param inviterId     拒绝变更媒体类型发起者的用户 id
     * @param mediaType     拒绝变更媒体类型
     */
    @Override
    public void onRefuseChangeMediaType(String transactionId, String inviterId, RCRTCMediaType mediaType) {
        super.onRefuseChangeMediaType(transactionId, inviterId, mediaType);
        if (checkedCallPlusEventListenerNotAvailable()) {
            return;
        }
        // Refuse, cancel, timeout and server approval all reach onReceivedChangeMediaTypeResult
        // and differ only in this result constant; only a new request has its own method.
        RCCallPlusMediaTypeChangeResult result = RCCallPlusMediaTypeChangeResult.REFUSE_CHANGE_MEDIA_TYPE;
        mEventListener.onReceivedChangeMediaTypeResult(transactionId, inviterId,
                RCCallPlusMediaType.getMediaType(mediaType.getValue()), result);
    }

    /**
     * 取消变更媒体类型
     *
     * @param transactionId 事务 id
     * @param inviterId     取消变更媒体类型发起者的用户 id
     * @param mediaType     取消变更的媒体类型
     */
    @Override
    public void onCancelChangeMediaType(String transactionId, String inviterId, RCRTCMediaType mediaType) {
        super.onCancelChangeMediaType(transactionId, inviterId, mediaType);
        if (checkedCallPlusEventListenerNotAvailable()) {
            return;
        }
        RCCallPlusMediaTypeChangeResult result = RCCallPlusMediaTypeChangeResult.CANCEL_CHANGE_MEDIA_TYPE;
        mEventListener.onReceivedChangeMediaTypeResult(transactionId, inviterId,
                RCCallPlusMediaType.getMediaType(mediaType.getValue()), result);
    }

    /**
     * 超时取消媒体变更请求
     *
     * @param transactionId 事务 id
     * @param inviterId     变更媒体类型发起者的用户 id
     * @param mediaType     变更的媒体类型
     */
    @Override
    public void onChangeMediaTypeTimeout(String transactionId, String inviterId, RCRTCMediaType mediaType) {
        super.onChangeMediaTypeTimeout(transactionId, inviterId, mediaType);
        if (checkedCallPlusEventListenerNotAvailable()) {
            return;
        }
        RCCallPlusMediaTypeChangeResult result = RCCallPlusMediaTypeChangeResult.REQUEST_CHANGE_MEDIA_TYPE_TIMEOUT;
        mEventListener.onReceivedChangeMediaTypeResult(transactionId, inviterId,
                RCCallPlusMediaType.getMediaType(mediaType.getValue()), result);
    }

    /**
     * 媒体变更权限许可
     *
     * @param transactionId 事务 id
     * @param userId        用户 id
     * @param mediaType     变更后的媒体类型
     */
    @Override
    public void onServerAllowMediaChange(String transactionId, String userId, RCRTCMediaType mediaType) {
        super.onServerAllowMediaChange(transactionId, userId, mediaType);
        // The room listener gets the approved media type before the event listener sees the
        // result, whether or not the event listener is set.
        if (mRoomEventListener != null) {
            mRoomEventListener.onServerAllowMediaChange(mediaType);
        }
        if (checkedCallPlusEventListenerNotAvailable()) {
            return;
        }
        RCCallPlusMediaTypeChangeResult result = RCCallPlusMediaTypeChangeResult.SERVER_ALLOW_MEDIA_TYPE;
        mEventListener.onReceivedChangeMediaTypeResult(transactionId, userId,
                RCCallPlusMediaType.getMediaType(mediaType.getValue()), result);
    }

    /**
     * 单呼升级为多呼时，调用此回调通知客户端升级
     * @param callId 升级多呼的通话 id
     */
    @Override
    public void onUpgradeGroupCall(String callId) {
        super.onUpgradeGroupCall(callId);
        if (checkedCallPlusEventListenerNotAvailable()) {
            return;
        }
        // The type is always reported as MULTI, since this callback only signals an upgrade to a
        // group call.
        mEventListener.onCallTypeChanged(callId, RCCallPlusType.MULTI);
    }

    /**
     * 本地视频首帧渲染回调
     *
     * @param tag    标签
     * @param width  本地视频首帧宽
     * @param height 本地视频首帧高
     */
    @Override
    public void onFirstLocalVideoFrame(String tag, int width, int height) {
        super.onFirstLocalVideoFrame(tag, width, height);
        if (checkedCallPlusEventListenerNotAvailable()) {
            return;
        }
        // TextUtils.equals is used, so a null tag simply fails the match instead of throwing.
        if (TextUtils.equals(tag, "RongCloudRTC")) {
            // 只处理默认 tag 的视频流
            mEventListener.onFirstLocalVideoFrame(width, height);
        }
    }

    /**
     * 远端音频首帧回调
     *
     * @param userId 用户 id
     * @param tag    标签
     */
    @Override
    public void onFirstRemoteAudioFrame(String userId, String tag) {
        super.onFirstRemoteAudioFrame(userId, tag);
        if (checkedCallPlusEventListenerNotAvailable()) {
            return;
        }
        // Unlike the two video-frame handlers, this one forwards frames from every tag.
        mEventListener.onFirstRemoteAudioFrame(userId);
    }

    /**
     * 远端视频首帧渲染回调
     *
     * @param userId 用户 id
     * @param tag    标签
     * @param width  远端视频首帧宽
     * @param height 远端视频首帧高
     */
    @Override
    public void onFirstRemoteVideoFrame(String userId, String tag, int width, int height) {
        super.onFirstRemoteVideoFrame(userId, tag, width, height);
        if (checkedCallPlusEventListenerNotAvailable()) {
            return;
        }
        if (TextUtils.equals(tag, "RongCloudRTC")) {
            // 只处理默认 tag 的视频流
            mEventListener.onFirstRemoteVideoFrame(userId, width, height);
        }
    }

    /**
     * 与 RTC 连接状态改变的回调
     *
     * @param rtcConnectionState RTC 连接状态
     */
    @Override
    public void onConnectionStateChanged(RCRTCConnectionState rtcConnectionState) {
        // Connection-state changes are handled only by the superclass and are not forwarded to any
        // listener here.
        super.onConnectionStateChanged(rtcConnectionState);
    }

    /**
     * Callback about error.
     *
     * @param errorCode error of {@link RTCErrorCode}.
     */
    @Override
    public void onError(RTCErrorCode errorCode) {
        // Errors likewise stop at the superclass.
        super.onError(errorCode);
    }

    private void onExceptionState(RCCallReason rcCallReason) {
        // With no exception listener, the reason is recorded instead: through CallReportUtil when
        // the IM connection is CONNECTED, otherwise only in the local error log.
        if (mCallUserExceptionStateListener == null) {
            IRongCoreListener.ConnectionStatusListener.ConnectionStatus currentIMConnectionStatus =
                    IMManager.getInstance().getCurrentIMConnectionStatus();
            if (IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED == currentIMConnectionStatus) {
                CallReportUtil.libStatus("(CallPlus)onExceptionState",
                        "desc|reason",
                        "mCallUserExceptionStateListener is empty", rcCallReason.name());
            } else {
                Log.e("(CallPlus)onExceptionState",
                        "mCallUserExceptionStateListener is empty."
                                + " reason: " + rcCallReason);
            }
        } else {
            // Only KICKED_BY_SERVER, OTHER_CLIENT_LOGIN, LOGOUT, CONNECTION_ERROR and
            // OTHER_JOINED_RTC trigger onExceptionState; any other reason, such as an ordinary
            // hang-up, falls to default and is ignored.
            switch (rcCallReason) {
                case KICKED_BY_SERVER:
                case OTHER_CLIENT_LOGIN:
                case LOGOUT:
                case CONNECTION_ERROR:
                case OTHER_JOINED_RTC:
                    mCallUserExceptionStateListener.onExceptionState();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onReceivedCallPlusSummaryMessage(Message message, String callId) {
        if (checkedCallPlusEventListenerNotAvailable()) {
            return;
        }
        // Only the message is passed on; the callId argument is not forwarded.
        mEventListener.onReceivedCallPlusSummaryMessage(message);
    }
}

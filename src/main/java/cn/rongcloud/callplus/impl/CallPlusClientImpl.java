/*
 * Implements the CallPlus client as one shared instance. It turns each app request into a call to
 * the call library, RTCManager or GroupCallEventManager, and reports the outcome through one
 * result-listener wrapper. startCall, accept, joinCall, hangup and requestChangeMediaType check
 * their arguments first; on a bad argument they report the error code at once, without contacting
 * the call library. Library failures are turned into RCCallPlusCode values by toCode. init needs
 * the IM client's application context and no call in progress before it configures the RTC engine
 * and hooks up event delivery. The call-record methods answer with empty or echoed data and send
 * nothing to the server.
 */
package cn.rongcloud.callplus.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.RCCallPlusOrder;
import cn.rongcloud.calllib.api.RCCallType;
import cn.rongcloud.calllib.api.RCCallUser;
import cn.rongcloud.calllib.api.RCDeletedRecords;
import cn.rongcloud.calllib.api.RCRTCCallClient;
import cn.rongcloud.calllib.api.RCRTCRongCallSession;
import cn.rongcloud.calllib.api.RCRecord;
import cn.rongcloud.calllib.api.RCUserVersionSupportInfo;
import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.api.callback.IRCStartCallResultDataCallback;
import cn.rongcloud.calllib.impl.CallRecordImpl;
import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.calllib.rtc.RTCManager;
import cn.rongcloud.calllib.utils.CallExtension;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.callplus.api.RCCallPlusAudioConfig;
import cn.rongcloud.callplus.api.RCCallPlusCallRecord;
import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusCode;
import cn.rongcloud.callplus.api.RCCallPlusConfig;
import cn.rongcloud.callplus.api.RCCallPlusLocalVideoView;
import cn.rongcloud.callplus.api.RCCallPlusMediaType;
import cn.rongcloud.callplus.api.RCCallPlusOption;
import cn.rongcloud.callplus.api.RCCallPlusPushConfig;
import cn.rongcloud.callplus.api.RCCallPlusRemoteVideoView;
import cn.rongcloud.callplus.api.RCCallPlusResultCode;
import cn.rongcloud.callplus.api.RCCallPlusSession;
import cn.rongcloud.callplus.api.RCCallPlusType;
import cn.rongcloud.callplus.api.RCCallPlusUser;
import cn.rongcloud.callplus.api.RCCallPlusVideoConfig;
import cn.rongcloud.callplus.api.callback.IRCCallPlusAudioFrameListener;
import cn.rongcloud.callplus.api.callback.IRCCallPlusEventListener;
import cn.rongcloud.callplus.api.callback.IRCCallPlusResultListener;
import cn.rongcloud.callplus.api.callback.IRCCallPlusStatusReportListener;
import cn.rongcloud.callplus.api.callback.IRCCallPlusVideoFrameListener;
import cn.rongcloud.callplus.manager.GroupCallEventManager;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.core.CameraVideoCapturer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The CallPlus client. Calls go to the call library (RCRTCCallClient), camera, microphone and
 * speaker to RTCManager, remote video views to GroupCallEventManager. Results reach the result
 * listener, events the event listener, both on the main thread.
 */
public final class CallPlusClientImpl extends RCCallPlusClient {
    /**
     * A single wrapper that lives as long as the client. setCallPlusResultListener swaps the
     * listener inside it, so every callback created earlier still reports to whatever listener is
     * current when it fires.
     */
    private final CallPlusResultListenerImpl mResultListener = new CallPlusResultListenerImpl();
    /**
     * volatile, so a listener set on one thread is seen by reads on any other thread.
     */
    private volatile IRCCallPlusAudioFrameListener mAudioFrameListener;
    private volatile IRCCallPlusVideoFrameListener mVideoFrameListener;

    /**
     * The JVM initializes Holder once, on the first getInstance call, so every caller gets the
     * same instance without explicit locking.
     */
    private static class Holder {
        static CallPlusClientImpl instance = new CallPlusClientImpl();
    }

    public static CallPlusClientImpl getInstance() {
        return Holder.instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the client.
     */
    private CallPlusClientImpl() {
    }

    /** Needs the IM client started (it starts the call library); not during a call. */
    @Override
    public RCCallPlusResultCode init(RCCallPlusConfig callPlusConfig) {
        // The context is read before any check, but a null config is reported first. With a null
        // config and no context, the result is PARAMETER_ERROR, not SDK_NOT_INITIALIZED.
        Context context = RCCallClientImpl.getInstance().mApplicationContext;
        if (callPlusConfig == null) {
            return RCCallPlusResultCode.PARAMETER_ERROR;
        }
        if (context == null) {
            return RCCallPlusResultCode.SDK_NOT_INITIALIZED;
        }
        // A call in progress stops init before anything is reconfigured, and ON_CALLING is
        // returned.
        if (RCRTCCallClient.getInstance().getCurrentCallSession() != null) {
            return RCCallPlusResultCode.ON_CALLING;
        }
        // The config must come from the CallPlusCallConfigImpl builder; any other RCCallPlusConfig
        // implementation throws ClassCastException here.
        CallPlusCallConfigImpl config = (CallPlusCallConfigImpl) callPlusConfig;
        CallReportUtil.appTask("(CallPlus)init", "config", config.toString());
        // The engine is initialized first; the default video stream is read from it afterwards to
        // set the tiny-stream flag.
        RTCManager.getInstance().init(context, config.getRTCConfigBuilder());
        RTCManager.getInstance().getDefaultVideoStream().enableTinyStream(config.isEnableTinyStream());
        // Registers GroupCallEventManager for VoIP call events, so call events can reach the event
        // listener.
        GroupCallEventManager.getInstance().setVoIPCallListener();
        return RCCallPlusResultCode.SUCCESS;
    }

    @Override
    public void unInit() {
        // Tears down in the reverse order of init: event delivery first, then the RTC engine.
        GroupCallEventManager.getInstance().unInit();
        RTCManager.getInstance().unInit();
    }

    @Override
    public void setCallPlusResultListener(IRCCallPlusResultListener listener) {
        // A null listener goes through release() and is never stored as null in the wrapper.
        if (listener == null) {
            mResultListener.release();
        } else {
            mResultListener.setResultListener(listener);
        }
    }

    @Override
    public void setCallPlusEventListener(IRCCallPlusEventListener listener) {
        // Registers the VoIP listener again on every call, so event delivery does not depend on
        // init having run first.
        GroupCallEventManager.getInstance().setVoIPCallListener();
        GroupCallEventManager.getInstance().setCallEventListener(listener);
    }

    @Override
    public void setCallPlusStatusReportListener(IRCCallPlusStatusReportListener listener) {
        GroupCallEventManager.getInstance().setCallPlusStatusReportListener(listener);
    }

    // ---- records: this client keeps no call records of the server's, so the lists are empty

    private static CallPlusCallRecordInfoImpl noRecords() {
        // Two empty record lists and a false more-records flag; every other field is zero or "".
        return new CallPlusCallRecordInfoImpl(new CallRecordImpl(new ArrayList<RCRecord>(),
                new ArrayList<RCDeletedRecords>(), false, 0, "", 0, 0));
    }

    @Override
    public void getAvailableCallRecordsFromServer() {
        // Answers at once with SUCCESS and an empty list; no request is sent.
        mResultListener.onGetAvailableCallRecordsFromServer(RCCallPlusCode.SUCCESS, new ArrayList<RCCallPlusCallRecord>());
    }

    @Override
    public void getCallRecordsFromServer(long startTime, int pageSize, RCCallPlusOrder order) {
        mResultListener.onGetCallRecordsFromServer(RCCallPlusCode.SUCCESS, noRecords(), order);
    }

    @Override
    public void getCallRecordsFromServer(long startTime, int count) {
        mResultListener.onGetCallRecordsFromServer(RCCallPlusCode.SUCCESS, noRecords());
    }

    @Override
    public void deleteCallRecordsFromServer(List<String> callIdList) {
        // Echoes the given ids with SUCCESS; nothing is removed anywhere.
        mResultListener.onDeleteCallRecordsFromServer(RCCallPlusCode.SUCCESS, callIdList);
    }

    @Override
    public void deleteAllCallRecordsFromServer() {
        mResultListener.onDeleteAllCallRecordsFromServer(RCCallPlusCode.SUCCESS);
    }

    // ---- calls

    @Override
    public void startCall(List<String> userIdList, RCCallPlusType callType, RCCallPlusMediaType mediaType) {
        // No push config and an empty extra, so all three public overloads reach the same private
        // startCall.
        startCall(userIdList, callType, mediaType, new CallExtension(null, ""));
    }

    @Override
    public void startCall(List<String> userIdList, RCCallPlusType callType, RCCallPlusMediaType mediaType,
                          RCCallPlusOption option) {
        startCall(userIdList, callType, mediaType, new CallExtension(option));
    }

    @Override
    public void startCall(List<String> userIdList, RCCallPlusType callType, RCCallPlusMediaType mediaType,
                          RCCallPlusPushConfig pushConfig, String extra) {
        startCall(userIdList, callType, mediaType, new CallExtension(pushConfig, extra));
    }

    /**
     * Checks run in a fixed order. For example, PRIVATE with two users gives
     * SINGLE_CALL_NOT_SUPPORT_MULTI_PERSON. A null callType with two users passes the PRIVATE
     * check, because null is not PRIVATE, and then gives PARAMETER_ERROR.
     */
    private void startCall(List<String> userIdList, RCCallPlusType callType, RCCallPlusMediaType mediaType,
                           CallExtension extension) {
        // This is the shared immutable empty list; a listener that tries to add to it gets
        // UnsupportedOperationException.
        List<RCCallPlusUser> none = Collections.emptyList();
        if (userIdList == null || userIdList.isEmpty()) {
            mResultListener.onStartCall(RCCallPlusCode.USER_LIST_INVALID, "", none);
            return;
        }
        if (callType == RCCallPlusType.PRIVATE && userIdList.size() > 1) {
            mResultListener.onStartCall(RCCallPlusCode.SINGLE_CALL_NOT_SUPPORT_MULTI_PERSON, "", none);
            return;
        }
        // When both are null, callType wins and the code is PARAMETER_ERROR.
        if (callType == null || mediaType == null) {
            mResultListener.onStartCall(callType == null ? RCCallPlusCode.PARAMETER_ERROR : RCCallPlusCode.MEDIA_TYPE_INVALID,
                    "", none);
            return;
        }
        // Both enums are converted by their numeric value, so the CallPlus values must equal the
        // call library's values for the same type.
        RCRTCCallClient.getInstance().startCall(userIdList, RCCallType.setValue(callType.getValue()),
                RCRTCMediaType.getMediaType(mediaType.getValue()), extension, new IRCStartCallResultDataCallback() {
                    @Override
                    public void onSuccess(String callId, RCRTCRongCallSession session, List<RCCallUser> busyUsers,
                                          List<RCUserVersionSupportInfo> lowVersionUsers) {
                        // Each busy user from the library is wrapped in CallPlusUserImpl, which
                        // keeps the order the library gave.
                        List<RCCallPlusUser> busy = new ArrayList<>();
                        for (RCCallUser user : busyUsers) {
                            busy.add(new CallPlusUserImpl(user));
                        }
                        mResultListener.onStartCall(RCCallPlusCode.SUCCESS, callId, busy);
                    }

                    @Override
                    public void onFailed(CallErrorCode errorCode) {
                        // Failures carry the translated code, an empty callId and the shared empty
                        // list.
                        mResultListener.onStartCall(toCode(errorCode), "", none);
                    }
                });
    }

    /** Adding users to a call is for group calls, which this app does not start. */
    @Override
    public void invite(List<String> userIdList) {
        invite(userIdList, null, "");
    }

    @Override
    public void invite(List<String> userIdList, RCCallPlusPushConfig pushConfig, String extra) {
        // Nothing is sent. With no call, the code is NOT_IN_CALL and the callId is "". Otherwise
        // the code is SINGLE_CALL_NOT_SUPPORT_MULTI_PERSON with the current callId. The userIds
        // are echoed back.
        RCRTCRongCallSession session = RCRTCCallClient.getInstance().getCurrentCallSession();
        RCCallPlusCode code = session == null ? RCCallPlusCode.NOT_IN_CALL : RCCallPlusCode.SINGLE_CALL_NOT_SUPPORT_MULTI_PERSON;
        mResultListener.onInvite(code, session == null ? "" : session.getCallId(), userIdList,
                Collections.<RCCallPlusUser>emptyList());
    }

    @Override
    public void accept(final String callId) {
        // TextUtils.isEmpty is true for both null and "", and the callId is echoed exactly as
        // given, null included.
        if (TextUtils.isEmpty(callId)) {
            mResultListener.onAccept(RCCallPlusCode.CALL_ID_INVALID, callId);
            return;
        }
        // callId is final, so both callbacks report the id the app passed in, not whatever call is
        // current when they fire.
        RCRTCCallClient.getInstance().accept(callId, "", new IRCCallResultCallback() {
            @Override
            public void onSuccess() {
                mResultListener.onAccept(RCCallPlusCode.SUCCESS, callId);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                mResultListener.onAccept(toCode(errorCode), callId);
            }
        });
    }

    @Override
    public void joinCall(final String callId) {
        if (TextUtils.isEmpty(callId)) {
            mResultListener.onJoinCall(RCCallPlusCode.CALL_ID_INVALID, callId);
            return;
        }
        RCRTCCallClient.getInstance().joinCall(callId, new IRCCallResultCallback() {
            @Override
            public void onSuccess() {
                mResultListener.onJoinCall(RCCallPlusCode.SUCCESS, callId);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                mResultListener.onJoinCall(toCode(errorCode), callId);
            }
        });
    }

    @Override
    public void hangup(String callId) {
        // A null push config becomes CallExtension(null, "") in the three-argument hangup.
        hangup(callId, null);
    }

    @Override
    public void hangup() {
        // With no current session, NOT_IN_CALL is reported with an empty callId and the library is
        // not contacted.
        RCRTCRongCallSession session = RCRTCCallClient.getInstance().getCurrentCallSession();
        if (session == null) {
            mResultListener.onHangup(RCCallPlusCode.NOT_IN_CALL, "");
            return;
        }
        hangup(session.getCallId(), null);
    }

    @Override
    public void hangup(final String callId, RCCallPlusPushConfig pushConfig) {
        // An empty id never reaches the library; its own CALL_ID_CANNOT_BE_EMPTY check would map
        // to the same code through toCode.
        if (TextUtils.isEmpty(callId)) {
            mResultListener.onHangup(RCCallPlusCode.CALL_ID_INVALID, callId);
            return;
        }
        RCRTCCallClient.getInstance().hangup(callId, new CallExtension(pushConfig, ""), new IRCCallResultCallback() {
            @Override
            public void onSuccess() {
                mResultListener.onHangup(RCCallPlusCode.SUCCESS, callId);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                mResultListener.onHangup(toCode(errorCode), callId);
            }
        });
    }

    // ---- media type changes

    @Override
    public void requestChangeMediaType(final RCCallPlusMediaType mediaType) {
        // The callId is captured when the request is made, so the results report the call that was
        // current then, or "" if there was none. The library does its own state check.
        final String callId = currentCallId();
        if (mediaType == null) {
            // A null mediaType is reported before anything is sent, with a transactionId of "" and
            // a null mediaType.
            mResultListener.onRequestChangeMediaType(RCCallPlusCode.MEDIA_TYPE_INVALID, callId, "", null);
            return;
        }
        RCRTCCallClient.getInstance().requestChangeMediaType(RCRTCMediaType.getMediaType(mediaType.getValue()),
                new IRCCallResultDataCallback<String>() {
                    @Override
                    public void onSuccess(String transactionId) {
                        mResultListener.onRequestChangeMediaType(RCCallPlusCode.SUCCESS, callId, transactionId, mediaType);
                    }

                    @Override
                    public void onFailed(CallErrorCode errorCode) {
                        mResultListener.onRequestChangeMediaType(toCode(errorCode), callId, "", mediaType);
                    }
                });
    }

    @Override
    public void cancelChangeMediaType(final String callId) {
        // callId goes to the library unchecked; on failure, the transactionId reported is "".
        RCRTCCallClient.getInstance().cancelChangeMediaType(callId, new IRCCallResultDataCallback<String>() {
            @Override
            public void onSuccess(String transactionId) {
                mResultListener.onCancelChangeMediaType(RCCallPlusCode.SUCCESS, callId, transactionId);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                mResultListener.onCancelChangeMediaType(toCode(errorCode), callId, "");
            }
        });
    }

    @Override
    public void replyChangeMediaType(final String callId, final boolean isAgree) {
        // isAgree is echoed in both outcomes, so the app sees which answer it tried to send even
        // when sending failed.
        RCRTCCallClient.getInstance().replyChangeMediaType(callId, isAgree, new IRCCallResultDataCallback<String>() {
            @Override
            public void onSuccess(String transactionId) {
                mResultListener.onReplyChangeMediaType(RCCallPlusCode.SUCCESS, callId, transactionId, isAgree);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                mResultListener.onReplyChangeMediaType(toCode(errorCode), callId, "", isAgree);
            }
        });
    }

    /**
     * Returns "" rather than null when there is no call, so the results never carry a null callId
     * from here.
     */
    private static String currentCallId() {
        RCRTCRongCallSession session = RCRTCCallClient.getInstance().getCurrentCallSession();
        return session == null ? "" : session.getCallId();
    }

    // ---- devices

    @Override
    public RCCallPlusResultCode enableMicrophone(boolean enable) {
        // The engine takes a disable flag, hence the negation. The callback is null, so this
        // always returns SUCCESS, whatever the engine does later.
        RTCManager.getInstance().setMicrophoneDisable(!enable, null);
        return RCCallPlusResultCode.SUCCESS;
    }

    @Override
    public boolean isMicrophoneEnabled() {
        return !RTCManager.getInstance().isMicrophoneDisable();
    }

    @Override
    public void startCamera() {
        RTCManager.getInstance().startCamera(new IRCCallResultDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // Mirror is read when the result arrives, not when the camera was started.
                mResultListener.onStartCamera(RCCallPlusCode.SUCCESS, RTCManager.getInstance().isPreviewMirror());
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                mResultListener.onStartCamera(toCode(errorCode), RTCManager.getInstance().isPreviewMirror());
            }
        });
    }

    /** facing: the camera id (Camera.CameraInfo.CAMERA_FACING_*); landscape frames are turned by 90 degrees. */
    @Override
    public void startCamera(final int facing, boolean isLandscape) {
        // Mirror is read once, before starting, so the value passed to the engine and the value
        // reported to the app are the same.
        final boolean mirror = RTCManager.getInstance().isPreviewMirror();
        // For example, isLandscape true sets a frame orientation of 90 and false sets 0. The
        // orientation is set before the camera starts.
        RTCManager.getInstance().setFrameOrientation(isLandscape ? 90 : 0, null);
        RTCManager.getInstance().startCamera(facing, mirror, new IRCCallResultDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                mResultListener.onStartCamera(RCCallPlusCode.SUCCESS, facing, mirror);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                mResultListener.onStartCamera(toCode(errorCode), facing, mirror);
            }
        });
    }

    @Override
    public void stopCamera() {
        RTCManager.getInstance().stopCamera(new IRCCallResultCallback() {
            @Override
            public void onSuccess() {
                mResultListener.onStopCamera(RCCallPlusCode.SUCCESS);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                mResultListener.onStopCamera(toCode(errorCode));
            }
        });
    }

    @Override
    public void switchCamera() {
        RTCManager.getInstance().switchCamera(new IRCCallResultDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isFrontCamera) {
                // isFrontCamera is the engine's answer after the switch.
                mResultListener.onSwitchCamera(RCCallPlusCode.SUCCESS, isFrontCamera);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                // Every failure reports CAMERA_SWITCH_ERROR rather than the translated errorCode,
                // with the camera side read from the engine's current state.
                mResultListener.onSwitchCamera(RCCallPlusCode.CAMERA_SWITCH_ERROR, RTCManager.getInstance().isFrontCamera());
            }
        });
    }

    @Override
    public void switchCamera(final int facing, boolean isLandscape) {
        final boolean mirror = RTCManager.getInstance().isPreviewMirror();
        RTCManager.getInstance().setFrameOrientation(isLandscape ? 90 : 0, null);
        // This overload uses the engine's CameraSwitchHandler, so success and failure arrive as
        // camera-switch callbacks instead of a CallErrorCode.
        RTCManager.getInstance().switchCamera(facing, mirror, new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                mResultListener.onSwitchCamera(RCCallPlusCode.SUCCESS, facing, mirror, isFrontCamera);
            }

            @Override
            public void onCameraSwitchError(String errorDescription) {
                mResultListener.onSwitchCamera(RCCallPlusCode.CAMERA_SWITCH_ERROR, facing, mirror,
                        RTCManager.getInstance().isFrontCamera());
            }
        });
    }

    @Override
    public RCCallPlusResultCode setAudioConfig(RCCallPlusAudioConfig config) {
        if (config == null) {
            return RCCallPlusResultCode.PARAMETER_ERROR;
        }
        // The config must come from the CallPlusCallAudioConfigImpl builder, or the cast throws
        // ClassCastException.
        CallPlusCallAudioConfigImpl audioConfig = (CallPlusCallAudioConfigImpl) config;
        RTCManager.getInstance().setAudioConfig(audioConfig.getAudioStreamConfigBuilder(), null);
        // setAudioQuality runs when either value is set, and the other may be passed as null. For
        // example, quality set and scenario null calls setAudioQuality(quality, null).
        if (audioConfig.getAudioQuality() != null || audioConfig.getAudioScenario() != null) {
            RTCManager.getInstance().getDefaultAudioStream().setAudioQuality(audioConfig.getAudioQuality(),
                    audioConfig.getAudioScenario());
        }
        return RCCallPlusResultCode.SUCCESS;
    }

    @Override
    public void setAudioFrameListener(IRCCallPlusAudioFrameListener listener) {
        mAudioFrameListener = listener;
    }

    @Override
    public RCCallPlusResultCode setVideoConfig(RCCallPlusVideoConfig videoConfig) {
        if (videoConfig == null) {
            return RCCallPlusResultCode.PARAMETER_ERROR;
        }
        // The cast requires a config built by CallPlusCallVideoConfigImpl's builder; the config is
        // then converted to the engine's own type.
        RTCManager.getInstance().setVideoConfig(((CallPlusCallVideoConfigImpl) videoConfig).toRTCVideoConfig(), null);
        return RCCallPlusResultCode.SUCCESS;
    }

    @Override
    public void setVideoFrameListener(IRCCallPlusVideoFrameListener videoListener) {
        mVideoFrameListener = videoListener;
    }

    @Override
    public void setVideoView(RCCallPlusLocalVideoView videoView) {
        // The local view is set on the engine's default video stream, while remote views go
        // through GroupCallEventManager.
        RTCManager.getInstance().getDefaultVideoStream().setVideoView(videoView);
    }

    @Override
    public void setVideoView(List<RCCallPlusRemoteVideoView> videoView) {
        GroupCallEventManager.getInstance().setRemoteVideoView(videoView);
    }

    @Override
    public void removeVideoView(List<String> userIds) {
        GroupCallEventManager.getInstance().removeVideoView(userIds);
    }

    /** Applies to the call's room now, if joined, and to the next room joined. */
    @Override
    public void muteAllRemoteAudio(boolean mute) {
        // The value is kept in GroupCallEventManager as well as sent to the engine, with no result
        // callback.
        GroupCallEventManager.getInstance().cacheMuteAllRemoteAudio(mute);
        RTCManager.getInstance().muteAllRemoteAudio(mute, null);
    }

    @Override
    public void enableSpeaker(boolean enable) {
        RTCManager.getInstance().enableSpeaker(enable);
    }

    @Override
    public boolean isSpeakerphoneEnabled() {
        return RTCManager.getInstance().isSpeakerphoneEnabled();
    }

    @Override
    public RCCallPlusSession getCurrentCallSession() {
        RCRTCRongCallSession session = RCRTCCallClient.getInstance().getCurrentCallSession();
        // A new wrapper is built on each call, so compare sessions by getCallId, not with ==.
        return session == null ? null : new CallPlusCallSessionImpl(session);
    }

    /** A remote user's video in the small (tiny) or the normal size. */
    public void enableTinyStream(String userId, boolean enable) {
        GroupCallEventManager.getInstance().enableTinyStream(userId, enable);
    }

    /**
     * Translates the call library's codes into CallPlus codes. Pairs of library codes that mean
     * the same to the app collapse into one code; for example, both "already on a call" codes
     * become ON_CALLING. Codes not listed are looked up by their numeric value through
     * RCCallPlusCode.valueOf.
     */
    private static RCCallPlusCode toCode(CallErrorCode errorCode) {
        switch (errorCode) {
            case CURRENT_USER_IS_ON_A_CALL_AND_CANNOT_START_A_NEW_CALL:
            case THERE_IS_A_CALL_AND_CANNOT_START_AGAIN:
                return RCCallPlusCode.ON_CALLING;
            case CALL_NOT_ESTABLISHED:
            case CALL_ID_NOT_THE_CURRENT_CALL:
                return RCCallPlusCode.NOT_IN_CALL;
            case USER_LIST_CANNOT_BE_EMPTY:
                return RCCallPlusCode.USER_LIST_INVALID;
            case CALL_ID_CANNOT_BE_EMPTY:
                return RCCallPlusCode.CALL_ID_INVALID;
            case TRANSACTION_ID_CANNOT_BE_EMPTY:
                return RCCallPlusCode.TRANSACTION_ID_INVALID;
            case USER_ID_CANNOT_BE_EMPTY:
                return RCCallPlusCode.USER_ID_INVALID;
            case PARAMETER_ERROR:
                return RCCallPlusCode.PARAMETER_ERROR;
            case CALL_NOT_INIT:
                return RCCallPlusCode.SDK_NOT_INITIALIZED;
            case ENGINE_NOT_FOUND:
                return RCCallPlusCode.RTC_SERVICE_UNAVAILABLE;
            case EXECUTION_METHOD_INTERRUPTED:
                return RCCallPlusCode.EXECUTION_METHOD_INTERRUPTED;
            case THE_CALL_HAS_BEEN_ACTIVELY_HUNG_UP:
                return RCCallPlusCode.CALL_ABRUPT_HANGUP;
            default:
                return RCCallPlusCode.valueOf(errorCode.getValue());
        }
    }
}

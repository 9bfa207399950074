/*
 * Wraps the RTC engine, its current room, the room's local user and the default camera and
 * microphone streams behind one singleton that the call layer uses. Most asynchronous methods
 * forward to the engine and turn its result callback into a call-layer callback, mapping the RTC
 * error's numeric value through CallErrorCode.valueOf. joinRoom and leaveRoom keep a joined flag,
 * room id and room type that needLeaveRoom reads later. Stream methods report CALL_NOT_INIT when
 * the engine returns no default stream, and room methods report CALL_NOT_ESTABLISHED when there is
 * no room or local user, so init and joinRoom must come first.
 */
package cn.rongcloud.calllib.rtc;

import android.content.Context;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.callback.IRCCallResultCallback;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.im.IMManager;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCLocalUser;
import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.RCRTCRoomConfig;
import cn.rongcloud.rtc.api.callback.IRCRTCEngineEventListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.stream.RCRTCAudioStreamConfig;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCScreenShareOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCJoinedRoomInfo;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCRoomType;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.center.RCRoomImpl;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.engine.RTCEngineImpl;

import io.rong.common.RLog;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RTCManager {
    //是否 joinRoom 操作
    private volatile boolean joinRoomFlag = false;
    /**
     * Taken from the config passed to joinRoom; leaveRoom does not reset it, so it keeps the last
     * joined type, and needLeaveRoom reads it only while joinRoomFlag is true.
     */
    private RCRTCRoomType roomType;

    /**
     * Set by joinRoom before the engine replies and set to null by leaveRoom, so it reflects the
     * last request rather than confirmed room membership.
     */
    private String roomId; //房间Id

    /**
     * Private, so outside code obtains the instance only through getInstance.
     */
    private RTCManager() {
    }

    /**
     * Holder idiom: the JVM initializes this nested class once, on the first read of Holder.proxy,
     * so the single instance is created lazily on the first getInstance call.
     */
    private static class Holder {
        static RTCManager proxy = new RTCManager();
    }

    public static RTCManager getInstance() {
        return Holder.proxy;
    }


    /**
     * 初始化SDK
     *
     * @param application 全局上下文
     * @param config      Rtc Config 配置信息，为空时使用默认配置
     */
    public void init(Context application, RCRTCConfig config) {
        // A null config is replaced with the builder's default build, so the engine always
        // receives a non-null config.
        if (config == null) {
            config = RCRTCConfig.Builder.create().build();
        }
        // The IM layer and the RTC engine are set up in this order with the same context; unInit
        // later releases only the engine.
        IMManager.getInstance().init(application);
        RCRTCEngine.getInstance().init(application, config);
    }

    /**
     * 创建或加入指定 id 的音视频通话房间，如果房间存在后续逻辑与加入房间相同，不存在则创建后再加入房间
     *
     * @param roomId          房间Id
     * @param callback        结果回调
     * @param rcrtcRoomConfig 房间配置信息
     */
    public void joinRoom(final String roomId, final RCRTCRoomConfig rcrtcRoomConfig, final IRCCallResultDataCallback<RCRTCRoom> callback) {
        // Flag and room id are recorded before the engine call, so they stay set even if the join
        // fails, until leaveRoom clears them.
        joinRoomFlag = true;
        this.roomId = roomId;
        // The room config is dereferenced here, so a null config throws NullPointerException
        // before the engine is called.
        roomType = rcrtcRoomConfig.getRoomType();
        RCRTCEngine.getInstance().joinRoom(roomId, rcrtcRoomConfig, new IRCRTCResultDataCallback<RCRTCRoom>() {

            @Override
            public void onSuccess(final RCRTCRoom rcrtcRoom) {
                if (callback != null) {
                    callback.onSuccess(rcrtcRoom);
                }
            }

            @Override
            public void onFailed(final RTCErrorCode errorCode) {
                if (callback != null) {
                    // The RTC error's numeric value is converted through CallErrorCode.valueOf;
                    // most wrapped callbacks in this class use the same mapping.
                    callback.onFailed(CallErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });
    }

    /**
     * Reports the request flag set by joinRoom, not whether the engine confirmed the join.
     */
    public boolean isJoinRoom() {
        return joinRoomFlag;
    }

    public RCRTCRoomType getRoomType() {
        return roomType;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * 断开当前连接的房间
     *
     * @param callback 结果回调
     */
    public void leaveRoom(final IRCCallResultCallback callback) {
        // State is cleared before the engine responds, so isJoinRoom is false and getRoomId is
        // null even when the leave fails; roomType is left as it was.
        joinRoomFlag = false;
        roomId = null;
        RCRTCEngine.getInstance().leaveRoom(new IRCRTCResultCallback() {

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(final RTCErrorCode errorCode) {
                if (callback != null) {
                    callback.onFailed(CallErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });
    }




    /**
     * 开启摄像头采集
     * @param callback 结果回调
     */
    public void startCamera(final IRCCallResultDataCallback<Boolean> callback) {
        // A null default stream is treated as an uninitialized engine: the callback gets
        // CALL_NOT_INIT and no camera call is made. Most stream methods below repeat this check.
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (defaultVideoStream == null) {
            if (callback != null) {
                callback.onFailed(CallErrorCode.CALL_NOT_INIT);
            }
            return;
        }
        // The Boolean the engine delivers is passed to the caller unchanged.
        defaultVideoStream.startCamera(new IRCRTCResultDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {
                if (callback != null) {
                    callback.onSuccess(isSuccess);
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                if (callback != null) {
                    callback.onFailed(CallErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });
    }

    /**
     * 使用指定摄像头开启采集
     *
     * @param cameraId 摄像头 id
     * @param isMirror 是否镜像
     * @param callback 结果回调
     */
    public void startCamera(final int cameraId, final boolean isMirror, final IRCCallResultDataCallback<Boolean> callback) {
        // Same null check as the no-argument startCamera, before the camera id and mirror flag are
        // handed on.
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (defaultVideoStream == null) {
            if (callback != null) {
                callback.onFailed(CallErrorCode.CALL_NOT_INIT);
            }
            return;
        }
        defaultVideoStream.startCamera(cameraId, isMirror, new IRCRTCResultDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSuccess) {
                if (callback != null) {
                    callback.onSuccess(isSuccess);
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                if (callback != null) {
                    // Failure here uses the two-argument onFailed with false as its first value,
                    // unlike the no-argument startCamera.
                    callback.onFailed(false, CallErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });
    }

    /**
     * 设置默认视频流配置 {@link RCRTCCameraOutputStream#setVideoConfig(RCRTCVideoStreamConfig)}
     *
     * @param config   视频流配置
     * @param callback 结果回调
     */
    public void setVideoConfig(RCRTCVideoStreamConfig config, IRCCallResultCallback callback) {
        // No engine confirmation exists for this setter, so success is reported right after
        // setVideoConfig returns.
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (defaultVideoStream == null) {
            if (callback != null) {
                callback.onFailed(CallErrorCode.CALL_NOT_INIT);
            }
            return;
        }
        defaultVideoStream.setVideoConfig(config);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 获取默认视频流配置
     *
     * @return 视频流配置，未初始化时为 null
     */
    public RCRTCVideoStreamConfig getVideoConfig() {
        // Returns null when there is no default stream, so callers must handle null before reading
        // the config.
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (defaultVideoStream != null) {
            return defaultVideoStream.getVideoConfig();
        }
        return null;
    }

    /**
     * 设置本地预览是否镜像
     *
     * @param mirror   是否镜像
     * @param callback 结果回调
     */
    public void setPreviewMirror(boolean mirror, IRCCallResultCallback callback) {
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (defaultVideoStream == null) {
            if (callback != null) {
                callback.onFailed(CallErrorCode.CALL_NOT_INIT);
            }
            return;
        }
        // Applied synchronously; the callback fires in the same call, before any asynchronous
        // engine work.
        defaultVideoStream.setPreviewMirror(mirror);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 切换到指定摄像头
     *
     * @param cameraId 摄像头 id
     * @param mirror   是否镜像
     * @param callback 结果回调
     */
    public void switchCamera(int cameraId, boolean mirror, CameraVideoCapturer.CameraSwitchHandler callback) {
        // The caller's handler is passed straight to the engine; when there is no stream it
        // receives the reason string of CALL_NOT_INIT through onCameraSwitchError.
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (defaultVideoStream == null) {
            if (callback != null) {
                callback.onCameraSwitchError(CallErrorCode.CALL_NOT_INIT.getReason());
            }
            return;
        }
        defaultVideoStream.switchCamera(cameraId, mirror, callback);
    }

    /**
     * 设置采集帧方向
     *
     * @param orientation 方向
     * @param callback    结果回调
     */
    public void setFrameOrientation(int orientation, IRCCallResultCallback callback) {
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (defaultVideoStream == null) {
            if (callback != null) {
                callback.onFailed(CallErrorCode.CALL_NOT_INIT);
            }
            return;
        }
        // Orientation is passed unchanged; its allowed values are not checked here.
        defaultVideoStream.setFrameOrientation(orientation);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 设置默认音频流配置 {@link RCRTCMicOutputStream#setAudioConfig(RCRTCAudioStreamConfig)}
     *
     * @param config   音频流配置
     * @param callback 结果回调
     */
    public void setAudioConfig(RCRTCAudioStreamConfig config, IRCCallResultCallback callback) {
        // Uses the default microphone stream; a null stream gives CALL_NOT_INIT like the video
        // setters.
        RCRTCMicOutputStream defaultAudioStream = RCRTCEngine.getInstance().getDefaultAudioStream();
        if (defaultAudioStream == null) {
            if (callback != null) {
                callback.onFailed(CallErrorCode.CALL_NOT_INIT);
            }
            return;
        }
        defaultAudioStream.setAudioConfig(config);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Returns false when there is no stream, which callers cannot tell apart from a stream whose
     * preview is not mirrored.
     */
    public boolean isPreviewMirror() {
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (defaultVideoStream != null) {
            return defaultVideoStream.isPreviewMirror();
        }
        return false;
    }

    /**
     * Same fallback: false both for no stream and for a stream without encoder mirroring.
     */
    public boolean isEncoderMirror() {
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (defaultVideoStream != null) {
            return defaultVideoStream.isEncoderMirror();
        }
        return false;
    }

    /**
     * false without a stream, so a missing stream reads the same as a rear camera.
     */
    public boolean isFrontCamera() {
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (defaultVideoStream != null) {
            return defaultVideoStream.isFrontCamera();
        }
        return false;
    }

    /**
     * 设置小流配置，配置成功后再启用或关闭小流
     *
     * @param enable 是否启用小流
     * @param config 小流配置
     * @return 配置是否成功
     */
    public boolean setTinyVideoConfig(boolean enable, RCRTCVideoStreamConfig config) {
        // The enable flag is applied only after the config is accepted; for example if
        // setTinyVideoConfig returns false, enableTinyStream is not called and false is returned.
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (defaultVideoStream != null) {
            boolean isConfigSet = defaultVideoStream.setTinyVideoConfig(config);
            if (isConfigSet) {
                defaultVideoStream.enableTinyStream(enable);
            }
            return isConfigSet;
        }
        // No default stream means nothing is configured and false is returned.
        return false;
    }

    /**
     * 设置编码是否镜像
     *
     * @param mirror   是否镜像
     * @param callback 结果回调
     */
    public void setEncoderMirror(boolean mirror, IRCCallResultCallback callback) {
        // Encoder mirroring is set separately from the preview mirror set by setPreviewMirror.
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (defaultVideoStream == null) {
            if (callback != null) {
                callback.onFailed(CallErrorCode.CALL_NOT_INIT);
            }
            return;
        }
        defaultVideoStream.setEncoderMirror(mirror);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 设置摄像头显示方向
     *
     * @param orientation 方向
     * @param callback    结果回调
     */
    public void setCameraDisplayOrientation(int orientation, IRCCallResultCallback callback) {
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (defaultVideoStream == null) {
            if (callback != null) {
                callback.onFailed(CallErrorCode.CALL_NOT_INIT);
            }
            return;
        }
        // Success is reported synchronously after the setter returns.
        defaultVideoStream.setCameraDisplayOrientation(orientation);
        if (callback != null) {
            callback.onSuccess();
        }
    }


    /**
     * 停止摄像头采集 {@link RCRTCCameraOutputStream#stopCamera(IRCRTCResultCallback)}
     *
     * @param cameraCallback 结果回调
     */
    public void stopCamera(final IRCCallResultCallback cameraCallback) {
        // Camera stop is asynchronous; the caller's callback fires from the engine's result.
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (defaultVideoStream == null) {
            if (cameraCallback != null) {
                cameraCallback.onFailed(CallErrorCode.CALL_NOT_INIT);
            }
            return;
        }
        defaultVideoStream.stopCamera(new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                if (cameraCallback != null) {
                    cameraCallback.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                if (cameraCallback != null) {
                    cameraCallback.onFailed(CallErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });
    }

    /**
     * 切换前后置摄像头 {@link RCRTCCameraOutputStream#switchCamera(CameraVideoCapturer.CameraSwitchHandler)}
     *
     * @param callback 结果回调
     */
    public void switchCamera(final IRCCallResultDataCallback<Boolean> callback) {
        RCRTCCameraOutputStream defaultVideoStream = RCRTCEngine.getInstance().getDefaultVideoStream();
        if (defaultVideoStream == null) {
            if (callback != null) {
                callback.onFailed(CallErrorCode.CALL_NOT_INIT);
            }
            return;
        }
        // Switches without a camera id; success carries whether the front camera is now active.
        defaultVideoStream.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                if (callback != null) {
                    callback.onSuccess(isFrontCamera);
                }
            }

            @Override
            public void onCameraSwitchError(String errorMsg) {
                if (callback != null) {
                    // The engine reports failure as a message string, which
                    // CallErrorCode.getCallError converts instead of the numeric mapping.
                    callback.onFailed(CallErrorCode.getCallError(errorMsg));
                }
            }
        });
    }

    /**
     * 开启关闭麦克风 {@link RCRTCMicOutputStream#setMicrophoneDisable(boolean)}
     *
     * @param isEnable 是否启用
     * @param callback 结果回调
     */
    public void enableMicrophone(final boolean isEnable, final IRCRTCResultDataCallback<Boolean> callback) {
        // Takes an RTC-level callback rather than a call-layer one; a missing stream fails it with
        // false and RTCErrorCode.CANCEL_OPERATOR.
        RCRTCMicOutputStream defaultAudioStream = RCRTCEngine.getInstance().getDefaultAudioStream();
        if (defaultAudioStream == null) {
            if (callback != null) {
                callback.onFailed(false, RTCErrorCode.CANCEL_OPERATOR);
            }
            return;
        }
        // The flag is inverted because the stream setter takes a disable value: isEnable true
        // becomes setMicrophoneDisable(false).
        defaultAudioStream.setMicrophoneDisable(!isEnable);
        if (callback != null) {
            // Success always reports true once the setter has run.
            callback.onSuccess(true);
        }
    }

    /**
     * 启用扬声器  {@link RCRTCEngine#enableSpeaker(boolean)}
     *
     * @param isEnable 是否启用
     */
    public void enableSpeaker(final boolean isEnable) {
        // Forwarded to the engine with no stream or room check.
        RCRTCEngine.getInstance().enableSpeaker(isEnable);
    }

    /**
     * 返回是否当前使用扬声器
     *
     * @return 当前扬声器启用状态
     */
    public boolean isSpeakerphoneEnabled() {
        // The engine singleton is cast to RTCEngineImpl to call isSpeakerphoneEnabled.
        return ((RTCEngineImpl)RCRTCEngine.getInstance()).isSpeakerphoneEnabled();
    }

    /**
     * 发布流到 RTC
     * @param outputStreams outputStreams
     * @param callBack callBack
     */
    public void publishStreams(List<? extends RCRTCOutputStream> outputStreams, final IRCCallResultCallback callBack) {
        // checkRtcEnv 已经回调失败
        RCRTCLocalUser localUser = checkRtcEnv(callBack);
        // checkRtcEnv has already failed the callback, so returning here avoids a second callback.
        if (localUser == null) {
            return;
        }
        localUser.publishStreams(outputStreams, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onFailed(final RTCErrorCode errorCode) {
                if (callBack != null) {
                    callBack.onFailed(CallErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });
    }

    /**
     * 订阅流  {@link RCRTCLocalUser#subscribeStreams(List, IRCRTCResultCallback)}
     *
     * @param rtcUser  本地用户
     * @param streams  指定的 streams 对象
     * @param callback 结果回调
     */
    public void subscribeStreams(RCRTCLocalUser rtcUser, List<? extends RCRTCInputStream> streams, IRCRTCResultCallback callback) {
        // No environment check: rtcUser must be non-null, and the RTC callback is passed through
        // unchanged without error mapping.
        rtcUser.subscribeStreams(streams, callback);
    }

    /**
     * Returns the current room's local user, or null after reporting a libError and failing the
     * callback with CALL_NOT_ESTABLISHED; a null callback is allowed and then only the report is
     * made.
     */
    private RCRTCLocalUser checkRtcEnv(IRCCallResultCallback callBack) {
        RCRTCRoom room = RCRTCEngine.getInstance().getRoom();
        if (room == null) {
            CallReportUtil.libError("rtcEnvException", "desc", "RCRTCRoom is empty");
            if (callBack != null) {
                callBack.onFailed(CallErrorCode.CALL_NOT_ESTABLISHED);
            }
            return null;
        }
        RCRTCLocalUser localUser = room.getLocalUser();
        if (localUser == null) {
            CallReportUtil.libError("rtcEnvException", "desc", "RCRTCLocalUser is empty");
            if (callBack != null) {
                callBack.onFailed(CallErrorCode.CALL_NOT_ESTABLISHED);
            }
            return null;
        }
        return localUser;
    }

    public void subscribeAndUnsubscribeStreams(RCRTCLocalUser rtcUser,
                                               List<? extends RCRTCInputStream> subscribeStreams,
                                               List<? extends RCRTCInputStream> unsubscribeStreams,
                                               IRCCallResultCallback callBack) {
        // Uses the caller's local user without checkRtcEnv and sends both lists in one engine
        // call, so one result covers both operations.
        rtcUser.subscribeAndUnsubscribeStreams(subscribeStreams, unsubscribeStreams, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                if (callBack != null) {
                    callBack.onFailed(CallErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });
    }

    /**
     * 取消订阅指定 流
     * @param streams streams
     * @param callBack callBack
     */
    public void unsubscribeStreams(final List<? extends RCRTCInputStream> streams, final IRCCallResultCallback callBack) {
        // Same guard as publishStreams: on null, checkRtcEnv has already reported and failed the
        // callback.
        RCRTCLocalUser localUser = checkRtcEnv(callBack);
        if (localUser == null) {
            return;
        }

        localUser.unsubscribeStreams(streams, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                if (callBack != null) {
                    callBack.onFailed(CallErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });
    }

    /**
     * 取消发布指定 流
     * @param outputStream outputStream
     * @param callback callback
     */
    public void unPublishStream(RCRTCOutputStream outputStream, final IRCCallResultCallback callback) {
        // Unpublishes one stream; publishStreams and unpublishStreams handle lists.
        RCRTCLocalUser localUser = checkRtcEnv(callback);
        if (localUser == null) {
            return;
        }
        localUser.unpublishStream(outputStream, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(final RTCErrorCode rtcErrorCode) {
                if (callback != null) {
                    callback.onFailed(CallErrorCode.valueOf(rtcErrorCode.getValue()));
                }
            }
        });

    }

    /**
     * 获取本地用户已发布的流
     *
     * @return 流列表，房间或本地用户不存在时为空列表
     */
    public List<RCRTCOutputStream> getStreams() {
        // Passes a null callback, so a missing room only produces the report, and the caller gets
        // an immutable empty list.
        RCRTCLocalUser localUser = checkRtcEnv(null);
        if (localUser == null) {
            return Collections.emptyList();
        }
        return localUser.getStreams();
    }

    /**
     * 取消发布指定的多个流
     * @param outputStreams outputStreams
     * @param callback callback
     */
    public void unpublishStreams(List<RCRTCOutputStream> outputStreams, final IRCCallResultCallback callback) {
        // Same guard and error mapping as unPublishStream, for a list of streams.
        RCRTCLocalUser localUser = checkRtcEnv(callback);
        if (localUser == null) {
            return;
        }
        localUser.unpublishStreams(outputStreams, new IRCRTCResultCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(RTCErrorCode rtcErrorCode) {
                if (callback != null) {
                    callback.onFailed(CallErrorCode.valueOf(rtcErrorCode.getValue()));
                }
            }
        });
    }

    /**
     * 资源释放
     */
    public void unInit() {
        // Releases only the RTC engine; the IM layer set up in init is not touched here.
        RCRTCEngine.getInstance().unInit();
    }


    /**
     * 获得房间对象
     *
     * @return 房间对象
     */
    @Deprecated
    public RCRTCRoom getRoom() {
        // May return null when no room exists; several methods here read the room the same way.
        return RCRTCEngine.getInstance().getRoom();
    }

    /**
     * Decides from cached state, for example flag true with roomType null gives true, flag true
     * with a non-CALL type gives false and logs the type, and flag false gives false without
     * checking the type.
     */
    public boolean needLeaveRoom() {
        if (!joinRoomFlag) {
            return false;
        }
        if (roomType != null && roomType != RCRTCRoomType.CALL) {
            CallReportUtil.libStatus("CallProcessLog", "roomType", roomType);
            return false;
        }
        return true;
    }

    public boolean needReleaseRTCEngine() {
        // Reads the engine's live room rather than the cached fields, and casts it to RCRoomImpl
        // to get its config.
        RCRTCRoom rcrtcRoom = getInstance().getRoom();
        if (rcrtcRoom == null) {
            return false;
        }
        RCRoomImpl rcroomImpl = (RCRoomImpl) rcrtcRoom;
        RCRTCRoomConfig config = rcroomImpl.getRoomConfig();
        // No room gives false, a null config or a CALL config gives true, and any other type gives
        // false after logging the type name.
        if (config != null && config.getRoomType() != RCRTCRoomType.CALL) {
            CallReportUtil.libStatus("CallProcessLog", "roomType", config.getRoomType().name());
            return false;
        }
        return true;
    }

    /**
     * 设置房间 KV 属性信息
     * @param k key
     * @param v value
     * @param msg msg
     * @param callback callback
     */
    public void setRoomAttribute(String k, String v, MessageContent msg, final IRCCallResultCallback callback) {
        // Only the room is required here, not the local user, so it checks the room directly
        // instead of using checkRtcEnv.
        RCRTCRoom room = RCRTCEngine.getInstance().getRoom();
        if (room == null) {
            CallReportUtil.libError("rtcEnvException", "desc", "RCRTCRoom is empty");
            if (callback != null) {
                callback.onFailed(CallErrorCode.CALL_NOT_ESTABLISHED);
            }
            return;
        }
        // Key, value and message are passed on unchanged; the engine's result is mapped like the
        // other wrappers.
        room.setRoomAttribute(k, v, msg, new IRCRTCResultCallback() {

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(final RTCErrorCode errorCode) {
                if (callback != null) {
                    callback.onFailed(CallErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });
    }


    /**
     * 获取房间 KV 属性信息
     * @param list list
     * @param callback callback
     */
    public void getRoomAttributes(List<String> list, final IRCCallResultDataCallback<Map<String,String>> callback) {
        // The requested keys go to the engine unchanged; on success the map is forwarded as
        // received.
        RCRTCRoom room = RCRTCEngine.getInstance().getRoom();
        if (room == null) {
            CallReportUtil.libError("rtcEnvException", "desc", "RCRTCRoom is empty");
            if (callback != null) {
                callback.onFailed(CallErrorCode.CALL_NOT_ESTABLISHED);
            }
            return;
        }
        room.getRoomAttributes(list, new IRCRTCResultDataCallback<Map<String, String>>() {

            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                if (callback != null) {
                    callback.onSuccess(stringStringMap);
                }
            }

            @Override
            public void onFailed(RTCErrorCode errorCode) {
                if (callback != null) {
                    callback.onFailed(CallErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });

    }

    /**
     * 删除房间的 KV 属性信息
     * @param list list
     * @param msg msg
     * @param callback callback
     */
    public void deleteRoomAttributes(List<String> list, MessageContent msg, final IRCCallResultCallback callback) {
        // The keys and message go to the engine unchanged; a missing room fails with
        // CALL_NOT_ESTABLISHED like setRoomAttribute.
        RCRTCRoom room = RCRTCEngine.getInstance().getRoom();
        if (room == null) {
            CallReportUtil.libError("rtcEnvException", "desc", "RCRTCRoom is empty");
            if (callback != null) {
                callback.onFailed(CallErrorCode.CALL_NOT_ESTABLISHED);
            }
            return;
        }
        room.deleteRoomAttributes(list, msg, new IRCRTCResultCallback() {

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(final RTCErrorCode errorCode) {
                if (callback != null) {
                    callback.onFailed(CallErrorCode.valueOf(errorCode.getValue()));
                }
            }
        });

    }


    /**
     * 设置是否禁用麦克风 {@link RCRTCMicOutputStream#setMicrophoneDisable(boolean)}
     *
     * @param disable  设置状态
     * @param callback 结果回调
     */
    public void setMicrophoneDisable(boolean disable, IRCCallResultCallback callback) {
        // Unlike enableMicrophone, this takes the disable value directly and a call-layer
        // callback, failing with CALL_NOT_INIT when there is no stream.
        RCRTCMicOutputStream defaultAudioStream = RCRTCEngine.getInstance().getDefaultAudioStream();
        if (defaultAudioStream == null) {
            if (callback != null) {
                callback.onFailed(CallErrorCode.CALL_NOT_INIT);
            }
            return;
        }
        defaultAudioStream.setMicrophoneDisable(disable);
        if (callback != null) {
            callback.onSuccess();
        }
    }


    /**
     * 判断是否已经设置禁用麦克风 {@link RCRTCMicOutputStream#isMicrophoneDisable()}
     *
     * @return 是否禁用
     */
    public boolean isMicrophoneDisable() {
        // false without a stream, so a missing stream reads as an enabled microphone.
        RCRTCMicOutputStream defaultAudioStream = RCRTCEngine.getInstance().getDefaultAudioStream();
        if (defaultAudioStream != null) {
            return defaultAudioStream.isMicrophoneDisable();
        }
        return false;
    }

    /**
     * 调节录音音量大小 {@link RCRTCMicOutputStream#adjustRecordingVolume(int)}
     *
     * @param volume   音量参数
     * @param callback 结果回调
     */
    public void adjustRecordingVolume(int volume, IRCCallResultCallback callback) {
        // The volume is forwarded unchanged; its range is not checked here.
        RCRTCMicOutputStream defaultAudioStream = RCRTCEngine.getInstance().getDefaultAudioStream();
        if (defaultAudioStream == null) {
            if (callback != null) {
                callback.onFailed(CallErrorCode.CALL_NOT_INIT);
            }
            return;
        }
        defaultAudioStream.adjustRecordingVolume(volume);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 获取麦克风音量大小 {@link RCRTCMicOutputStream#getRecordingVolume()}
     */
    public int getRecordingVolume() {
        RCRTCMicOutputStream defaultAudioStream = RCRTCEngine.getInstance().getDefaultAudioStream();
        if (defaultAudioStream != null) {
            return defaultAudioStream.getRecordingVolume();
        }
        // 0 is returned when there is no stream, which matches a real volume of 0.
        return 0;
    }

    /**
     * 注册统计信息监听 {@link RCRTCEngine#registerStatusReportListener(IRCRTCStatusReportListener)}
     *
     * @param statusReportListener 状态监听回调
     */
    public void registerStatusReportListener(IRCRTCStatusReportListener statusReportListener) {
        // Pass-through to the engine, with no room or stream check.
        RCRTCEngine.getInstance().registerStatusReportListener(statusReportListener);
    }

    /**
     * 取消注册统计信息监听 {@link RCRTCEngine#unregisterStatusReportListener()}
     */
    public void unregisterStatusReportListener() {
        RCRTCEngine.getInstance().unregisterStatusReportListener();
    }

    /**
     * 查询当前用户在线房间列表 {@link RCRTCEngine#queryJoinedRoom(IRCRTCResultDataCallback)}
     *
     * @param callBack 查询结果回调
     */
    public void queryJoinedRoom(IRCRTCResultDataCallback<RCRTCJoinedRoomInfo[]> callBack) {
        // The RTC-level callback is passed through, so errors arrive as RTCErrorCode rather than
        // CallErrorCode.
        RCRTCEngine.getInstance().queryJoinedRoom(callBack);
    }


    /**
     * 注册 RTC 事件监听器 {@link RCRTCEngine#registerEventListener(IRCRTCEngineEventListener)}
     *
     * @param listener 监听回调
     */
    public void registerEventListener(IRCRTCEngineEventListener listener) {
        // Registers on the engine, so it works before a room exists, unlike registerRoomListener.
        RCRTCEngine.getInstance().registerEventListener(listener);
    }

    /**
     * 取消注册 RTC 事件监听器 {@link RCRTCEngine#unregisterEventListener()}
     */
    public void unregisterEventListener() {
        RCRTCEngine.getInstance().unregisterEventListener();
    }

    /**
     * 注册房间事件监听器 {@link RCRTCRoom#registerRoomListener(IRCRTCRoomEventsListener)}
     *
     * @param listener 事件回调
     */
    public void registerRoomListener(IRCRTCRoomEventsListener listener) {
        // Needs an existing room; without one the listener is not registered, only a report is
        // made, and the caller gets no signal.
        RCRTCRoom room = RCRTCEngine.getInstance().getRoom();
        if (room == null) {
            CallReportUtil.libError("rtcEnvException", "desc", "registerRoomListener(). RCRTCRoom is empty");
            return;
        }
        room.registerRoomListener(listener);
    }

    /**
     * 取消注册房间监听器 {@link RCRTCRoom#unregisterRoomListener()}
     */
    public void unregisterRoomListener() {
        // Returns silently when there is no room, without a report.
        RCRTCRoom room = RCRTCEngine.getInstance().getRoom();
        if (room == null) {
            return;
        }
        room.unregisterRoomListener();
    }

    /**
     * 获取默认采集视频流 {@link RCRTCCameraOutputStream}
     *
     * @return 默认摄像头输出流
     */
    public RCRTCCameraOutputStream getDefaultVideoStream() {
        // May return null; the wrapper methods above treat a null result as CALL_NOT_INIT.
        return RCRTCEngine.getInstance().getDefaultVideoStream();
    }

    /**
     * 获取默认采集音频流 {@link RCRTCMicOutputStream}
     *
     * @return 默认麦克风输出流（音频）
     */
    public RCRTCMicOutputStream getDefaultAudioStream() {
        return RCRTCEngine.getInstance().getDefaultAudioStream();
    }

    /**
     * 获取屏幕共享流 {@link RCRTCScreenShareOutputStream}
     *
     * @return 屏幕数据流（视频）
     */
    public RCRTCScreenShareOutputStream getScreenShareVideoStream() {
        // Direct engine getter with no null handling here.
        return RCRTCEngine.getInstance().getScreenShareVideoStream();
    }

    /**
     * 创建文件视频输出流 {@link RCRTCFileVideoOutputStream}
     *
     * @param path     文件路径
     * @param replace  replace
     * @param playback playback
     * @param tag      tag
     * @param config   config
     * @return 文件视频输出流
     */
    public RCRTCFileVideoOutputStream createFileVideoOutputStream(String path, boolean replace, boolean playback,
                                                                  String tag, RCRTCVideoStreamConfig config) {
        // All arguments go to the engine unchanged.
        return RCRTCEngine.getInstance().createFileVideoOutputStream(path, replace, playback, tag, config);
    }

    /**
     * 创建自定义视频输出流， {@link RCRTCVideoOutputStream}
     *
     * @param tag          tag
     * @param streamConfig streamConfig
     * @return 视频输出流
     */
    public RCRTCVideoOutputStream createVideoOutputStream(String tag, RCRTCVideoStreamConfig streamConfig) {
        // Forwards to the engine's createVideoStream with the tag and config unchanged.
        return RCRTCEngine.getInstance().createVideoStream(tag, streamConfig);
    }


    /**
     * 获取特定用户发布的流列表
     *
     * @return 流列表
     */
    public List<RCRTCInputStream> getStreams(String userId) {
        // A missing room or remote user gives a new empty list after an error log, but a null
        // stream list from the remote user is logged and returned as null.
        RCRTCRoom room = RCRTCEngine.getInstance().getRoom();
        if (room == null) {
            RLog.e("CallGetUserStream", "userId : " + userId + " , room is empty");
            return new ArrayList<>();
        }
        RCRTCRemoteUser remoteUser = room.getRemoteUser(userId);
        if (remoteUser == null) {
            RLog.e("CallGetUserStream", "userId : " + userId + " , remoteUser is empty");
            return new ArrayList<>();
        }
        List<RCRTCInputStream> streams = remoteUser.getStreams();
        if (streams == null) {
            RLog.e("CallGetUserStream", "userId : " + userId + " , streams is empty");
        } else {
            // Builds a debug line of entries shaped as streamId_MEDIATYPE followed by " , ",
            // wrapped in "[ " and " ]", and calls getMediaType().name() on each stream.
            StringBuilder sbd = new StringBuilder("[ ");
            for (RCRTCInputStream rcrtcInputStream : streams) {
                sbd.append(rcrtcInputStream.getStreamId()).append("_").append(rcrtcInputStream.getMediaType().name()).append(" , ");
            }
            sbd.append(" ]");
            RLog.d("CallGetUserStream", "userId : " + userId + " , size : " + streams.size() + " , getStreams : " + sbd.toString());
        }
        return streams;
    }

    /**
     * 获取特定用户发布的指定流对象
     *
     * @return stream
     */
    public RCRTCInputStream getStream(String userId, String tag, RCRTCMediaType type) {
        // Returns null after an error log when the room or the remote user is missing.
        RCRTCRoom room = RCRTCEngine.getInstance().getRoom();
        if (room == null) {
            RLog.e("CallGetUserStream", "userId : " + userId + ", tag : " + tag + " , room is empty");
            return null;
        }
        RCRTCRemoteUser remoteUser = room.getRemoteUser(userId);
        if (remoteUser == null) {
            RLog.e("CallGetUserStream", "userId : " + userId + ", tag : " + tag + " , remoteUser is empty");
            return null;
        }
        // Lookup is by tag and media type together.
        return remoteUser.getStream(tag, type);
    }


    /**
     * 远端语音流 {@link RCRTCRoom#muteAllRemoteAudio(boolean)}
     *
     * @param mute     是否暂停
     * @param callback 结果回调
     */
    public void muteAllRemoteAudio(boolean mute, IRCCallResultCallback callback) {
        // Applied synchronously on the room, so success is reported as soon as muteAllRemoteAudio
        // returns.
        RCRTCRoom room = RCRTCEngine.getInstance().getRoom();
        if (room == null) {
            CallReportUtil.libError("rtcEnvException", "desc", "muteAllRemoteAudio(). RCRTCRoom is empty");
            if (callback != null) {
                callback.onFailed(CallErrorCode.CALL_NOT_ESTABLISHED);
            }
            return;
        }
        room.muteAllRemoteAudio(mute);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Read by preconnectMediaServer on every call and written by setHttpPreConnectEnabled; default
     * true.
     */
    private boolean mIsHttpPreConnectEnabled = true; //是否允许进行 preConnect 操作，默认为 true

    /**
     * Rtc HTTP 预连接媒体服务器，仅在允许预连接时执行。
     */
    public void preconnectMediaServer() {
        // Skipped while disabled; when run, the engine is cast to RTCEngineImpl and given a null
        // callback, so no result reaches the caller.
        if (mIsHttpPreConnectEnabled) {
            ((RTCEngineImpl)RCRTCEngine.getInstance()).preconnectMediaServer(null);
        }
    }

    /**
     * 设置 是否允许启用 HTTP 预连接媒体服务器，默认允许。
     * @param enable true 允许，false 不允许
     */
    public void setHttpPreConnectEnabled(boolean enable){
        // The new value is reported before it is stored, and only later preconnectMediaServer
        // calls see it.
        CallReportUtil.appRes("(CallPlus)setHttpPreConnectEnabled", "enable", enable);
        mIsHttpPreConnectEnabled = enable;
    }
}

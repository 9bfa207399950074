/*
 * Stand-in for the RongCloud RTC SDK (cn.rongcloud.rtc.*): the engine. No media is captured, sent
 * or rendered. Joining puts the local user into a room of the in-process room server (RTCRoomServer)
 * and shows who else is there; the speaker goes through Android's AudioManager.
 */
package cn.rongcloud.rtc.engine;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import cn.rongcloud.rtc.api.RCRTCConfig;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.api.RCRTCRoomConfig;
import cn.rongcloud.rtc.api.callback.IRCRTCEngineEventListener;
import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCStatusReportListener;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCFileVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCScreenShareOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCJoinedRoomInfo;
import cn.rongcloud.rtc.base.RTCErrorCode;
import cn.rongcloud.rtc.center.RCRoomImpl;

import io.rong.imlib.RongCoreClient;

public class RTCEngineImpl extends RCRTCEngine {
    private static final RTCEngineImpl INSTANCE = new RTCEngineImpl();

    private volatile Context mContext;
    private volatile RCRTCConfig mConfig;
    private final RCRTCCameraOutputStream mCameraStream = new RCRTCCameraOutputStream(RCRTCStream.DEFAULT_TAG);
    private final RCRTCMicOutputStream mMicStream = new RCRTCMicOutputStream(RCRTCStream.DEFAULT_TAG);
    private final RCRTCScreenShareOutputStream mScreenShareStream = new RCRTCScreenShareOutputStream("screenshare");
    private volatile IRCRTCEngineEventListener mEventListener;
    private volatile IRCRTCStatusReportListener mStatusReportListener;

    public static RTCEngineImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Context context, RCRTCConfig config) {
        mContext = context.getApplicationContext();
        mConfig = config;
    }

    public RCRTCConfig getConfig() {
        return mConfig;
    }

    @Override
    public void unInit() {
        RTCRoomServer.exit();
        mConfig = null;
    }

    @Override
    public void joinRoom(String roomId, RCRTCRoomConfig config, IRCRTCResultDataCallback<RCRTCRoom> callback) {
        String userId = currentUserId();
        if (mConfig == null || TextUtils.isEmpty(roomId)) {
            callback.onFailed(mConfig == null ? RTCErrorCode.RongRTCCodeEngineNotInit : RTCErrorCode.RongRTCCodeParameterError);
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            callback.onFailed(RTCErrorCode.RongRTCCodeIMError);
            return;
        }
        // The room comes back at once on the calling thread, with no network round trip, whereas
        // the SDK's join reaches its media server and answers asynchronously.
        callback.onSuccess(RTCRoomServer.enter(roomId, userId, config));
    }

    @Override
    public void leaveRoom(IRCRTCResultCallback callback) {
        boolean inRoom = RTCRoomServer.localRoom() != null;
        RTCRoomServer.exit();
        if (callback == null) {
            return;
        }
        if (inRoom) {
            callback.onSuccess();
        } else {
            callback.onFailed(RTCErrorCode.RongRTCCodeNotInRoom);
        }
    }

    @Override
    public RCRTCRoom getRoom() {
        return RTCRoomServer.localRoom();
    }

    @Override
    public void queryJoinedRoom(IRCRTCResultDataCallback<RCRTCJoinedRoomInfo[]> callback) {
        RCRoomImpl room = RTCRoomServer.localRoom();
        callback.onSuccess(room == null ? new RCRTCJoinedRoomInfo[0]
                : new RCRTCJoinedRoomInfo[] {new RCRTCJoinedRoomInfo(room.getRoomId(), "")});
    }

    @Override
    public RCRTCCameraOutputStream getDefaultVideoStream() {
        return mCameraStream;
    }

    @Override
    public RCRTCMicOutputStream getDefaultAudioStream() {
        return mMicStream;
    }

    @Override
    public RCRTCScreenShareOutputStream getScreenShareVideoStream() {
        return mScreenShareStream;
    }

    @Override
    public RCRTCFileVideoOutputStream createFileVideoOutputStream(String path, boolean replace, boolean playback,
                                                                  String tag, RCRTCVideoStreamConfig config) {
        // The replace and playback arguments are ignored here, whereas the SDK acts on them, and
        // the path is only stored since no file is decoded.
        RCRTCFileVideoOutputStream stream = new RCRTCFileVideoOutputStream(path, tag);
        if (config != null) {
            stream.setVideoConfig(config);
        }
        return stream;
    }

    @Override
    public RCRTCVideoOutputStream createVideoStream(String tag, RCRTCVideoStreamConfig config) {
        RCRTCVideoOutputStream stream = new RCRTCVideoOutputStream(tag);
        if (config != null) {
            stream.setVideoConfig(config);
        }
        return stream;
    }

    @Override
    public void enableSpeaker(boolean enable) {
        AudioManager audioManager = audioManager();
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(enable);
        }
    }

    public boolean isSpeakerphoneEnabled() {
        AudioManager audioManager = audioManager();
        return audioManager != null && audioManager.isSpeakerphoneOn();
    }

    /** Nothing to connect to ahead of a join here; the callback, if any, hears success. */
    public void preconnectMediaServer(IRCRTCResultCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void registerEventListener(IRCRTCEngineEventListener listener) {
        // The listener is only stored, and this stub never calls it, whereas the SDK's engine
        // delivers its engine events to the registered listener.
        mEventListener = listener;
    }

    @Override
    public void unregisterEventListener() {
        mEventListener = null;
    }

    @Override
    public void registerStatusReportListener(IRCRTCStatusReportListener listener) {
        mStatusReportListener = listener;
    }

    @Override
    public void unregisterStatusReportListener() {
        mStatusReportListener = null;
    }

    private AudioManager audioManager() {
        Context context = mContext;
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** The RTC engine signs in as the IM client's user. */
    private static String currentUserId() {
        return RongCoreClient.getInstance().getCurrentUserId();
    }
}

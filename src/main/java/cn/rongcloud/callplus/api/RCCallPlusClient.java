package cn.rongcloud.callplus.api;

import cn.rongcloud.calllib.api.RCCallPlusOrder;
import cn.rongcloud.callplus.BuildConfig;
import cn.rongcloud.callplus.api.callback.IRCCallPlusAudioFrameListener;
import cn.rongcloud.callplus.api.callback.IRCCallPlusEventListener;
import cn.rongcloud.callplus.api.callback.IRCCallPlusResultListener;
import cn.rongcloud.callplus.api.callback.IRCCallPlusStatusReportListener;
import cn.rongcloud.callplus.api.callback.IRCCallPlusVideoFrameListener;
import cn.rongcloud.callplus.impl.CallPlusClientImpl;

import java.util.List;

/**
 * Abstract API for CallPlus calls. Only init, enableMicrophone, setAudioConfig and setVideoConfig
 * return an RCCallPlusResultCode directly. The other call, camera, view and record operations
 * return nothing. Remote views are set as a list and removed by user id, matching
 * RCCallPlusRemoteVideoView.getUserId. The no-argument hangup targets the current last call, while
 * the other forms take an explicit callId. getCallRecordsFromServer either takes a page size with
 * an RCCallPlusOrder or takes only a count.
 */
public abstract class RCCallPlusClient {

    /**
     * 获取单例
     */
    public static RCCallPlusClient getInstance() {
        // Every call delegates to CallPlusClientImpl.getInstance. This class keeps no instance of
        // its own.
        return CallPlusClientImpl.getInstance();
    }

    /**
     * 音视频 LIB 版本号
     */
    public static String getVersion() {
        // Reads a compile-time constant from BuildConfig, so it needs no instance and works before
        // init.
        return BuildConfig.VERSION_NAME;
    }

    /**
     * The outcome is returned directly as a result code.
     */
    public abstract RCCallPlusResultCode init(RCCallPlusConfig callPlusConfig);

    /**
     * 设置结果回调
     */
    public abstract void setCallPlusResultListener(IRCCallPlusResultListener listener);

    /**
     * 设置事件回调
     */
    public abstract void setCallPlusEventListener(IRCCallPlusEventListener listener);

    /**
     * 设置 CallPlus 状态埋点监听器
     */
    public abstract void setCallPlusStatusReportListener(IRCCallPlusStatusReportListener listener);

    /**
     * 从服务器获取可用的通话记录
     */
    public abstract void getAvailableCallRecordsFromServer();

    /**
     * 根据开始时间从服务器获取历史通话记录
     */
    public abstract void getCallRecordsFromServer(long startTime, int pageSize, RCCallPlusOrder order);

    /**
     * 根据开始时间从服务器获取历史通话记录
     */
    public abstract void getCallRecordsFromServer(long startTime,int count);

    /**
     * 根据 callId 列表删除服务器的历史通话记录
     */
    public abstract void deleteCallRecordsFromServer(List<String> callIdList);


    /**
     * 删除全部的服务器通话记录
     */
    public abstract void deleteAllCallRecordsFromServer();


    /**
     * 反初始化
     */
    public abstract void unInit();

    /**
     * 通话
     *
     * @param userIdList 通话用户
     * @param callType   通话类型
     * @param mediaType  媒体类型
     */
    public abstract void startCall(List<String> userIdList, RCCallPlusType callType, RCCallPlusMediaType mediaType);

    /**
     * 通话
     *
     * @param userIdList 通话用户
     * @param callType   通话类型
     * @param mediaType  媒体类型
     * @param option      options
     */
    public abstract void startCall(List<String> userIdList, RCCallPlusType callType, RCCallPlusMediaType mediaType , RCCallPlusOption option);

    /**
     * 通话
     *
     * @param userIdList 通话用户
     * @param callType 通话类型
     * @param mediaType 媒体类型
     * @param pushConfig 推送相关参数
     * @param extra 自定义附加信息
     */
    public abstract void startCall(List<String> userIdList, RCCallPlusType callType, RCCallPlusMediaType mediaType, RCCallPlusPushConfig pushConfig, String extra);

    /**
     * 邀请
     *
     * @param userIdList 邀请用户列表
     */
    public abstract void invite(List<String> userIdList);

    /**
     * 邀请
     *
     * @param userIdList 通话用户
     * @param pushConfig 推送相关参数
     * @param extra 自定义附加信息
     */
    public abstract void invite(List<String> userIdList, RCCallPlusPushConfig pushConfig, String extra);

    /**
     * 接听
     *
     * @param callId 通话id
     */
    public abstract void accept(String callId);

    /**
     * 加入指定通话
     *
     * @param callId 通话id
     */
    public abstract void joinCall(String callId);

    /**
     * 挂断指定 callId 的通话
     */
    public abstract void hangup(String callId);

    /**
     * 挂断指定 callId 的通话，并附带推送配置
     */
    public abstract void hangup(String callId, RCCallPlusPushConfig pushConfig);

    /**
     * 请求通话类型转换，即切换媒体，比如从语音切换到视频。
     *
     * @param mediaType 媒体类型
     */
    public abstract void requestChangeMediaType(RCCallPlusMediaType mediaType);

    /**
     * 取消媒体转换
     *
     * @param callId 通话id
     */
    public abstract void cancelChangeMediaType(String callId);

    /**
     * 回复媒体转换
     *
     * @param callId 通话id
     * @param isAgree true:同意，false:不同意
     */
    public abstract void replyChangeMediaType(String callId, boolean isAgree);

    /**
     * 挂断当前最后的通话
     */
    public abstract void hangup();

    /**
     * 是否开启麦克风
     *
     * @param enable true:开启，false:不开启
     */
    public abstract RCCallPlusResultCode enableMicrophone(boolean enable);

    /**
     * 开启成员本地视频采集，并通过指定摄像头和方向采集
     */
    public abstract void startCamera(int facing, boolean isLandscape);

    /**
     * 开启成员本地视频采集
     */
    public abstract void startCamera();

    /**
     * 关闭成员本地视频采集
     */
    public abstract void stopCamera();

    /**
     * 切换前后置摄像头，并指定方向
     */
    public abstract void switchCamera(int facing, boolean isLandscape);

    /**
     * 切换前后置摄像头
     */
    public abstract void switchCamera();

    /**
     * 设置音频配置
     */
    public abstract RCCallPlusResultCode setAudioConfig(RCCallPlusAudioConfig config);

    /**
     * 设置音频数据回调
     */
    public abstract void setAudioFrameListener(IRCCallPlusAudioFrameListener listener);

    /**
     * 设置视频配置
     */
    public abstract RCCallPlusResultCode setVideoConfig(RCCallPlusVideoConfig videoConfig);

    /**
     * 设置视频帧回调
     */
    public abstract void setVideoFrameListener(IRCCallPlusVideoFrameListener videoListener);

    /**
     * 设置本地渲染视频窗口
     */
    public abstract void setVideoView(RCCallPlusLocalVideoView videoView);

    /**
     * 设置远端渲染视频窗口
     */
    public abstract void setVideoView(List<RCCallPlusRemoteVideoView> videoView);

    /**
     * 删除 view,停止渲染
     */
    public abstract void removeVideoView(List<String> userIds);

    /**
     * 是否全部静音
     *
     * @param mute true:静音,false:不静音
     */
    public abstract void muteAllRemoteAudio(boolean mute);

    /**
     * 是否开启免提
     *
     * @param enable true:开启,false:不开启
     */
    public abstract void enableSpeaker(boolean enable);

    /**
     * 麦克风是否开启
     */
    public abstract boolean isMicrophoneEnabled();

    /**
     * 是否开启免提
     */
    public abstract boolean isSpeakerphoneEnabled();

    /**
     * 返回当前最后的通话信息
     *
     * @return 通话信息
     */
    public abstract RCCallPlusSession getCurrentCallSession();

}

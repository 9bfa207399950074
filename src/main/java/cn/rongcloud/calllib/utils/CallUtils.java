/*
 * Static helpers the call engine relies on: they copy sessions and turn call events, user-status
 * changes and media-switch dialogs into numbered messages posted to an AbstractCallEngineImpl
 * through sendMessage. They also keep a per-user JSON array of call IDs in SharedPreferences,
 * where saveCallId appends and deleteCallId removes. They build retry jobs on RetryClient from
 * fixed interval tables, but only when ignoreIMStatus allows it. They classify error codes as
 * retryable, wrap and unwrap the extra payload as JSON, and preset speaker routing and encryption
 * flags. Across calls they touch the static interval arrays, the preference entry keyed by the
 * current user ID, and singletons such as RTCManager, IMManager and RongCoreClient.
 */
package cn.rongcloud.calllib.utils;

import android.text.TextUtils;

import cn.rongcloud.calllib.api.RCCallCameraOutputStream;
import cn.rongcloud.calllib.api.RCCallConfig;
import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.RCCallSessionStatus;
import cn.rongcloud.calllib.api.RCCallUser;
import cn.rongcloud.calllib.api.RCRTCRongCallSession;
import cn.rongcloud.calllib.api.RCSecretChat;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.im.IMManager;
import cn.rongcloud.calllib.impl.CallConfigImpl;
import cn.rongcloud.calllib.impl.CallSessionImpl;
import cn.rongcloud.calllib.impl.InviteUserInfoImpl;
import cn.rongcloud.calllib.impl.RCCallUserImpl;
import cn.rongcloud.calllib.retry.api.RetryClient;
import cn.rongcloud.calllib.retry.api.TimeIntervalStrategy;
import cn.rongcloud.calllib.retry.work.HangupCallWork;
import cn.rongcloud.calllib.retry.work.SwitchMediaTypeWork;
import cn.rongcloud.calllib.retry.work.SysStatusUpWork;
import cn.rongcloud.calllib.rtc.RTCManager;
import cn.rongcloud.calllib.states.AbstractCallEngineImpl;
import cn.rongcloud.rtc.api.stream.RCRTCOutputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RTCErrorCode;

import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every member is static.
 */
public class CallUtils {
    public static final long MAX_LEGAL_ROUND_TRIP_TIME = 500;
    public static final long MILLISECONDS_MIN = 200;
    public static final long MILLISECONDS_MAX = 1000;
    /**
     * 重试间隔（秒），索引 0-17
     */
    private static final int[] TIME_INTERVAL_ARRAY = {0, 2, 2, 2, 2, 2, 2, 2, 2,
            15, 2, 2, 2, 2, 2, 2, 2, 2};
    /**
     * 获取服务端时间的重试间隔
     */
    private static final int[] TIME_INTERVAL_ARRAY_GET_SERVER_CURRENT_TIME_STAMP = {0,
            2, 2, 2, 2, 2, 2, 2, 2};

    /**
     * 拷贝 Session
     *
     * @param session 需要拷贝的 Session 对象
     * @return 拷贝对象
     */
    public static RCRTCRongCallSession copyCallSession(RCRTCRongCallSession session) {
        // A null session is reported and replaced by an empty CallSessionImpl, so this method
        // never returns null.
        if (session == null) {
            CallReportUtil.libError("getCallSession", "desc", "copyCallSession().session is empty");
            return new CallSessionImpl();
        }
        // The list and each RCCallUserImpl wrapper are new objects built from the four getter
        // values, so adding or removing users on the copy does not change the source session's
        // list.
        List<RCCallUser> cloneCallUserList = new ArrayList<>();
        if (session.getCallUsers() != null) {
            for (RCCallUser callUser : session.getCallUsers()) {
                cloneCallUserList.add(new RCCallUserImpl(callUser.getUserId(), callUser.getUserSessionStatus(),
                        callUser.getEndCallReason(), callUser.getTargetInfo()));
            }
        }
        // A null session status is passed on as -1 instead of an enum value.
        int callSessionStatus = -1;
        if (session.getCallSessionStatus() != null) {
            callSessionStatus = session.getCallSessionStatus().getValue();
        }
        // Call type and media type are passed as their int values, and every argument follows the
        // CallSessionImpl constructor's positional order.
        return new CallSessionImpl(session.getCallId(),
                session.getInviteUser(),
                session.getCallType().getValue(),
                session.getMediaType().getValue(),
                session.getSecretChat(), session.getExtra(),
                cloneCallUserList,
                session.getCallingUserId(),
                session.isFromPush(),
                callSessionStatus,
                session.getCallStartTime(),
                session.getCallFirstFrameTime(),
                session.getStartCallLocalTime(),
                session.getActiveCallLocalTime(),
                session.getEnCallLocalTime(),
                session.isSelfHangup(),
                session.getSyncData());
    }

    /**
     * 生成 callId
     *
     * @return 生成的 CallId
     */
    public static String makeCallId() {
        // Call IDs are random version-4 UUID strings of 36 characters including hyphens.
        return randomUUID();
    }

    public static String randomUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * 服务端推送过来的通话会话
     *
     * @param callSessionImpl    callSessionImpl
     * @param inviteUserInfo     邀请人信息。
     * @param type               通话类型
     * @param mediaType          RCRTCMediaType
     * @param secretChat         保密聊天对象。
     * @param extra              扩展信息。
     * @param callUserProfileList 通话中用户信息集合
     * @param callingUserId      呼叫中用户 ID
     */
    public static void sendReceiveStartCallEvent(AbstractCallEngineImpl callSessionImpl, String callId, InviteUserInfoImpl inviteUserInfo, int type, int mediaType,
                                                 RCSecretChat secretChat, String extra, List<RCCallUser> callUserProfileList, String callingUserId, boolean isFromPush,
                                                 int callStatus, String syncData) {
        // With no engine the event is reported and dropped.
        if (callSessionImpl == null) {
            CallReportUtil.libError("CallProcessLog", "desc", "sendReceiveStartCallEvent().AbstractCallEngineImpl is empty");
            return;
        }
        // Message 10019 carries the remaining arguments in the order received, and is posted only
        // when shouldNotifyCallSession returns true.
        if (shouldNotifyCallSession(callSessionImpl, isFromPush)) {
            callSessionImpl.sendMessage(10019, callId, inviteUserInfo, type, mediaType, secretChat,
                    extra, callUserProfileList, callingUserId, isFromPush, callStatus, syncData);
        }
    }

    /**
     * 判断是否应该刷新通话信息到应用层
     *
     * @param callSessionImpl CallSessionImpl
     * @param isFromPush      是否来自推送
     * @return 是否应该刷新通话信息到应用层
     */
    private static boolean shouldNotifyCallSession(AbstractCallEngineImpl callSessionImpl, boolean isFromPush) {
        // Because && binds tighter than ||, this reads as: not from push, or (IM status is not
        // CONNECTED and there is no current call session). For example, a push-delivered start
        // while IM is connected returns false and nothing is posted, while the same push while
        // disconnected with no session returns true.
        return !isFromPush
                || IMManager.getInstance().getCurrentIMConnectionStatus()
                != IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED
                && callSessionImpl.getCurrentCallSession() == null;
    }

    /**
     * 向 Handler 发送用户通话状态改变事件
     *
     * @param callSessionImpl  AbstractCallEngineImpl 通话引擎入口类
     * @param callId           通话 Id
     * @param userId           需要改变的用户 Id
     * @param userSessionStatus 用户状态
     * @param endCallReason    离线原因
     * @param inTheCall        是否在通话中
     */
    public static void sendReceiveUserStatusChangeEvent(AbstractCallEngineImpl callSessionImpl, String callId, String userId, int userSessionStatus,
                                                        RCCallReason endCallReason, boolean inTheCall) {
        if (callSessionImpl == null) {
            CallReportUtil.libError("CallProcessLog", "desc", "sendReceiveUserStatusChangeEvent().mCallClient is empty");
            return;
        }
        // Posts message 10022 with the status as an int and the reason enum as given.
        callSessionImpl.sendMessage(10022, callId, userId,
                userSessionStatus, endCallReason, inTheCall);
    }

    /**
     * 保存 callId
     *
     * @param callId 通话 Id
     */
    public static void saveCallId(String callId) {
        // The stored value is a JSON array string of call IDs under a per-user key, and an ID is
        // appended only once.
        CallReportUtil.libTask("endUserAbnormalCalls", "callId|desc", callId, "saveCallId");
        if (TextUtils.isEmpty(callId)) {
            CallReportUtil.libError("endUserAbnormalCalls", "desc", "saveCallId().callId is empty");
            return;
        }
        // The result stays empty unless there is a new value to write, and an empty result at the
        // end means the preference is not touched.
        String result = "";
        String key = getDidNotEndTheCallNormallyKey();
        String didNotEndNormally = SharedPreferencesUtils.getInstance().getString(key);
        CallReportUtil.libStatus("endUserAbnormalCalls", "key|didNotEndNormally|desc",
                key, didNotEndNormally, "saveCallId");
        // Example: nothing stored and saving "a" writes ["a"]; with ["a"] stored, saving "b"
        // writes ["a","b"], while saving "a" again leaves the result empty and skips the write.
        if (TextUtils.isEmpty(didNotEndNormally)) {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(callId);
            result = jsonArray.toString();
        } else {
            try {
                // If the stored text is not a JSON array, the JSONException is caught and the
                // result stays empty, so the stored text is left as it was.
                JSONArray jsonArray = new JSONArray(didNotEndNormally);
                int size = jsonArray.length();
                int index = -1;
                // The linear search stops at the first equal entry.
                for (int i = 0; i < size; i++) {
                    String callIdTemp = jsonArray.getString(i);
                    if (TextUtils.equals(callIdTemp, callId)) {
                        index = i;
                        break;
                    }
                }
                if (index == -1) {
                    jsonArray.put(callId);
                    result = jsonArray.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                CallReportUtil.libError("endUserAbnormalCalls", "desc", "saveCallId()" + e);
            }
        }
        CallReportUtil.libRes("endUserAbnormalCalls", "key|value|desc", key, result, "saveCallId");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        SharedPreferencesUtils.getInstance().put(key, result);
    }

    /**
     * 删除 callId
     *
     * @param callId 通话 Id
     */
    public static void deleteCallId(String callId) {
        CallReportUtil.libTask("endUserAbnormalCalls", "callId|desc", callId, "deleteCallId");
        if (TextUtils.isEmpty(callId)) {
            CallReportUtil.libError("endUserAbnormalCalls", "desc", "deleteCallId().callId is empty");
            return;
        }
        String key = getDidNotEndTheCallNormallyKey();
        String didNotEndNormally = SharedPreferencesUtils.getInstance().getString(key);
        CallReportUtil.libStatus("endUserAbnormalCalls", "didNotEndNormally|key|desc",
                didNotEndNormally, key, "deleteCallId");
        // With nothing stored there is nothing to remove, so the call is reported and ends.
        if (TextUtils.isEmpty(didNotEndNormally)) {
            CallReportUtil.libError("endUserAbnormalCalls", "desc", "deleteCallId().didNotEndNormally is empty");
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(didNotEndNormally);
            int size = jsonArray.length();
            int index = -1;
            // Only the first match is removed; saveCallId never appends an ID that is already
            // present.
            for (int i = 0; i < size; i++) {
                String callIdTemp = jsonArray.getString(i);
                if (TextUtils.equals(callIdTemp, callId)) {
                    index = i;
                    break;
                }
            }
            String result = "";
            // Example: with ["a","b"] stored, deleting "a" writes ["b"], and then deleting "b"
            // writes "[]". That text is not empty, so an empty array is stored rather than the key
            // being cleared. An ID that is not present leaves the result empty and skips the
            // write.
            if (index != -1) {
                jsonArray.remove(index);
                result = jsonArray.toString();
            }
            CallReportUtil.libRes("endUserAbnormalCalls", "key|value|desc", key, result, "deleteCallId");
            if (TextUtils.isEmpty(result)) {
                return;
            }
            SharedPreferencesUtils.getInstance().put(key, result);
        } catch (JSONException e) {
            e.printStackTrace();
            CallReportUtil.libError("endUserAbnormalCalls", "desc", "deleteCallId()" + e);
        }
    }

    /**
     * 获取K,V键值对的K
     *
     * @return 获取K,V键值对的K
     */
    public static String getDidNotEndTheCallNormallyKey() {
        // The key embeds the current IM user ID, so each user has a separate list, and saves and
        // deletes only match while the same user is current.
        return "didNotEndTheCallNormally_" + IMManager.getInstance().getCurrentUserId();
    }

    /**
     * 获取重试时间间隔
     *
     * @return 获取重试时间间隔
     */
    public static int[] retryTimeInterval() {
        // Returns the shared static array itself, not a copy. It has 18 entries: 0 at index 0, 2
        // at indexes 1–8 and 10–17, and 15 at index 9, which sum to 47. Every retry strategy built
        // here uses this instance, so callers must not modify it.
        return TIME_INTERVAL_ARRAY;
    }

    /**
     * 获取服务端时间戳的重试时间间隔
     *
     * @return 获取服务端时间戳的重试时间间隔
     */
    public static int[] retryGetServerTimeStampTimeInterval() {
        // Also the shared static instance: 9 entries, a 0 followed by eight 2s, which sum to 16.
        return TIME_INTERVAL_ARRAY_GET_SERVER_CURRENT_TIME_STAMP;
    }

    public static int[] retryTimeInterval_3_times() {
        // Unlike the other two, this builds a fresh array on each call, with four entries that sum
        // to 12.
        return new int[]{0, 2, 4, 6};
    }

    /**
     * 连接不稳定需要重试的情况
     *
     * @param code 错误码
     * @return 返回 true , 需要重试
     */
    public static boolean needRetry(int code) {
        // The matches are six IM core error codes and five RTC error codes covering channel,
        // network, socket, timeout, HTTP, signal and send failures, plus the literal 41000. Any
        // other code, including success, returns false.
        if (code == IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID.getValue()
                || code == IRongCoreEnum.CoreErrorCode.RC_NET_UNAVAILABLE.getValue()
                || code == IRongCoreEnum.CoreErrorCode.RC_MSG_RESP_TIMEOUT.getValue()
                || code == IRongCoreEnum.CoreErrorCode.RC_SOCKET_DISCONNECTED.getValue()
                || code == IRongCoreEnum.CoreErrorCode.RC_MSG_SEND_FAIL.getValue()
                || code == IRongCoreEnum.CoreErrorCode.RC_NETWORK_IS_DOWN_OR_UNREACHABLE.getValue()
                || code == RTCErrorCode.RongRTCCodeHttpError.getValue()
                || code == RTCErrorCode.RongRTCCodeNetworkUnavailable.getValue()
                || code == RTCErrorCode.RongRTCCodeSignalServerNotConnect.getValue()
                || code == RTCErrorCode.RongRTCCodeIMError.getValue()
                || code == RTCErrorCode.RongRTCCodeHttpTimeoutError.getValue()
                || code == 41000) {
            return true;
        }
        return false;
    }

    /**
     * 本地用户状态变更，直接刷到应用层
     *
     * @param callSessionImpl Calling 业务核心对象
     * @param currentCallUser 当前的用户信息
     */
    public static void localUserStatusChange(AbstractCallEngineImpl callSessionImpl, String callId, RCCallUserImpl currentCallUser) {
        // The user is checked before the engine so that it can still be logged when the engine is
        // missing.
        if (currentCallUser == null) {
            CallReportUtil.libError("CallProcessLog", "desc", "localUserStatusChange(). currentCallUser is empty");
            return;
        }
        CallReportUtil.libStatus("CallProcessLog", "currentCallUser|desc",
                currentCallUser.toString(), "localUserStatusChange()");
        if (callSessionImpl == null) {
            CallReportUtil.libError("CallProcessLog", "desc", "localUserStatusChange().AbstractCallEngineImpl is empty");
            return;
        }
        // The end reason takes precedence. Each of these three reasons posts its own message and
        // returns without the status message below. For example, a user with reason
        // ACCEPT_BY_OTHER_CLIENT and status ENDED produces only message 20048, not 20055.
        boolean isSystemStatus = true;
        switch (currentCallUser.getEndCallReason()) {
            case OTHER_CLIENT_CALLING:
                callSessionImpl.sendMessage(20038, callId);
                break;
            case ACCEPT_BY_OTHER_CLIENT:
                sendReceiveOtherClientAcceptEvent(callSessionImpl, callId, currentCallUser.getUserId());
                break;
            case BOUNDARY_ENDED:
                callSessionImpl.sendMessage(20067, callId);
                break;
            default:
                isSystemStatus = false;
                break;
        }
        if (isSystemStatus) {
            CallReportUtil.libStatus("CallProcessLog", "desc", "the system status is processed");
            return;
        }
        // Only the ten listed statuses are forwarded, as message 20055 with the status int and the
        // end reason; any other status posts nothing.
        switch (currentCallUser.getUserSessionStatus()) {
            case NONE:
            case IDLE:
            case BUSY_LINE_RINGING:
            case BUSY_LINE_WAIT:
            case ENDED:
            case NO_ANSWER:
            case MISSED:
            case CANCELED:
            case DECLINED:
            case ERROR:
                //向业务层发送用户信息状态的变更
                callSessionImpl.sendMessage(20055, callId,
                        currentCallUser.getUserSessionStatus().getValue(),
                        currentCallUser.getEndCallReason());
                break;
            default:
                break;
        }
    }

    /**
     * 判断通话是否已结束
     *
     * @param callSessionStatus callSessionStatus
     * @return boolean
     */
    public static boolean callEnded(RCCallSessionStatus callSessionStatus) {
        boolean isEnded;
        // The status must not be null, since a switch on a null enum throws NullPointerException.
        // Only NONE, IDLE, ENDED and ERROR count as ended.
        switch (callSessionStatus) {
            case NONE:
            case IDLE:
            case ENDED:
            case ERROR:
                isEnded = true;
                break;
            default:
                isEnded = false;
                break;
        }
        return isEnded;
    }

    /**
     * 其他端接听或者通话处理
     *
     * @param callSessionImpl AbstractCallEngineImpl
     * @param userId          其他端的用户 ID
     */
    public static void sendReceiveOtherClientAcceptEvent(AbstractCallEngineImpl callSessionImpl, String callId, String userId) {
        if (callSessionImpl == null) {
            CallReportUtil.libError("CallProcessLog", "desc", "sendReceiveOtherClientAcceptEvent().mCallClient is empty");
            return;
        }
        // Posts message 20048 with the call ID and the other client's user ID;
        // localUserStatusChange also routes ACCEPT_BY_OTHER_CLIENT here.
        callSessionImpl.sendMessage(20048, callId, userId);
    }

    /**
     * 处理感知下发媒体转换信令
     *
     * @param callSessionImpl 引擎入口实现类,数据处理入口
     * @param dialog          媒体切换信息json
     */
    private static void receivedSwitchMediaType(AbstractCallEngineImpl callSessionImpl, JSONObject dialog) {
        // The dialog object must be non-null; dialogDownCall only passes a parsed object here.
        if (callSessionImpl == null) {
            CallReportUtil.libError("CallProcessLog", "desc", "receivedSwitchMediaType().mCallClient is empty");
            return;
        }
        // optString returns "" and optInt returns 0 for missing keys, so absent fields do not
        // throw.
        String callId = dialog.optString("callId");
        int dialogType = dialog.optInt("dialogType");
        String action = dialog.optString("action");
        String transactionId = dialog.optString("transactionId");
        String promoterId = dialog.optString("promoterId");

        JSONObject extraKeyVal = dialog.optJSONObject("extraKeyVal");
        // Without extraKeyVal, mediaType stays -1 and reason stays "". A notice then falls into
        // the default branch below and is posted as 10040.
        int mediaType = -1;
        String reason = "";
        if (extraKeyVal != null) {
            mediaType = extraKeyVal.optInt("mediaType");
            reason = extraKeyVal.optString("reason");
        }

        // The type is checked again here even though dialogDownCall already filters it; only type
        // 1 is processed.
        if (1 != dialogType) {
            CallReportUtil.libError("CallProcessLog", "desc", "dialogDownCall(). dialogType is not a media switch");
            return;
        }
        // A request is forwarded as 10039 whatever the promoter or reason.
        if (TextUtils.equals(action, "request")) {
            callSessionImpl.sendMessage(
                    10039,
                    promoterId, transactionId, mediaType, callId);
            return;
        }
        // A cancel whose promoter is the current user is dropped, so the local side never handles
        // its own cancellation. A cancel from any other promoter reaches the 10037 branch below.
        if (TextUtils.equals(IMManager.getInstance().getCurrentUserId(), promoterId) && TextUtils.equals(reason, "cancel")) {
            CallReportUtil.libError("CallProcessLog", "desc", "dialogDownCall(). the local cancel action is not processed");
        } else if (TextUtils.equals(action, "notice")) {
            // Example: a notice with reason "timeout" from another user posts 10065 with
            // promoterId, transactionId, mediaType and callId in that order, the same order used
            // by every branch.
            switch (reason) {
                case "accept":
                    callSessionImpl.sendMessage(
                            10040,
                            promoterId, transactionId, mediaType, callId);
                    break;
                case "cancel":
                    callSessionImpl.sendMessage(
                            10037,
                            promoterId, transactionId, mediaType, callId);
                    break;
                case "timeout":
                    callSessionImpl.sendMessage(
                            10065,
                            promoterId, transactionId, mediaType, callId);
                    break;
                case "refuse":
                    callSessionImpl.sendMessage(
                            10041,
                            promoterId, transactionId, mediaType, callId);
                    break;
                default:
                    // 未知原因按接受处理
                    callSessionImpl.sendMessage(
                            10040,
                            promoterId, transactionId, mediaType, callId);
                    break;
            }
        } else {
            // Actions other than request and notice are logged and dropped.
            CallReportUtil.libError("CallProcessLog", "desc", "dialogDownCall(). action is not notice");
        }
    }

    /**
     * 感知服务下发媒体切换
     *
     * @param callSessionImpl AbstractCallEngineImpl
     * @param dialog          dialog
     */
    public static void dialogDownCall(AbstractCallEngineImpl callSessionImpl, String dialog) {
        // A parse failure leaves dialogJson null and dialogType -1, so the check below returns
        // before a null object reaches receivedSwitchMediaType. Valid JSON without dialogType
        // gives 0 and is rejected as well.
        JSONObject dialogJson = null;
        int dialogType = -1;
        try {
            dialogJson = new JSONObject(dialog);
            dialogType = dialogJson.optInt("dialogType");
        } catch (JSONException e) {
            e.printStackTrace();
            CallReportUtil.libError("CallProcessLog", "desc", "dialogDownCall()." + e);
        }
        if (1 != dialogType) {
            CallReportUtil.libError("CallProcessLog", "desc", "dialogDownCall(). dialogType is not a media switch");
            return;
        }
        CallUtils.receivedSwitchMediaType(callSessionImpl, dialogJson);
    }

    /**
     * 转换流的类型，相机输出流替换为默认视频流
     *
     * @param defaultOutputStreamList defaultOutputStreamList
     * @return 输出流
     */
    public static List<RCRTCOutputStream> defaultStreamClassCast(List<? extends RCRTCOutputStream> defaultOutputStreamList) {
        // The output keeps the input's order and size. Each RCCallCameraOutputStream is replaced
        // by the default video stream RTCManager returns at this moment, and every other stream is
        // kept as is. For example, [camera, audio] becomes [defaultVideo, audio].
        List<RCRTCOutputStream> dtoInfoList = new ArrayList<>(defaultOutputStreamList.size());
        for (RCRTCOutputStream rcMediaInfo : defaultOutputStreamList) {
            if (rcMediaInfo instanceof RCCallCameraOutputStream) {
                dtoInfoList.add(RTCManager.getInstance().getDefaultVideoStream());
            } else {
                dtoInfoList.add(rcMediaInfo);
            }
        }
        return dtoInfoList;
    }

    /**
     * 将本端离开原因转换为远端离开原因
     *
     * @param endCallReason 离开原因
     * @return 最新的离开原因
     */
    public static RCCallReason convertCallReason(RCCallReason endCallReason) {
        // Each of the ten listed local reasons maps to its REMOTE_ counterpart, and any other
        // reason is returned unchanged. For example, LOGOUT becomes REMOTE_LOGOUT, while
        // REMOTE_LOGOUT passed in comes back as REMOTE_LOGOUT.
        switch (endCallReason) {
            case JOIN_RTC_ERROR:
                endCallReason = RCCallReason.REMOTE_JOIN_RTC_ERROR;
                break;
            case PUBLISH_ERROR:
                endCallReason = RCCallReason.REMOTE_PUBLISH_ERROR;
                break;
            case SUBSCRIBE_ERROR:
                endCallReason = RCCallReason.REMOTE_SUBSCRIBE_ERROR;
                break;
            case ACCEPT_CARRIER:
                endCallReason = RCCallReason.REMOTE_ACCEPT_CARRIER;
                break;
            case KICKED_BY_SERVER:
                endCallReason = RCCallReason.REMOTE_KICKED_BY_SERVER;
                break;
            case CONNECTION_ERROR:
                endCallReason = RCCallReason.REMOTE_CONNECTION_ERROR;
                break;
            case LOGOUT:
                endCallReason = RCCallReason.REMOTE_LOGOUT;
                break;
            case OTHER_CLIENT_LOGIN:
                endCallReason = RCCallReason.REMOTE_OTHER_CLIENT_LOGIN;
                break;
            case OTHER_JOINED_RTC:
                endCallReason = RCCallReason.REMOTE_OTHER_JOINED_RTC;
                break;
            case OTHER_CLIENT_IN_RTC:
                endCallReason = RCCallReason.REMOTE_OTHER_CLIENT_IN_RTC;
                break;
            default:
                break;
        }
        return endCallReason;
    }

    public static void retrySysStatusUpWork(String seqId, String sid, RCCallReason reason, boolean isAccept, String tag) {
        // When ignoreIMStatus returns true, no work is queued and the caller gets no sign that it
        // was skipped.
        if (ignoreIMStatus()) {
            return;
        }
        // The same string serves as both the work's tag and the strategy's tag, and the schedule
        // is the 18-entry shared table.
        TimeIntervalStrategy upCallStatusStrategy = TimeIntervalStrategy.Builder
                .create(new SysStatusUpWork(seqId, sid, reason, isAccept, tag))
                .setTag(tag)
                .setTimeInterval(CallUtils.retryTimeInterval()).build();
        RetryClient.getInstance().enqueue(upCallStatusStrategy);
    }

    public static void retryHangupWork(String seqId, String sid, RCCallReason reason, String tag, CallExtension extension) {
        if (ignoreIMStatus()) {
            return;
        }
        TimeIntervalStrategy hangupStrategy = TimeIntervalStrategy.Builder
                .create(new HangupCallWork(seqId, sid, reason, tag, extension))
                .setTag(tag)
                .setTimeInterval(CallUtils.retryTimeInterval())
                .build();
        // Unlike the other two retry helpers, hangup work is queued with enqueueOnNewThread under
        // the thread name "callEndTaskThread" with a true flag, instead of plain enqueue.
        RetryClient.getInstance().enqueueOnNewThread(hangupStrategy, "callEndTaskThread", true);
    }

    public static void retrySwitchMediaType(String seqId, String sid, String messageUid, String tag, IRCCallResultDataCallback<String> callback) {
        // When skipped, the callback is not handed to any work, so this method never invokes it.
        if (ignoreIMStatus()) {
            return;
        }
        TimeIntervalStrategy switchStrategy = TimeIntervalStrategy.Builder
                .create(new SwitchMediaTypeWork(seqId, sid, messageUid, tag, callback))
                .setTag(tag)
                .setTimeInterval(CallUtils.retryTimeInterval())
                .build();
        RetryClient.getInstance().enqueue(switchStrategy);
    }

    /**
     * 校验IM的状态，决定是否需要重试
     *
     * @return true-不重试,false-需要重试
     */
    public static boolean ignoreIMStatus() {
        boolean ignoreCurrentStatus = false;

        // The status comes from RongCoreClient directly, while shouldNotifyCallSession reads it
        // through IMManager.
        IRongCoreListener.ConnectionStatusListener.ConnectionStatus connectionStatus = RongCoreClient.getInstance().getCurrentConnectionStatus();
        // A null status counts as retryable and is returned without logging.
        if (connectionStatus == null) {
            return false;
        }
        // Only these six statuses suppress retries; any other status allows them.
        switch (connectionStatus) {
            case SIGN_OUT:
            case CONN_USER_BLOCKED:
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
            case TIMEOUT:
            case CONNECTION_STATUS_PROXY_UNAVAILABLE:
            case USER_ABANDON:
                ignoreCurrentStatus = true;
                break;
            default:
                ignoreCurrentStatus = false;
                break;
        }
        // The status is logged at error level on each non-null call, whatever the outcome.
        CallReportUtil.libError("CallProcessLog", "desc", "ignoreIMStatus().getCurrentConnectionStatus : " + connectionStatus.name());
        return ignoreCurrentStatus;
    }

    /**
     * 根据媒体类型预先设置听筒/外放
     *
     * @param mediaType 媒体类型
     */
    public static void speakerPreControl(RCRTCMediaType mediaType) {
        // Null and AUDIO both select the earpiece, VIDEO selects the speaker, and any other media
        // type leaves the current routing unchanged.
        if (null == mediaType) {
            //默认为听筒模式
            RTCManager.getInstance().enableSpeaker(false);
            return;
        }
        switch (mediaType) {
            case AUDIO:
                RTCManager.getInstance().enableSpeaker(false);
                break;
            case VIDEO:
                RTCManager.getInstance().enableSpeaker(true);
                break;
            default:
                break;
        }
    }

    /**
     * 根据原始数据生成Json类型 extra 数据
     *
     * @param extra 源数据
     * @return extra Json-string
     */
    public static String getExtraJSON(String extra) {
        // Example: with current user "u1" and extra "hi" the result is
        // {"userId":"u1","extra":"hi"}, and a null extra is stored as "". With no current user
        // "{}" is returned without the extra, so parseExtra on it yields "".
        JSONObject extraObj = new JSONObject();

        // This uses RongCoreClient's user ID, while getDidNotEndTheCallNormallyKey uses
        // IMManager's.
        String userId = RongCoreClient.getInstance().getCurrentUserId();
        if (TextUtils.isEmpty(userId)) {
            CallReportUtil.libError("GroupCallSignal", "desc", "getExtraJSON().currentUserId is empty");
            return extraObj.toString();
        }
        try {
            extraObj.putOpt("userId", userId);
            // putOpt skips null values, so mapping null to "" keeps the extra key present.
            extraObj.putOpt("extra", extra == null ? "" : extra);
            return extraObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            CallReportUtil.libError("GroupCallSignal", "desc", "getExtraJSON().Exception: " + e.getMessage());
        }
        return extraObj.toString();
    }

    /**
     * 解析extra字段
     *
     * @param extraJSON Json类型的extra
     * @return 产品层真实传递的extra
     */
    public static String parseExtra(String extraJSON) {
        // Inverse of getExtraJSON: only the extra field is returned, with "" for a missing key and
        // for any exception while parsing.
        try {
            JSONObject jsonObject = new JSONObject(extraJSON);
            return jsonObject.optString("extra");
        } catch (Exception e) {
            CallReportUtil.libError("CallProcessLog", "desc", "parseExtra()->exception: " + e.getMessage());
        }
        return "";
    }

    /**
     * 更新加密配置信息
     *
     * @param session    CallSessionImpl
     * @param config     RCCallConfig
     * @param methodName 方法名称
     */
    public static void updateRCConfigSecretChat(CallSessionImpl session, RCCallConfig config, String methodName) {
        if (session == null) {
            CallReportUtil.libError("groupCallInnerError", "methodName|desc", methodName, "CallSessionImpl is empty");
            return;
        }
        // Without secret-chat info the config is left untouched.
        RCSecretChat rcSecretChat = session.getSecretChat();
        if (rcSecretChat == null) {
            CallReportUtil.libError("groupCallInnerError", "methodName|desc", methodName, "RCSecretChat is empty");
            return;
        }
        // Audio and video encryption are both set from this single flag.
        boolean isEncrypt = rcSecretChat.isSecretChat();
        // When config is null a default is built and configured here, but the method returns
        // nothing, so the caller does not receive it.
        if (config == null) {
            config = RCCallConfig.Builder.create().build();
        }
        // The config must be a CallConfigImpl; any other RCCallConfig implementation throws
        // ClassCastException here.
        final CallConfigImpl rtcConfig = (CallConfigImpl) config;
        rtcConfig.enableAudioEncryption(isEncrypt);
        rtcConfig.enableVideoEncryption(isEncrypt);
    }
}

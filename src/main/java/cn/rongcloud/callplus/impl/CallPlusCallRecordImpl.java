/*
 * Wraps one call-history entry from the lower call layer as an RCCallPlusCallRecord, reading each
 * value once in a constructor into final fields. One constructor takes a finished RCRecord and
 * copies every value from it. The other takes an RCNotEndedCallRecord: it takes the owner from
 * IMManager, stores 0 as the end time, leaves secret chat and end reason null, and works out the
 * call direction itself. The getters turn the stored lower-layer enums into call-plus enums by
 * their integer value, returning null or a NONE constant when the stored enum is null.
 */
package cn.rongcloud.callplus.impl;

import android.text.TextUtils;

import cn.rongcloud.calllib.api.RCCallDirection;
import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.RCCallSessionStatus;
import cn.rongcloud.calllib.api.RCCallType;
import cn.rongcloud.calllib.api.RCCallUserSessionStatus;
import cn.rongcloud.calllib.api.RCNotEndedCallRecord;
import cn.rongcloud.calllib.api.RCRecord;
import cn.rongcloud.calllib.api.RCSecretChat;
import cn.rongcloud.calllib.im.IMManager;
import cn.rongcloud.callplus.api.RCCallPlusCallRecord;
import cn.rongcloud.callplus.api.RCCallPlusDirection;
import cn.rongcloud.callplus.api.RCCallPlusMediaType;
import cn.rongcloud.callplus.api.RCCallPlusReason;
import cn.rongcloud.callplus.api.RCCallPlusSessionStatus;
import cn.rongcloud.callplus.api.RCCallPlusType;
import cn.rongcloud.callplus.api.RCCallPlusUserSessionStatus;
import cn.rongcloud.rtc.base.RCRTCMediaType;

import java.util.List;

public class CallPlusCallRecordImpl extends RCCallPlusCallRecord {
    private final String mCallId;
    private final String mUserId;
    private final RCCallType mCallType;
    private final RCRTCMediaType mMediaType;
    private final RCSecretChat mSecretChat;
    private final String mCallingUserId;
    private final long mStartTime;
    private final long mEndTime;
    private final long mDuration;
    private final long mSyncTime;
    /**
     * Holds the same list reference the source record returned, and getCallUserIds hands out that
     * same reference.
     */
    private final List<String> mCallUserIds;
    private final RCCallSessionStatus mCallSessionStatus;
    private final RCCallUserSessionStatus mCallUserSessionStatus;
    /**
     * For finished records this is copied from the source. For calls not yet ended it is derived
     * from the call type and the caller id.
     */
    private final RCCallDirection mCallDir;
    private final long mSessionCreationTime;
    private final RCCallReason mEndCallReason;
    private final long firstFrameTime;
    private final String mSyncData;

    /**
     * Performs a plain field-by-field copy with no null handling of its own, so a null record
     * throws NullPointerException at the first getter call.
     */
    public CallPlusCallRecordImpl(RCRecord call) {
        mCallId = call.getCallId();
        mUserId = call.getUserId();
        mCallType = call.getCallType();
        mMediaType = call.getMediaType();
        mSecretChat = call.getSecretChat();
        mCallingUserId = call.getCallingUserId();
        mStartTime = call.getStartTime();
        mEndTime = call.getEndTime();
        mDuration = call.getDuration();
        mSyncTime = call.getSyncTime();
        mCallUserIds = call.getCallUserIds();
        mCallSessionStatus = call.getCallSessionStatus();
        mCallUserSessionStatus = call.getCallUserSessionStatus();
        mCallDir = call.getCallDir();
        mSessionCreationTime = call.getSessionCreationTime();
        mEndCallReason = call.getEndCallReason();
        firstFrameTime = call.getFirstFrameTime();
        mSyncData = call.getSyncData();
    }

    public CallPlusCallRecordImpl(RCNotEndedCallRecord call) {
        mCallId = call.getCallId();
        // The not-ended record is not asked for an owner; the current user reported by IMManager
        // is stored instead.
        mUserId = IMManager.getInstance().getCurrentUserId();
        mCallType = call.getCallType();
        mMediaType = call.getMediaType();
        mSecretChat = null;
        mCallingUserId = call.getCallingUserId();
        mStartTime = call.getStartTime();
        // The call has not ended, so 0 stands for "no end time". Callers comparing times must
        // treat 0 specially.
        mEndTime = 0;
        mDuration = call.getDuration();
        mSyncTime = call.getSyncTime();
        mCallUserIds = call.getCallUserIds();
        mCallSessionStatus = call.getCallSessionStatus();
        mCallUserSessionStatus = call.getCurrentUserSessionStatus();
        // Only PRIVATE calls get an in or out direction, and any other type, including a null
        // type, becomes GROUP. For example, with current user "a", caller "a" gives CALL_OUT and
        // caller "b" gives CALL_IN.
        if (mCallType != null && mCallType == RCCallType.PRIVATE) {
            // The isEmpty guard matters because TextUtils.equals("", "") is true. Without it, an
            // empty current user id with an empty caller id would be labelled CALL_OUT instead of
            // CALL_IN.
            if (!TextUtils.isEmpty(mUserId) && TextUtils.equals(mUserId, mCallingUserId)) {
                mCallDir = RCCallDirection.CALL_OUT;
            } else {
                mCallDir = RCCallDirection.CALL_IN;
            }
        } else {
            mCallDir = RCCallDirection.GROUP;
        }

        mSessionCreationTime = call.getSessionCreationTime();
        // No reason exists yet, and getEndCallReason reports NONE for this null.
        mEndCallReason = null;
        firstFrameTime = call.getFirstFrameTime();
        mSyncData = call.getSyncData();
    }

    /**
     * 获取当前会话的 callId
     */
    @Override
    public String getCallId() {
        return mCallId;
    }

    /**
     * 获取数据拥有者的 userId
     */
    @Override
    public String getUserId() {
        return mUserId;
    }

    /**
     * 获取当前会话的 type
     */
    @Override
    public RCCallPlusType getCallType() {
        // Maps by integer value between the two enum families, and a null stored type stays null
        // rather than defaulting.
        return mCallType == null ? null : RCCallPlusType.setValue(mCallType.getValue());
    }

    /**
     * 通话媒体类型
     */
    @Override
    public RCCallPlusMediaType getMediaType() {
        return mMediaType == null ? null : RCCallPlusMediaType.getMediaType(mMediaType.getValue());
    }

    /**
     * 获取主呼用户 id
     */
    @Override
    public String getCallerUserId() {
        return mCallingUserId;
    }

    /**
     * 获取会话开始的通话时间
     */
    @Override
    public long getStartTime() {
        return mStartTime;
    }

    /**
     * 获取会话结束的通话时间
     */
    @Override
    public long getEndTime() {
        return mEndTime;
    }

    /**
     * 获取本次通话时长
     */
    @Override
    public long getDuration() {
        return mDuration;
    }

    /**
     * 获取记录的同步时间
     */
    @Override
    public long getSyncTime() {
        return mSyncTime;
    }

    /**
     * 获取通话用户 id 列表
     */
    @Override
    public List<String> getCallUserIds() {
        return mCallUserIds;
    }

    /**
     * 获取当前 session 的状态
     */
    @Override
    public RCCallPlusSessionStatus getCallSessionStatus() {
        // Unlike type, media type and direction, a missing status becomes NONE rather than null.
        return mCallSessionStatus == null ? RCCallPlusSessionStatus.NONE : RCCallPlusSessionStatus.getCallSessionStatus(mCallSessionStatus.getValue());
    }

    /**
     * 获取当前用户所在 session 中的状态
     */
    @Override
    public RCCallPlusUserSessionStatus getCurrentUserSessionStatus() {
        return mCallUserSessionStatus == null ? RCCallPlusUserSessionStatus.NONE : RCCallPlusUserSessionStatus.getCallUserSessionStatus(mCallUserSessionStatus.getValue());
    }

    /**
     * 获取当前用户音视频通话的呼叫方向。
     */
    @Override
    public RCCallPlusDirection getCallDirection() {
        return mCallDir == null ? null : RCCallPlusDirection.getCallDirection(mCallDir.getValue());
    }

    /**
     * 获取 session 的创建时间。
     */
    @Override
    public long getSessionCreationTime() {
        return mSessionCreationTime;
    }

    /**
     * 获取通话结束原因
     */
    @Override
    public RCCallPlusReason getEndCallReason() {
        // A null reason, always the case for not-ended records, yields NONE. Otherwise the
        // lower-layer reason is looked up by its integer value.
        return mEndCallReason == null ? RCCallPlusReason.NONE : RCCallPlusReason.valueOf(mEndCallReason.getValue());
    }

    /**
     * 获取本次通话的首帧时间
     */
    @Override
    public long getFirstFrameTime() {
        return firstFrameTime;
    }

    @Override
    public String getSyncData() {
        return mSyncData;
    }

    @Override
    public String toString() {
        return "RCCallPlusCallRecord{callId='" + mCallId + "}";
    }
}

/*
 * Keeps one call's state on this client and serves it through the public session interface. One
 * constructor unpacks a start-call signal payload by index, the other takes every value directly,
 * turning int codes into enums; the no-argument one leaves the defaults. Afterwards setters change
 * status, media type, times and hangup flag, and updateUserInfo adds or updates users by id. The
 * user list is copy-on-write and the status, media type and time fields are volatile, so another
 * thread reading a session sees the latest writes without locking. getUserSessionStatus, getReason
 * and the video view methods all find a user through findUser.
 */
package cn.rongcloud.calllib.impl;

import android.text.TextUtils;

import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.RCCallSessionStatus;
import cn.rongcloud.calllib.api.RCCallType;
import cn.rongcloud.calllib.api.RCCallUser;
import cn.rongcloud.calllib.api.RCCallUserSessionStatus;
import cn.rongcloud.calllib.api.RCInviteUser;
import cn.rongcloud.calllib.api.RCRTCRongCallSession;
import cn.rongcloud.calllib.api.RCSecretChat;
import cn.rongcloud.calllib.api.RCTargetInfo;
import cn.rongcloud.calllib.api.RCTargetType;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.engine.MsgObjectWraper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A call as this client keeps it. getCallUsers() holds the other users of the call, never the
 * current one. Times are milliseconds: the call's start by the server, its first frame, and when
 * this user started, answered and ended it.
 */
public class CallSessionImpl implements RCRTCRongCallSession {
    private String mCallId;
    /**
     * Empty rather than null until setClientCallId; no constructor sets it.
     */
    private String mClientCallId = "";
    private RCInviteUser mInviteUser;
    /**
     * PRIVATE and AUDIO are defaults only for the no-argument constructor; the full one always
     * overwrites both.
     */
    private RCCallType mCallType = RCCallType.PRIVATE;
    private volatile RCRTCMediaType mMediaType = RCRTCMediaType.AUDIO;
    private RCSecretChat mSecretChat;
    /**
     * Defaults to empty, but the full constructor stores whatever it is given, null included.
     */
    private String mExtra = "";
    /**
     * Copy-on-write, so findUser can iterate while updateUserInfo adds a user on another thread
     * without a ConcurrentModificationException. findUser casts every entry to RCCallUserImpl, so
     * anything added through getCallUsers() must be that class.
     */
    private final List<RCCallUser> mCallUsers = new CopyOnWriteArrayList<>();
    private String mCallingUserId;
    private boolean mFromPush;
    /**
     * NONE until a constructor or setCallSessionStatus sets it.
     */
    private volatile RCCallSessionStatus mCallSessionStatus = RCCallSessionStatus.NONE;
    /**
     * Server start time; 0 from RCCallClientImpl.startCall until setCallServerStartTime stores the
     * server's value.
     */
    private volatile long mCallStartTime;
    /**
     * Has no setter here: only the full constructor (directly or through the payload one) fills
     * it.
     */
    private volatile long mCallFirstFrameTime;
    private volatile long mStartCallLocalTime;
    private volatile long mActiveCallLocalTime;
    private volatile long mEnCallLocalTime;
    private volatile boolean mSelfHangup;
    /**
     * Defaults to empty; the full constructor may store null.
     */
    private String mSyncData = "";

    public CallSessionImpl() {
    }

    /**
     * From the start-call signal payload: callId, invite user, call type, media type, secret chat,
     * extra, users, calling user, from push, call status, sync data (see
     * CallUtils.sendReceiveStartCallEvent).
     */
    public CallSessionImpl(MsgObjectWraper obj, long callStartTime, long callFirstFrameTime, long startCallLocalTime,
                           long activeCallLocalTime, long enCallLocalTime, boolean selfHangup) {
        // Payload slots are read by fixed index: 0 callId, 1 invite user, 2 call type, 3 media
        // type, 4 secret chat, 5 extra, 6 users, 7 calling user, 8 from push, 9 status, 10 sync
        // data. Slot 10 moves to the last argument to fit the other constructor, and the slot
        // order must stay in step with whoever builds the payload.
        this(obj.<String>getData(0), obj.<RCInviteUser>getData(1), obj.<Integer>getData(2), obj.<Integer>getData(3),
                obj.<RCSecretChat>getData(4), obj.<String>getData(5), obj.<List<RCCallUser>>getData(6),
                obj.<String>getData(7), obj.<Boolean>getData(8), obj.<Integer>getData(9), callStartTime,
                callFirstFrameTime, startCallLocalTime, activeCallLocalTime, enCallLocalTime, selfHangup,
                obj.<String>getData(10));
    }

    public CallSessionImpl(String callId, RCInviteUser inviteUser, int callType, int mediaType, RCSecretChat secretChat,
                           String extra, List<RCCallUser> callUsers, String callingUserId, boolean fromPush,
                           int callSessionStatus, long callStartTime, long callFirstFrameTime, long startCallLocalTime,
                           long activeCallLocalTime, long enCallLocalTime, boolean selfHangup, String syncData) {
        mCallId = callId;
        mInviteUser = inviteUser;
        // The int codes become enums here: call type through RCCallType.setValue, media type
        // through getMediaType, status through getCallSessionStatus.
        mCallType = RCCallType.setValue(callType);
        mMediaType = RCRTCMediaType.getMediaType(mediaType);
        mSecretChat = secretChat;
        mExtra = extra;
        // A null list leaves the call with no users instead of failing; otherwise the entries are
        // added to this session's own list, so later adds or removes on the given list are not
        // seen here.
        if (callUsers != null) {
            mCallUsers.addAll(callUsers);
        }
        mCallingUserId = callingUserId;
        mFromPush = fromPush;
        mCallSessionStatus = RCCallSessionStatus.getCallSessionStatus(callSessionStatus);
        mCallStartTime = callStartTime;
        mCallFirstFrameTime = callFirstFrameTime;
        mStartCallLocalTime = startCallLocalTime;
        mActiveCallLocalTime = activeCallLocalTime;
        mEnCallLocalTime = enCallLocalTime;
        mSelfHangup = selfHangup;
        mSyncData = syncData;
    }

    @Override
    public String getCallId() {
        return mCallId;
    }

    public String getClientCallId() {
        return mClientCallId;
    }

    public void setClientCallId(String clientCallId) {
        mClientCallId = clientCallId;
    }

    @Override
    public RCCallType getCallType() {
        return mCallType;
    }

    @Override
    public RCRTCMediaType getMediaType() {
        return mMediaType;
    }

    /**
     * RCCallClientImpl.setCallSession copies the media type into its config only when a session is
     * set, so changing it here afterwards does not reach that config.
     */
    public void setMediaType(RCRTCMediaType mediaType) {
        mMediaType = mediaType;
    }

    @Override
    public String getCallingUserId() {
        return mCallingUserId;
    }

    @Override
    public RCInviteUser getInviteUser() {
        return mInviteUser;
    }

    @Override
    public List<RCCallUser> getCallUsers() {
        // The live list, not a copy: adding or removing through it changes the session.
        return mCallUsers;
    }

    @Override
    public String getSyncData() {
        return mSyncData;
    }

    @Override
    public RCSecretChat getSecretChat() {
        return mSecretChat;
    }

    @Override
    public String getExtra() {
        return mExtra;
    }

    @Override
    public boolean isFromPush() {
        return mFromPush;
    }

    @Override
    public RCCallSessionStatus getCallSessionStatus() {
        return mCallSessionStatus;
    }

    public void setCallSessionStatus(RCCallSessionStatus callSessionStatus) {
        mCallSessionStatus = callSessionStatus;
    }

    @Override
    public long getCallStartTime() {
        return mCallStartTime;
    }

    /**
     * The setter for what getCallStartTime returns; the name differs from the getter's.
     */
    public void setCallServerStartTime(long callStartTime) {
        mCallStartTime = callStartTime;
    }

    @Override
    public long getCallFirstFrameTime() {
        return mCallFirstFrameTime;
    }

    @Override
    public long getStartCallLocalTime() {
        return mStartCallLocalTime;
    }

    public void setStartCallLocalTime(long startCallLocalTime) {
        mStartCallLocalTime = startCallLocalTime;
    }

    @Override
    public long getActiveCallLocalTime() {
        return mActiveCallLocalTime;
    }

    public void setActiveCallLocalTime(long activeCallLocalTime) {
        mActiveCallLocalTime = activeCallLocalTime;
    }

    @Override
    public long getEnCallLocalTime() {
        return mEnCallLocalTime;
    }

    public void setEnCallLocalTime(long enCallLocalTime) {
        mEnCallLocalTime = enCallLocalTime;
    }

    @Override
    public boolean isSelfHangup() {
        return mSelfHangup;
    }

    public void setSelfHangup(boolean selfHangup) {
        mSelfHangup = selfHangup;
    }

    /**
     * Linear search returning the first user whose id matches; TextUtils.equals treats two nulls
     * as equal, so a null id matches a user stored with a null id. null when nobody matches.
     */
    private RCCallUserImpl findUser(String userId) {
        for (RCCallUser user : mCallUsers) {
            if (TextUtils.equals(user.getUserId(), userId)) {
                return (RCCallUserImpl) user;
            }
        }
        return null;
    }

    /** NONE for a user not in the call. */
    public RCCallUserSessionStatus getUserSessionStatus(String userId) {
        RCCallUserImpl user = findUser(userId);
        // Same fallback pattern as getReason: an unknown user reads as NONE, never as null.
        return user == null ? RCCallUserSessionStatus.NONE : user.getUserSessionStatus();
    }

    public RCCallReason getReason(String userId) {
        RCCallUserImpl user = findUser(userId);
        return user == null ? RCCallReason.NONE : user.getEndCallReason();
    }

    /** Sets a user's status and reason, adding the user if new; true when anything changed. */
    public boolean updateUserInfo(String userId, RCCallUserSessionStatus status, RCCallReason reason) {
        RCCallUserImpl user = findUser(userId);
        if (user == null) {
            // A new user is added with a PERSONAL target built from its id and always counts as a
            // change.
            mCallUsers.add(new RCCallUserImpl(userId, status, reason, new RCTargetInfo(userId, RCTargetType.PERSONAL)));
            return true;
        }
        // Nothing is written when both match, so a caller can skip repeated notices. Example: a
        // user holding status S and reason NONE, updated with S and NONE, returns false; updated
        // with S and ENDED, both fields are set and it returns true.
        if (user.getUserSessionStatus() == status && user.getEndCallReason() == reason) {
            return false;
        }
        user.setUserSessionStatus(status);
        user.setEndCallReason(reason);
        return true;
    }

    @Override
    public RCRTCVideoView getVideoView(String userId) {
        RCCallUserImpl user = findUser(userId);
        // An unknown user gives null, the same as a known user without a view.
        return user == null ? null : user.getVideoView();
    }

    @Override
    public void setVideoView(String userId, RCRTCVideoView view) {
        RCCallUserImpl user = findUser(userId);
        // A view for a user not in the list is dropped, not stored for later.
        if (user != null) {
            user.setVideoView(view);
        }
    }

    @Override
    public String toString() {
        // Users print through their own toString; sync data, secret chat and times are left out.
        return "CallSession{callId='" + mCallId + "', type=" + mCallType + ", mediaType=" + mMediaType
                + ", callingUserId='" + mCallingUserId + "', status=" + mCallSessionStatus + ", users=" + mCallUsers
                + ", extra='" + mExtra + "'}";
    }
}

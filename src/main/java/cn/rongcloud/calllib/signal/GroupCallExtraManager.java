package cn.rongcloud.calllib.signal;

import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.RCCallUserSessionStatus;
import cn.rongcloud.calllib.signal.bean.CallExtraInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The extra each user sent with its last status change of a call (for example when answering). */
public final class GroupCallExtraManager {
    private final Map<String, CallExtraInfo> mExtras = new ConcurrentHashMap<>();

    private static class Holder {
        static GroupCallExtraManager instance = new GroupCallExtraManager();
    }

    public static GroupCallExtraManager getInstance() {
        return Holder.instance;
    }

    public void putExtra(CallExtraInfo info, String userId) {
        mExtras.put(info.getCallId() + "|" + userId, info);
    }

    /** The extra the user sent with this status and reason, or "". */
    public String getExtra(String callId, String userId, RCCallUserSessionStatus status, RCCallReason reason) {
        CallExtraInfo info = mExtras.get(callId + "|" + userId);
        if (info == null || info.getUserSessionStatus() != status || info.getEndCallReason() != reason) {
            return "";
        }
        return info.getExtra();
    }

    public void remove(String callId) {
        mExtras.keySet().removeIf(key -> key.startsWith(callId + "|"));
    }
}

package cn.rongcloud.calllib.utils;

import cn.rongcloud.calllib.api.callback.IRCCallTimeStampListener;

/**
 * Hands the call's start time, as the server counts it, to the listener once per call: init()
 * starts a new call, and the first server start time for it is reported.
 */
public final class CallTimeStampManager {
    private volatile IRCCallTimeStampListener mListener;
    private volatile String mReportedCallId;

    private static class Holder {
        static CallTimeStampManager instance = new CallTimeStampManager();
    }

    public static CallTimeStampManager getInstance() {
        return Holder.instance;
    }

    public void init() {
        mReportedCallId = null;
    }

    public void setCallDurationListener(IRCCallTimeStampListener listener) {
        mListener = listener;
    }

    /**
     * serverStartTime is in server time; the time difference (server minus local) and the user's
     * status are logged with it.
     */
    public void setCallStartTime(String callId, long serverStartTime, long globalTimeDifference, int userSessionStatus) {
        CallReportUtil.libStatus("CallTimeStamp", "callId|startTime|timeDifference|userStatus",
                callId, serverStartTime, globalTimeDifference, userSessionStatus);
        if (serverStartTime <= 0 || callId == null || callId.equals(mReportedCallId)) {
            return;
        }
        mReportedCallId = callId;
        IRCCallTimeStampListener listener = mListener;
        if (listener != null) {
            listener.onCallStartTimeFromServer(serverStartTime);
        }
    }
}

/*
 * Tells the signalling server whether a carrier phone call is in progress so the current call can
 * react. One overload takes a reason chosen by the caller. The other derives the reason itself
 * through isCarrierCall. Both send it with CallSignalManager.sysStatusUp under a fresh sequence
 * id, and on failure they pass that same id to a retry work. isCarrierCall and getCallState share
 * one cached TelephonyManager. It is fetched from whichever context first reaches either method
 * and is kept for the lifetime of the singleton.
 */
package cn.rongcloud.calllib.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.rongcloud.calllib.api.CallErrorCode;
import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.callback.IRCCallResultDataCallback;
import cn.rongcloud.calllib.signal.CallSignalManager;

/**
 * 检测电话工具类
 */
public class CarrierPhoneTools {


    /**
     * Holder idiom: the nested class is loaded, and the instance built, only on the first
     * getInstance call, and class loading makes that creation happen once even across threads.
     */
    private static class Holder {
        static CarrierPhoneTools instance = new CarrierPhoneTools();
    }

    public static CarrierPhoneTools getInstance() {
        return Holder.instance;
    }

    /**
     * Lazily obtained telephony manager
     */
    private TelephonyManager mTelephonyManager;

    private CarrierPhoneTools() {
    }

    /**
     * Reporting Telephone States Calling and off-hook
     */
    public void reportCarrierPhoneStatus(final String callId, final RCCallReason reason) {
        // Reports a reason already decided by the caller, such as the broadcast receiver's mapping
        // of a state string, without querying telephony again.
        CallReportUtil.libTask("carrierPhone", "callId|reason", callId, reason.name());
        final String seqId = CallUtils.randomUUID();
        // The seqId is created before the request so the failure path can hand the same id to
        // retryReportCarrierPhoneStatus; the retry then belongs to the same report rather than
        // starting a new one.
        CallSignalManager.getInstance().sysStatusUp(seqId, callId, reason, true, new IRCCallResultDataCallback<String>() {
            @Override
            public void onSuccess(String connCall) {
                CallReportUtil.libRes("carrierPhone", "desc", "");
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                CallReportUtil.libError("carrierPhone", "code", errorCode.getValue());
                retryReportCarrierPhoneStatus(seqId, callId, reason, true);
            }
        });
    }

    /**
     * Retries the status report through a retry work
     */
    private void retryReportCarrierPhoneStatus(String seqId, String callId, RCCallReason reason, boolean status) {
        CallUtils.retrySysStatusUpWork(seqId, callId, reason, status, "retryReportCarrierPhoneStatus");
    }

    /**
     * Reporting Telephone States
     */
    public void reportCarrierPhoneStatus(Context mContext, String callId) {
        // NONE is always overwritten. Ringing or off-hook gives ON_PHONE; anything else gives
        // ON_PHONE_ENDED, including a null context, a missing SIM or an exception inside
        // isCarrierCall.
        RCCallReason reason = RCCallReason.NONE;
        if (isCarrierCall(mContext)) {
            reason = RCCallReason.ON_PHONE;
        } else {
            reason = RCCallReason.ON_PHONE_ENDED;
        }
        // The final copies let the anonymous callback below capture the call id and the chosen
        // reason.
        final String report = callId;
        final RCCallReason phoneReason = reason;
        CallReportUtil.libTask("carrierPhone", "callId|reason", callId, phoneReason.name());
        final String seqId = CallUtils.randomUUID();
        CallSignalManager.getInstance().sysStatusUp(seqId, callId, phoneReason, true, new IRCCallResultDataCallback<String>() {
            @Override
            public void onSuccess(String connCall) {
                CallReportUtil.libRes("carrierPhone", "callId", report);
            }

            @Override
            public void onFailed(CallErrorCode errorCode) {
                CallReportUtil.libError("carrierPhone", "callId|code", report, errorCode.getValue());
                retryReportCarrierPhoneStatus(seqId, report, phoneReason, true);
            }
        });
    }

    /**
     * Whether a carrier call is ringing or in progress
     *
     * @param mContext context used to obtain the telephony manager
     */
    public boolean isCarrierCall(Context mContext) {
        // Without a context no TelephonyManager can be obtained, so the check reports false.
        if (mContext == null) {
            CallReportUtil.libError("carrierPhone", "desc", "isCarrierCall.Context is empty");
            return false;
        }

        boolean haveCard;
        boolean isCalling = false;
        int callState = 0, simState = 0;
        try {
            if (mTelephonyManager == null) {
                mTelephonyManager = (TelephonyManager) mContext
                        .getSystemService(Context.TELEPHONY_SERVICE);
            }

            simState = mTelephonyManager.getSimState();

            // These three SIM states count as having no usable card. With no card the method
            // returns false even when the call state is ringing or off-hook.
            if (simState == TelephonyManager.SIM_STATE_ABSENT
                    || simState == TelephonyManager.SIM_STATE_NOT_READY
                    || simState == TelephonyManager.SIM_STATE_PERM_DISABLED) {
                haveCard = false;
            } else {
                haveCard = true;
            }

            callState = mTelephonyManager.getCallState();
            if (haveCard) {
                if (TelephonyManager.CALL_STATE_OFFHOOK == callState
                        || TelephonyManager.CALL_STATE_RINGING == callState) {
                    //A carrier call is ringing or in progress
                    isCalling = true;
                }
            }
        } catch (Exception e) {
            // Any exception from the telephony queries is treated as no carrier call. callState is
            // reset to 0 for the log, while simState keeps any value read before the failure.
            CallReportUtil.libStatus("carrierPhone", "desc", "Exception:" + e.toString());
            callState = 0;
            isCalling = false;
        }
        CallReportUtil.libStatus("carrierPhone", "isCarrierCall|callState|simState", isCalling, callState, simState);
        return isCalling;
    }

    /**
     * Returns the current call state, or -1 without a context
     */
    public int getCallState(Context context) {
        // -1 matches none of the TelephonyManager CALL_STATE constants, so callers comparing
        // against those constants treat it as unknown.
        if (context == null) {
            return -1;
        }
        // Fills the same cached manager as isCarrierCall, so a manager obtained here is reused
        // there and the other way round.
        if (mTelephonyManager == null) {
            mTelephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
        }
        return mTelephonyManager.getCallState();
    }

}

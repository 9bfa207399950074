/*
 * Turns system phone-state broadcasts into carrier-phone reports for the current call session. It
 * reads the state string from the broadcast, or from the current call state when the first
 * broadcast carries none. It drops a state equal to the last handled one, kept in the static field
 * twice, and maps ringing or off-hook to ON_PHONE and idle to ON_PHONE_ENDED. The chosen reason
 * goes to CarrierPhoneTools with the session's call id.
 */
package cn.rongcloud.calllib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.rongcloud.calllib.api.RCCallReason;
import cn.rongcloud.calllib.api.RCRTCCallClient;
import cn.rongcloud.calllib.api.RCRTCRongCallSession;

/**
 * 电话监听广播
 */
public class PhoneStateReceiver extends BroadcastReceiver {


    // 避免重复回调使用
    private static String twice = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        //只处理电话状态变化广播
        String action = intent.getAction();
        // Comparing on the constant also handles a null action, which fails the check and is
        // logged.
        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            CallReportUtil.libError("carrierPhone", "action", action);
            return;
        }

        String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        // 广播未携带 state 时，通过 getCallState 推算当前通话状态
        if (TextUtils.isEmpty(stateStr) && TextUtils.isEmpty(twice)) {
            // This fallback runs only when no state has been handled yet. If getCallState returns
            // -1 because the context is null, stateStr stays empty and nothing is reported.
            int callState = CarrierPhoneTools.getInstance().getCallState(context);
            if (TelephonyManager.CALL_STATE_OFFHOOK == callState) {
                // 通话中
                stateStr = TelephonyManager.EXTRA_STATE_OFFHOOK;
            } else if (TelephonyManager.CALL_STATE_RINGING == callState) {
                // 来电响铃
                stateStr = TelephonyManager.EXTRA_STATE_RINGING;
            } else if (TelephonyManager.CALL_STATE_IDLE == callState) {
                // 空闲
                stateStr = TelephonyManager.EXTRA_STATE_IDLE;
            }
        }
        CallReportUtil.libStatus("carrierPhone", "state|twice", stateStr, twice);
        // twice is static, so the de-duplication holds across receiver instances. For example
        // RINGING, RINGING, OFFHOOK reports twice, since the second RINGING matches the stored
        // string.
        if (!TextUtils.isEmpty(stateStr)
                && !twice.equals(stateStr)) {
            // The state is stored before the session check, so a state seen while no session
            // exists still suppresses an identical later broadcast.
            twice = stateStr;
            RCRTCRongCallSession callSession = RCRTCCallClient.getInstance().getCurrentCallSession();
            if (callSession == null) {
                CallReportUtil.libError("carrierPhone", "desc", "callSession is empty");
                return;
            }
            // IDLE here means "no mapping". A state string other than RINGING, OFFHOOK or IDLE
            // keeps it and is dropped below.
            RCCallReason reason = RCCallReason.IDLE;
            if (twice.equals(TelephonyManager.EXTRA_STATE_RINGING) ||
                    twice.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                //来电响铃或电话接通
                reason = RCCallReason.ON_PHONE;
            } else if (twice.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                //电话结束
                reason = RCCallReason.ON_PHONE_ENDED;
            }

            if (reason == RCCallReason.IDLE)
            {
                CallReportUtil.libError("carrierPhone", "state", stateStr);
                return;
            }
            // 上报
            CarrierPhoneTools.getInstance().reportCarrierPhoneStatus(callSession.getCallId(), reason);
        }
    }
}

/*
 * A started, unbound service holding a listener for call events from the RongCloud CallPlus SDK.
 * On an incoming call the listener rings, vibrates, opens the incoming-call screen and posts the
 * session as a sticky event. On connect it stores the session and start time in XYVideoUtils'
 * static fields. On end it stops ring and vibration, releases microphone and camera only for the
 * stored call, resets audio state and posts a hang-up event.
 */
package com.chat.yueyuan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusReason;
import cn.rongcloud.callplus.api.RCCallPlusSession;
import cn.rongcloud.callplus.api.callback.IRCCallPlusEventListener;

import com.chat.yueyuan.activity.CallPhoneActivity;
import com.chat.yueyuan.activity.ReceivedActivity;
import com.chat.yueyuan.entity.event.RCHangUpSessionEvent;
import com.chat.yueyuan.entity.event.RCReceiveCallPlusSessionEvent;
import com.chat.yueyuan.entity.event.RYCallConnectedEvent;
import com.chat.yueyuan.utils.AudioStateManager;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.SystemRoundUtils;
import com.chat.yueyuan.utils.XYVideoUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述： 呼叫服务监听
 */
public class BackgroundService extends Service {

    private static final String TAG = "BackgroundService";
    /**
     * 进入呼叫页面的类型
     */
    int enterType = 0;

    IRCCallPlusEventListener phoneCallListener = new IRCCallPlusEventListener() {

        @Override
        public void onReceivedCall(RCCallPlusSession session, String extra) {
            LogUtil.i(TAG, "onReceivedCall，，，，");
            LogUtil.e("来电提示", "呼叫ID--->BackgroundService--->"+session.getCallId());
            LogUtil.e("来电提示", "呼叫ID--->extra-->"+extra);
            SystemRoundUtils.playRing(BackgroundService.this);
            SystemRoundUtils.setVibrator();
            // The screen starts before the event is posted; postSticky keeps the event in EventBus
            // so a subscriber that registers afterwards still receives it.
            ReceivedActivity.start(BackgroundService.this);
            EventBus.getDefault().postSticky(new RCReceiveCallPlusSessionEvent(session,extra));
        }


        @Override
        public void onCallConnected(RCCallPlusSession session) {
            LogUtil.i(TAG, "onCallConnected，，，，" + (session != null ? session.getCallId() : null));
            IRCCallPlusEventListener.super.onCallConnected(session);
            if (session != null) {
                // Stored only for a non-null session: callStartTime is the connect moment in epoch
                // milliseconds, and session is what onCallEnded matches against.
                XYVideoUtils.callStartTime = System.currentTimeMillis();
                XYVideoUtils.session = session;
                if (enterType == 1) {
                    CallPhoneActivity.start(BackgroundService.this, session.getCallId(), enterType, session.getMediaType().getValue());
                }
            }
            // Posted even when session is null, as a plain event, so only subscribers registered
            // at this moment receive it.
            EventBus.getDefault().post(new RYCallConnectedEvent(session));

        }

        @Override
        public void onCallEnded(RCCallPlusSession session, RCCallPlusReason reason) {
            LogUtil.i(TAG, "onCallEnded，，，，" + session);
            LogUtil.e("挂断提示", "挂断ID--->" + session.getCallId());
            SystemRoundUtils.cancelVibrator();
            SystemRoundUtils.stopRing();
            // Microphone, camera and the stored session are reset only when the ended call's id
            // equals the stored one. The end of some other call leaves the connected call alone.
            // callStartTime returns to -1, while audio state below is reset for every ended call.
            if (XYVideoUtils.session != null && TextUtils.equals(XYVideoUtils.session.getCallId(), session.getCallId())) {
                    RCCallPlusClient.getInstance().enableMicrophone(false);
                    RCCallPlusClient.getInstance().stopCamera();
                    XYVideoUtils.callStartTime = -1;
                    XYVideoUtils.session = null;
            }
            AudioStateManager.getInstance().setInCallState(false);
            AudioStateManager.getInstance().resetAudioModeToNormal(BackgroundService.this);
            // 传递会话信息
            EventBus.getDefault().post(new RCHangUpSessionEvent(session));
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e(TAG, "Service onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.e(TAG, "Service onStartCommand");
        startTask();
        // With START_NOT_STICKY, if the process is killed Android does not recreate the service
        // unless a new start intent arrives.
        return START_NOT_STICKY;
    }

    private void startTask() {
    }

    private void performBackgroundTask() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}

/*
 * Connects RongCloud CallPlus callbacks to the app's screens, its ring and vibration helpers, the
 * shared call state in XYVideoUtils, and EventBus events. performBackgroundTask must run first,
 * because it stores the Context and registers both listeners. The result listener writes
 * enterType: 0 after starting a call and 1 after accepting one. onCallConnected reads enterType to
 * decide whether to open the call screen itself. An incoming call whose extra JSON has type "1" is
 * reported to the server and then auto-accepted; any other incoming call rings and opens the
 * answer screen.
 */
package com.chat.yueyuan.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusCode;
import cn.rongcloud.callplus.api.RCCallPlusReason;
import cn.rongcloud.callplus.api.RCCallPlusSession;
import cn.rongcloud.callplus.api.RCCallPlusUser;
import cn.rongcloud.callplus.api.callback.IRCCallPlusEventListener;
import cn.rongcloud.callplus.api.callback.IRCCallPlusResultListener;
import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.activity.CallPhoneActivity;
import com.chat.yueyuan.activity.ReceivedActivity;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.entity.FatePairingInfo;
import com.chat.yueyuan.entity.event.FatePairEvent;
import com.chat.yueyuan.entity.event.RCHangUpSessionEvent;
import com.chat.yueyuan.entity.event.RCReceiveCallPlusSessionEvent;
import com.chat.yueyuan.entity.event.RYCallConnectedEvent;
import com.chat.yueyuan.utils.AudioStateManager;
import com.chat.yueyuan.utils.BgmPlayer;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.SystemRoundUtils;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.XYVideoUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RYCallPlusManager {
    /**
     * Single instance, created lazily by the first getInstance call.
     */
    private static RYCallPlusManager manager;

    /**
     * Starts at -1, which getCallTime reads as no call in progress.
     */
    private long callStartTime = -1L;
    private static final String TAG = "RYCallPlusManager";
    /**
     * Set by performBackgroundTask and used to play the ring and start activities, so it is null
     * until that method runs.
     */
    Context context;
    //0发起呼叫,1接听呼叫
    int enterType = 0;
    /**
     * Raw extra string of the last received call, kept so onCallConnected can pass it on to
     * CallPhoneActivity.
     */
    String mExtra = "";

    public static RYCallPlusManager getInstance(){
        if(manager==null){
            manager=new RYCallPlusManager();
        }
        return manager;
    }

    private RYCallPlusManager(){}

    public long getCallStartTime() {
        return callStartTime;
    }

    /**
     * Returns -1 when callStartTime is -1 or lower, otherwise the milliseconds elapsed since it;
     * for example, a start of 1000 read at 4500 gives 3500.
     */
    public long getCallTime() {
        if (callStartTime <= -1) {
            return -1L;
        } else {
            long currentTime = System.currentTimeMillis();
            return (currentTime - callStartTime);
        }
    }


    /**
     * Receives CallPlus events once performBackgroundTask registers it; each callback updates
     * XYVideoUtils state and posts an EventBus event for screens to react to.
     */
    IRCCallPlusEventListener phoneCallListener = new IRCCallPlusEventListener() {
        @Override
        public void onFirstRemoteVideoFrame(String userId, int height, int width) {
            IRCCallPlusEventListener.super.onFirstRemoteVideoFrame(userId, height, width);
        }

        @Override
        public void onReceivedCall(RCCallPlusSession callSession, String extra) {
            XYVideoUtils.setWaitSession(callSession);
            LogUtil.i(TAG, "onReceivedCall，，，，");
            LogUtil.e(TAG, "呼叫ID--->onReceivedCall:::" + callSession.getCallId());
            LogUtil.e(TAG, "呼叫ID--->extra-->" + extra);
            mExtra = extra;
            // An empty extra skips parsing and leaves info null, which sends the call to the
            // ringing branch.
            FatePairingInfo info = TextUtils.isEmpty(extra) ? null : GsonUtils.JsonToBean(extra,FatePairingInfo.class);
            LogUtil.e(TAG,"FatePairingInfo-->"+info);
            if(info!=null&& TextUtils.equals("1",info.getType())){//匹配类型为1时上报房间信息并自动接听
                // roomId is the CallPlus call ID, and toUserId is this user's stored RongCloud ID.
                HashMap<String,Object> map = new HashMap<>();
                map.put("userId",info.getUserId());
                map.put("toUserId", XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                map.put("roomId",callSession.getCallId());

                HttpUtils.getResult("https://api.example/yueyuan/appapi/index/submitRoomInfo", map, new TextCallBack() {
                    @Override
                    protected void onSuccess(String data) {
                        LogUtil.e("响应结果","==========上传房间信息-->"+data);
                        Toaster.show("配对成功");
                        EventBus.getDefault().post(new FatePairEvent(false));
                        // Accept runs on the UI thread only after the server replies with success,
                        // and ring and vibration are cancelled before it.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String callId = callSession.getCallId();
                                SystemRoundUtils.cancelVibrator();
                                SystemRoundUtils.stopRing();
                                RCCallPlusClient.getInstance().accept(callId);
                            }
                        });
                    }

                    @Override
                    protected void onFailure(ResponseException e) {
                        LogUtil.e("响应结果","onFailure=========="+e.toString());
                    }
                });

            } else {
                // Keeps the session and its extra in XYVideoUtils so the answer screen can act on
                // them.
                XYVideoUtils.setWaitSession(callSession);
                XYVideoUtils.waitSessionExtra=extra;
                SystemRoundUtils.playRing(context);
                SystemRoundUtils.setVibrator();
                ReceivedActivity.start(context);
                // Posted sticky so a subscriber that registers after this point, such as the
                // screen just started, still receives the latest incoming call.
                EventBus.getDefault().postSticky(new RCReceiveCallPlusSessionEvent(callSession, extra));
            }
        }

        @Override
        public void onCallConnected(RCCallPlusSession session) {
            IRCCallPlusEventListener.super.onCallConnected(session);
            BgmPlayer.getInstance(XYApplication.getAppApplicationContext()).stop();
            if(session!=null){
                LogUtil.i(TAG,"onCallConnected，，，，"+session.getCallId());
            }else{
                LogUtil.i(TAG, "onCallConnected，，，，");
            }
            if (session != null) {
                // A waiting session with the same call ID is now connected, so it stops being the
                // pending one.
                if (XYVideoUtils.getWaitSession() != null && TextUtils.equals(XYVideoUtils.getWaitSession().getCallId(), session.getCallId())) {
                    XYVideoUtils.setWaitSession(null);
                }
                // Connection time, session and call direction go into XYVideoUtils for other
                // screens to read.
                XYVideoUtils.callStartTime=System.currentTimeMillis();
                XYVideoUtils.session=session;
                XYVideoUtils.enterType=enterType;
                // Only the accepting side opens CallPhoneActivity here, passing the call ID, 1,
                // the media type value and the saved extra; with enterType 0 nothing is opened.
                if (enterType == 1) {
                    CallPhoneActivity.start(context, session.getCallId(), 1, session.getMediaType().getValue(),mExtra);
                }
            }
            // Posted even when session is null, in which case the state updates above are skipped.
            EventBus.getDefault().post(new RYCallConnectedEvent(session));
        }

        @Override
        public void onCallEnded(RCCallPlusSession session, RCCallPlusReason reason) {
            BgmPlayer.getInstance(XYApplication.getAppApplicationContext()).stop();
            LogUtil.i(TAG, "onCallEnded，，，，");
            LogUtil.e(TAG, "挂断ID--->" + session.getCallId());
            SystemRoundUtils.cancelVibrator();
            SystemRoundUtils.stopRing();
            // Audio state is reset for every ended call, before checking which session it belonged
            // to.
            AudioStateManager.getInstance().setInCallState(false);
            AudioStateManager.getInstance().resetAudioModeToNormal(XYApplication.getAppApplicationContext());


            // Call IDs are compared so that the end of a different call leaves the active session
            // untouched; on a match, mic and camera are turned off and the start time goes back to
            // -1.
            if (XYVideoUtils.session != null && TextUtils.equals(XYVideoUtils.session.getCallId(), session.getCallId())) {
                RCCallPlusClient.getInstance().enableMicrophone(false);
                RCCallPlusClient.getInstance().stopCamera();
                XYVideoUtils.callStartTime=-1;
                XYVideoUtils.session=null;
            }
            // Applies the same release to a call that ended while it was still waiting to be
            // answered.
            if (XYVideoUtils.getWaitSession() != null && TextUtils.equals(XYVideoUtils.getWaitSession().getCallId(), session.getCallId())) {
                RCCallPlusClient.getInstance().enableMicrophone(false);
                RCCallPlusClient.getInstance().stopCamera();
                XYVideoUtils.setWaitSession(null);
            }
            // The camera is stopped again whether or not either session matched.
            RCCallPlusClient.getInstance().stopCamera();
            EventBus.getDefault().post(new RCHangUpSessionEvent(session));
        }
    };

    public void showCallReminderView() {

    }



    /**
     * Stores the context and registers both listeners on the shared RCCallPlusClient; it must run
     * before any call event arrives.
     */
    public void performBackgroundTask(Context context) {
        this.context=context;
        RCCallPlusClient.getInstance().setCallPlusEventListener(phoneCallListener);
        RCCallPlusClient.getInstance().setCallPlusResultListener(new IRCCallPlusResultListener() {
            @Override
            public void onStartCall(RCCallPlusCode code, String desc, List<RCCallPlusUser> failedUserList) {
                IRCCallPlusResultListener.super.onStartCall(code, desc, failedUserList);
                // Marks this side as the caller, so onCallConnected will not open
                // CallPhoneActivity.
                enterType = 0;
                LogUtil.i(TAG, "onStartCall--->code:" + code + "----" + desc);
            }

            @Override
            public void onAccept(RCCallPlusCode code, String desc) {
                IRCCallPlusResultListener.super.onAccept(code, desc);
                LogUtil.i(TAG, "onAccept--->code:" + code + "----" + desc);
                // Set whatever the result code is, so onCallConnected then opens CallPhoneActivity
                // as the answering side.
                enterType = 1;
            }
        });
    }

}

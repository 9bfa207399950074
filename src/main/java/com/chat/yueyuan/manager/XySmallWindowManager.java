/*
 * Shows three kinds of floating window over the app: an incoming-call prompt, a short new-message
 * banner and a small in-call window, each under its own FloatWindow tag ("CallReminderView",
 * "topNotice", "CallPhoneVideo"). The caller's or sender's profile is read from the local greenDAO
 * table first, and fetched over HTTP only when that row is missing; the views are then built on
 * the UI thread. mCallSession is the shared state. It is set when a first incoming call is shown,
 * when a second call is confirmed, or when the SDK reports a connected call. The call listeners
 * registered in showCallPhone read it when their events fire. Answering a first call hands the
 * session to CallPhoneActivity through a sticky EventBus event, while declining sends a
 * call-record chat message to the caller and then hangs up.
 */
package com.chat.yueyuan.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusCode;
import cn.rongcloud.callplus.api.RCCallPlusLocalVideoView;
import cn.rongcloud.callplus.api.RCCallPlusMediaType;
import cn.rongcloud.callplus.api.RCCallPlusReason;
import cn.rongcloud.callplus.api.RCCallPlusRenderMode;
import cn.rongcloud.callplus.api.RCCallPlusSession;
import cn.rongcloud.callplus.api.RCCallPlusUser;
import cn.rongcloud.callplus.api.RCCallPlusUserSessionStatus;
import cn.rongcloud.callplus.api.callback.IRCCallPlusEventListener;
import cn.rongcloud.callplus.api.callback.IRCCallPlusResultListener;
import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.CallPhoneActivity;
import com.chat.yueyuan.activity.ChatActivity;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.entity.BaseUserInfo;
import com.chat.yueyuan.entity.XinYouCallInfo;
import com.chat.yueyuan.entity.event.RCCallPlusSessionEvent;
import com.chat.yueyuan.entity.event.SmallCallPlusSessionEvent;
import com.chat.yueyuan.greenDao.BaseUserInfoDao;
import com.chat.yueyuan.im.message.XYCallVideoContent;
import com.chat.yueyuan.im.message.XYCommentContent;
import com.chat.yueyuan.im.message.XYGiftContent;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.SystemRoundUtils;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton that builds and tears down the floating windows; each window is found again by its
 * string tag instead of by a stored reference.
 */
public class XySmallWindowManager {
    private static final String TAG = "XySmallWindowManager";
    /**
     * Context from the first getInstance call, used to inflate layouts, start activities, build
     * dialogs and route to conversations.
     */
    private Context mContext;
    private static XySmallWindowManager manager;
    /**
     * The call the small window follows: onAccept reads its media type and onCallEnded compares
     * its id with the ended call's id.
     */
    RCCallPlusSession mCallSession;

    /**
     * Lazily creates the single instance on the first call; later calls ignore their argument, so
     * the first context given stays in the static field.
     */
    public static XySmallWindowManager getInstance(Context mContext) {
        if (manager == null) {
            manager = new XySmallWindowManager(mContext);
        }
        return manager;
    }

    private XySmallWindowManager(Context mContext) {
        this.mContext = mContext;
    }

    //显示呼叫提醒悬浮框
    public void showCallReminderUserInfo(RCCallPlusSession callSession, boolean isSecondPhone) {
        // Remembered, unless another call is ongoing, so the call listeners set in showCallPhone
        // can read the caller's id and media type.
        if (!isSecondPhone) {
            mCallSession = callSession;
        }
        // unique() yields the one cached profile whose user id matches the caller, or null when
        // none is stored locally.
        BaseUserInfo userInfo = XYApplication.getDaoInstant().getBaseUserInfoDao().queryBuilder().where(BaseUserInfoDao.Properties.UserId.eq(callSession.getCallerUserId())).unique();
        if (userInfo != null) {
            // The prompt inflates views, so it is built on the UI thread even when this method
            // runs on an SDK callback thread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCallReminder(callSession, userInfo, isSecondPhone);
                }
            });
        } else {
            // No cached profile: the caller's id is sent as the "userId" query parameter to fetch
            // it remotely.
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", callSession.getCallerUserId());
            HttpUtils.get("https://api.example/yueyuan/appapi/user/getUserNotesInfo", map, new TextCallBack() {
                @Override
                protected void onSuccess(String result) {
                    // Parses the response body into a ResultData whose data field holds a
                    // BaseUserInfo.
                    ResultData mData = FromJsonUtils.fromJson(result, BaseUserInfo.class);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mData.getData() != null) {
                                showCallReminder(callSession, (BaseUserInfo) mData.getData(), isSecondPhone);
                            }
                        }
                    });
                }

                // On a failed lookup no prompt is shown for this call.
                @Override
                protected void onFailure(TextCallBack.ResponseException e) {

                }
            });
        }
    }

    //显示呼叫提醒
    public void showCallReminder(RCCallPlusSession callSession, BaseUserInfo info, boolean isSecondPhone) {
        // Inflated without a parent because the FloatWindow below hosts the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.call_reminder_layout, null);
        AppCompatTextView usernameTv = view.findViewById(R.id.username_tv);
        AppCompatTextView callTypeTv = view.findViewById(R.id.call_type_tv);
        RoundedImageView userRiv = view.findViewById(R.id.user_riv);
        RoundedImageView answerRiv = view.findViewById(R.id.answer_riv);
        PicassoUtils.showImage(userRiv, info.getAvatar());
        usernameTv.setText(info.getNickname());
        // Media type picks the answer icon and invitation text: AUDIO gets the voice-call wording,
        // and every other type gets the video-call icon and text.
        if (RCCallPlusMediaType.AUDIO == callSession.getMediaType()) {
            PicassoUtils.showImage(answerRiv, R.mipmap.icon_jieshou_audio);
            callTypeTv.setText("邀请你进行语音通话…");
        } else {
            PicassoUtils.showImage(answerRiv, R.mipmap.jieting);
            callTypeTv.setText("邀请你进行视频通话…");
        }
        //拒绝拨打
        view.findViewById(R.id.hang_up).setOnClickListener(view12 -> {
            SystemRoundUtils.cancelVibrator();
            SystemRoundUtils.stopRing();
            // Before hanging up, a "已拒绝" call-record message with the numeric media type is sent
            // to the caller, so the refusal shows in the private chat.
            sendVideoMsg(new XinYouCallInfo("已拒绝", "" + callSession.getMediaType().getValue(), "", callSession.getCallerUserId()), callSession.getCallerUserId());
            RCCallPlusClient.getInstance().hangup(callSession.getCallId());
            // Removes the prompt by tag after the call is declined.
            FloatWindow.destroy("CallReminderView");
        });
        //接听通话
        view.findViewById(R.id.answer_riv).setOnClickListener(view1 -> {
            SystemRoundUtils.cancelVibrator();
            SystemRoundUtils.stopRing();
            // A second call during an ongoing one needs confirmation; only on confirm does it
            // become the tracked session and get accepted, and mCallSession is set before accept()
            // so the onAccept listener from showCallPhone opens the activity for this new call.
            if (isSecondPhone) {
                new XPopup.Builder(mContext)
                        .isDestroyOnDismiss(true)
                        .asConfirm("通话提醒", "您当前正在通话中,是否接听当前来电?", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mCallSession = callSession;
                                RCCallPlusClient.getInstance().accept(callSession.getCallId());
                            }
                        }).show();
            } else {
                // Sticky, so CallPhoneActivity still receives the session even though it
                // subscribes only after start() launches it; flag 1 goes with the call id and
                // media type.
                EventBus.getDefault().postSticky(new RCCallPlusSessionEvent(callSession));
                CallPhoneActivity.start(mContext, callSession.getCallId(), 1, callSession.getMediaType().getValue());
                // Any small in-call window is closed because the full call screen takes over.
                FloatWindow.destroy("CallPhoneVideo");
            }
            // The prompt closes in both branches, also while the confirm dialog for a second call
            // is still open.
            FloatWindow.destroy("CallReminderView");
        });
        // A window is built only when none exists under this tag; an existing one is shown as it
        // is and keeps the view it was built with.
        if (FloatWindow.get("CallReminderView") == null) {
            // Application context lets the window outlive any single activity; width is the full
            // screen width and the prompt may appear over the home screen.
            FloatWindow.with(XYApplication.getAppApplicationContext())
                    .setView(view)
                    .setWidth(0, 1f)
                    .setDesktopShow(true)
                    .setMoveType(3)
                    .setPermissionListener(new PermissionListener() {
                        // Overlay permission results are not acted on here.
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFail() {
                        }
                    })
                    .setTag("CallReminderView")
                    .build();
        }
        FloatWindow.get("CallReminderView").show();
    }

    //显示通知
    public void showNotification(Message message) {
        // No banner while ChatActivity is on top, where the message is already visible.
        if (AppHelper.isActivityTop(ChatActivity.class, mContext)) return;
        // For a private message, the target id is the other party, so that user's cached profile
        // is looked up.
        BaseUserInfo userInfo = XYApplication.getDaoInstant().getBaseUserInfoDao().queryBuilder().where(BaseUserInfoDao.Properties.UserId.eq(message.getTargetId())).unique();
        if (userInfo != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showNoticeMsg(userInfo, message);
                }
            });
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", message.getTargetId());
            HttpUtils.get("https://api.example/yueyuan/appapi/user/getUserNotesInfo", map, new TextCallBack() {
                @Override
                protected void onSuccess(String result) {
                    ResultData mData = FromJsonUtils.fromJson(result, BaseUserInfo.class);
                    // The fetched profile is stored with insertOrReplace, so the next message from
                    // this user is served from the local table without a request.
                    if (mData != null && mData.getData() != null) {
                        XYApplication.getDaoInstant().getBaseUserInfoDao().insertOrReplace((BaseUserInfo) mData.getData());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showNoticeMsg((BaseUserInfo) mData.getData(), message);
                            }
                        });
                    }
                }

                @Override
                protected void onFailure(TextCallBack.ResponseException e) {
                    // Failure is only logged and no banner appears.
                    LogUtil.e("响应结果", "==========" + e.toString());
                }
            });
        }

    }


    /**
     * 发送视频消息
     *
     * @param object 消息对象
     */
    public void sendVideoMsg(XinYouCallInfo object, String userId) {
        // Wraps the call info in the custom XYCallVideoContent and addresses it to userId as a
        // private conversation.
        Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, XYCallVideoContent.obtain(object));
        // Allows expansion data to be attached to this message after it is sent.
        message.setCanIncludeExpansion(true);
        // Sent with no push content or push data; every send callback is empty, so the outcome is
        // not observed.
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int progress) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    //显示通知消息
    private void showNoticeMsg(BaseUserInfo info, Message message) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.overlay_layout, null);
        AppCompatTextView callTypeTv = view.findViewById(R.id.call_type_tv);
        AppCompatTextView usernameTv = view.findViewById(R.id.username_tv);
        RoundedImageView userRiv = view.findViewById(R.id.user_riv);
        // Tapping the banner opens the private conversation with the sender, loading 10 history
        // messages, and closes the banner.
        view.findViewById(R.id.chat_button).setOnClickListener(view1 -> {
            RongConfigCenter.conversationConfig().setConversationHistoryMessageCount(10);
            RouteUtils.routeToConversationActivity(mContext, Conversation.ConversationType.PRIVATE, message.getTargetId(), null);
            FloatWindow.destroy("topNotice");
        });
        // Only received messages produce a banner; for sent ones the view is inflated but never
        // shown.
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            LogUtil.e("newMsg", "新消息--》" + message.toString());
            // The object name picks the preview: text and the three custom types show their
            // content, image/file/sight show a placeholder, and any other type leaves the layout's
            // default text.
            if (TextUtils.equals("RC:TxtMsg", message.getObjectName())) {
                callTypeTv.setText(((TextMessage) message.getContent()).getContent());
            } else if (TextUtils.equals("app:callvideocontent", message.getObjectName())) {
                callTypeTv.setText(((XYCallVideoContent) message.getContent()).getContent());
            } else if (TextUtils.equals("app:giftcontent", message.getObjectName())) {
                callTypeTv.setText(((XYGiftContent) message.getContent()).getContent());
            } else if (TextUtils.equals("app:commentmsg", message.getObjectName())) {
                callTypeTv.setText(((XYCommentContent) message.getContent()).getContent());
            } else if (TextUtils.equals("RC:ImgMsg", message.getObjectName())) {
                callTypeTv.setText("[图片]");
            } else if (TextUtils.equals("RC:FileMsg", message.getObjectName())) {
                callTypeTv.setText("[文件]");
            } else if (TextUtils.equals("RC:SightMsg", message.getObjectName())) {
                callTypeTv.setText("[视频]");
            }
            usernameTv.setText(info.getNickname());
            PicassoUtils.showImage(userRiv, info.getAvatar());
            // A banner still on screen is closed first, so the new view replaces it.
            FloatWindow.destroy("topNotice");
            if (FloatWindow.get("topNotice") == null) {
                FloatWindow.with(XYApplication.getAppApplicationContext())
                        .setView(view)
                        .setWidth(0, 1f)
                        .setDesktopShow(true)
                        .setMoveType(4)
                        .setTag("topNotice")
                        .build();
            }
            FloatWindow.get("topNotice").show();
            // Auto-hides after about 3 seconds by destroying whatever window holds the tag.
            // Example: banner A shown at 0 s and banner B at 2 s; A's thread wakes at 3 s and
            // removes B after only 1 s.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                        FloatWindow.destroy("topNotice");
                    } catch (InterruptedException e) {
                        // If interrupted, the sleep ends early and the destroy is skipped, so the
                        // banner stays until the next one replaces it.
                        e.printStackTrace();
                    }

                }
            }).start();
        }
    }

    //显示语音视频通话中--小窗口
    public void showCallPhone(int callType, int flag) {
        // callType 0 shows the voice layout; any other value shows the video frame with a local
        // camera preview.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_call_phone_layout, null);
        FrameLayout layout = view.findViewById(R.id.remote);
        LinearLayout layout1 = view.findViewById(R.id.yuyin_layout);
        if (callType == 0) {
            layout1.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        } else {
            layout1.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            // The camera starts before the preview view is created and handed to the client, which
            // renders into it.
            RCCallPlusClient.getInstance().startCamera();
            RCCallPlusLocalVideoView videoView = new RCCallPlusLocalVideoView(mContext);
            videoView.setRenderMode(RCCallPlusRenderMode.FIT);
            RCCallPlusClient.getInstance().setVideoView(videoView);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            // Clearing the frame first keeps exactly one preview view in it.
            layout.removeAllViews();
            layout.addView(videoView, lp);
        }
        // The microphone is turned on in both voice and video mode.
        RCCallPlusClient.getInstance().enableMicrophone(true);

        // Tapping the window hands the tracked session out as a sticky event and closes the small
        // window.
        view.findViewById(R.id.rootView).setOnClickListener(v -> {
            //关闭窗口
            EventBus.getDefault().postSticky(new SmallCallPlusSessionEvent(mCallSession));
            FloatWindow.destroy("CallPhoneVideo");
        });
        // The listeners below read mCallSession when each event fires, not when they are
        // registered, so later updates to the field are seen.
        RCCallPlusClient.getInstance().setCallPlusResultListener(new IRCCallPlusResultListener() {
            @Override
            public void onStartCall(RCCallPlusCode code, String callId, List<RCCallPlusUser> users) {
                LogUtil.e(TAG, "onStartCall--->code:" + code);
                IRCCallPlusResultListener.super.onStartCall(code, callId, users);
            }

            @Override
            public void onAccept(RCCallPlusCode code, String callId) {
                IRCCallPlusResultListener.super.onAccept(code, callId);
                EventBus.getDefault().postSticky(new RCCallPlusSessionEvent(mCallSession));
                CallPhoneActivity.start(mContext, callId, 1, mCallSession.getMediaType().getValue());
                FloatWindow.destroy("CallPhoneVideo");
                LogUtil.e(TAG, "onAccept--->code:" + code + "----" + callId);
            }

            @Override
            public void onHangup(RCCallPlusCode code, String callId) {
                IRCCallPlusResultListener.super.onHangup(code, callId);
                LogUtil.e(TAG, "onHangup--->code:" + code + "----" + callId);
            }
        });
        RCCallPlusClient.getInstance().setCallPlusEventListener(new IRCCallPlusEventListener() {
            @Override
            public void onCallStartTimeFromServer(long cTime) {
                LogUtil.e(TAG, "callStartTime--->" + cTime);
            }

            @Override
            public void onCallConnected(RCCallPlusSession session) {
                LogUtil.i(TAG, "onCallConnected，，，，");
                // The connected call becomes the tracked one, so onCallEnded compares against this
                // session's id.
                mCallSession = session;
            }

            @Override
            public void onReceivedCall(RCCallPlusSession session, String callerExtra) {
                // Only a call whose id differs from the current session is shown as a second-call
                // prompt; an event for the current call itself is ignored.
                RCCallPlusSession mCurrentCallSession = RCCallPlusClient.getInstance().getCurrentCallSession();
                if (mCurrentCallSession != null && !TextUtils.equals(session.getCallId(), mCurrentCallSession.getCallId())) {
                    LogUtil.i(TAG, "onReceivedCall，，，，");
                    showCallReminderUserInfo(session, true);
                }
            }

            @Override
            public void onCallEnded(RCCallPlusSession session, RCCallPlusReason reason) {
                IRCCallPlusEventListener.super.onCallEnded(session, reason);
                LogUtil.i(TAG, "onCallEndedId->" + session.getCallId() + "-------mCurrentCallId->" + mCallSession.getCallId());
                // If the tracked call ended, the small window is closed and the camera and
                // microphone are turned off. If another call ended, nothing changes.
                if (TextUtils.equals(mCallSession.getCallId(), session.getCallId())) {
                    FloatWindow.destroy("CallPhoneVideo");
                    RCCallPlusClient.getInstance().stopCamera();
                    RCCallPlusClient.getInstance().enableMicrophone(false);
                }
            }

            @Override
            public void onRemoteUserStateChanged(String userId, String callId, RCCallPlusUserSessionStatus status, RCCallPlusReason reason) {
                // The status is mapped to a Chinese label that is only logged; a status not listed
                // adds no label.
                IRCCallPlusEventListener.super.onRemoteUserStateChanged(userId, callId, status, reason);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder sb = new StringBuilder();
                        sb.append("通话  对方 ");
                        switch (status) {
                            case IDLE:
                                sb.append("空闲");
                                break;
                            case CALLING:
                                sb.append("呼叫中");
                                break;
                            case INVITED:
                                sb.append("被邀请中");
                                break;
                            case RINGING:
                                sb.append("响铃中");
                                break;
                            case BUSY_LINE_RINGING:
                                sb.append("忙线(响铃中)");
                                break;
                            case BUSY_LINE_WAIT:
                                sb.append("忙线(通话中)");
                                break;
                            case CONNECTING:
                                sb.append("已接听，连接中");
                                break;
                            case ON_CALL:
                                sb.append("通话中");
                                break;
                            case ENDED:
                                sb.append("通话已结束");
                                break;
                            case NO_ANSWER:
                                sb.append("未应答");
                                break;
                            case MISSED:
                                sb.append("未接听");
                                break;
                            case CANCELED:
                                sb.append("已取消");
                                break;
                            case DECLINED:
                                sb.append("已拒绝");
                                break;
                            case ERROR:
                                sb.append("错误");
                                break;
                        }
                        LogUtil.i(TAG, sb.toString());
                    }
                });
            }
        });
        // Unlike the other two windows, this one is not shown over the home screen, only inside
        // the app.
        if (FloatWindow.get("CallPhoneVideo") == null) {
            FloatWindow.with(XYApplication.getAppApplicationContext())
                    .setView(view)
                    .setWidth(0, 1f)
                    .setDesktopShow(false)
                    .setMoveType(3)
                    .setTag("CallPhoneVideo")
                    .build();
        }
        FloatWindow.get("CallPhoneVideo").show();
    }
}

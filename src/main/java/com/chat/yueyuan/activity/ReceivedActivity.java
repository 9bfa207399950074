/*
 * Shows an incoming-call dialog for the session held by XYVideoUtils, and answers or refuses that
 * call. initViews takes the waiting session, or finishes when there is none, and asks the
 * presenter for the caller's profile; the profile comes back through showUserInfo into the dialog.
 * Accepting sends the caller id to the presenter, whose reply reaches showRedisUserKey. After
 * camera and microphone permission, that method either accepts the waiting call at once, or first
 * hangs up the ongoing call and accepts once the hang-up event arrives. Refusing messages the
 * caller and hangs up.
 */
package com.chat.yueyuan.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusSession;

import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.ReceiveCallController;
import com.chat.yueyuan.dialog.TopReceiveCallDialog;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.XinYouCallInfo;
import com.chat.yueyuan.entity.event.FateSessionEvent;
import com.chat.yueyuan.entity.event.RCCallPlusSessionEvent;
import com.chat.yueyuan.entity.event.RCHangUpSessionEvent;
import com.chat.yueyuan.entity.event.RCReceiveCallPlusSessionEvent;
import com.chat.yueyuan.im.message.XYCallVideoContent;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.ReceiveCallPresenter;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.utils.SystemRoundUtils;
import com.chat.yueyuan.utils.XYVideoUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceivedActivity extends BasePresenterActivity<ReceiveCallPresenter> implements ReceiveCallController.View {

    /**
     * Session being offered. It is filled by initViews or by the sticky receive event, and it is
     * read for the caller id, call id and media type.
     */
    RCCallPlusSession mRCCallPlusSession;
    TopReceiveCallDialog mDialog;
    String mExtraStr;
    /**
     * Set when the user accepts: 0 means another call session existed and must be hung up first, 1
     * means accept directly. It stays -1 until then, and showRedisUserKey then only dismisses and
     * finishes.
     */
    private int receiveType = -1;

    /**
     * Sticky, so an event posted before this activity registered is still delivered once it
     * subscribes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getCallPlushListenerEvent(RCReceiveCallPlusSessionEvent sessionEvent) {
        mRCCallPlusSession = sessionEvent.getSession();
        mExtraStr = sessionEvent.getExtra();
        // The profile returns asynchronously through showUserInfo.
        presenter.getUserInfo(mRCCallPlusSession.getCallerUserId());
        //清除掉这条消息，这条消息会缓存用户上次接听的
        EventBus.getDefault().removeStickyEvent(RCReceiveCallPlusSessionEvent.class);
    }

    //缘分卡推送
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getFateSessionEvent(FateSessionEvent sessionEvent) {
        // Any fate event closes the screen, including the one initViews posts itself.
        finish();
    }

    //监听通话挂断
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void getHangUpListenerEvent(RCHangUpSessionEvent hangUpEvent) {
        Log.d(TAG, "getHangUpListenerEvent ------------"+waitCall);
        // waitCall is only true after showRedisUserKey hung up the previous call, so this hang-up
        // is that call ending and the waiting one can now be accepted.
        if (waitCall && XYVideoUtils.getWaitSession() != null){
            Log.d(TAG, "getHangUpListenerEvent ------------走这里");
            //接听电话
            RCCallPlusClient.getInstance().accept(XYVideoUtils.getWaitSession().getCallId());
            if (mDialog != null){
                mDialog.dismiss();
            }
            finish();
        }else {
            Log.d(TAG, "getHangUpListenerEvent ------------走else");
            if (mDialog != null){
                mDialog.dismiss();
            }
            finish();
        }
    }

    /**
     * Raised in showRedisUserKey just before hanging up the ongoing call; read by the hang-up
     * subscriber.
     */
    boolean waitCall = false;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, ReceivedActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_receive_call_layout;
    }

    @Override
    protected void initViews() {
        LogUtil.i(TAG, "intiViews()");
        // Without a waiting session there is nothing to answer, so the screen closes before any
        // dialog is built.
        if (XYVideoUtils.getWaitSession() != null){
            mRCCallPlusSession = XYVideoUtils.getWaitSession();
            // Set empty here, so the check below takes the dialog branch.
            mExtraStr = "";
            presenter.getUserInfo(mRCCallPlusSession.getCallerUserId());
        }else {
            finish();
            return;
        }
        //缘分卡消息不为空时转发事件并关闭页面
        if (!TextUtils.isEmpty(mExtraStr)) {
            EventBus.getDefault().post(new FateSessionEvent(mExtraStr));
            finish();
        } else {
            mDialog = new TopReceiveCallDialog(this);
            mDialog.setOnDialogCallbackListener(new TopReceiveCallDialog.OnDialogCallbackListener() {
                @Override
                public void onDialogSelectItem(int position) {
                    // Ringing and vibration stop on either choice.
                    SystemRoundUtils.cancelVibrator();
                    SystemRoundUtils.stopRing();
                    // Position 1 accepts and position 2 refuses; other positions only stop the
                    // ring.
                    if (1 == position) {
                        // The presenter gets the offered caller's id, or that of
                        // XYVideoUtils.session when no offered session is held.
                        if (mRCCallPlusSession != null) {
                            presenter.setRedisUserKey(mRCCallPlusSession.getCallerUserId());
                        }else if(XYVideoUtils.session != null){
                            presenter.setRedisUserKey(XYVideoUtils.session.getCallerUserId());
                        }
                        // An existing XYVideoUtils.session means a call is already running and
                        // must end before accepting.
                        if(XYVideoUtils.session != null){
                            receiveType = 0;
                        }else {
                            receiveType = 1;
                        }
                    } else if (2 == position) {
                        // Refusal sends a chat message to the caller carrying the session's media
                        // type value as text, then hangs up the offered call.
                        sendVideoMsg(new XinYouCallInfo("已拒绝",mRCCallPlusSession.getMediaType().getValue() + "","", mRCCallPlusSession.getCallerUserId()), mRCCallPlusSession.getCallerUserId());
                        //拒绝或者挂断电话
                        RCCallPlusClient.getInstance().hangup(mRCCallPlusSession.getCallId());
                        mDialog.dismiss();
                        finish();
                    }
                }
            });
            mDialog.show();
        }
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected ReceiveCallPresenter setPresenter() {
        return new ReceiveCallPresenter(this);
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    public void showUserInfo(RyUserInfo userInfo) {
        // The dialog may not exist if initViews finished early, so the profile is dropped then.
        if (mDialog != null) {
            mDialog.setUserInfo(userInfo,mRCCallPlusSession.getMediaType());
        }
    }

    @Override
    public void showRedisUserKey(BaseBean bean) {
        // Both microphone and camera are requested because the accepted call may need either.
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                // 设置权限请求拦截器（局部设置）
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Partial grants do nothing, so the dialog stays open.
                        if (!all) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a code of 200 from the presenter's reply proceeds; any
                                // other code leaves the dialog showing.
                                if (200 == bean.getCode()) {
                                    if (receiveType == 0){
                                        waitCall = true;
                                        // Ends the running call and records the offered session in
                                        // a sticky event; the actual accept then happens in
                                        // getHangUpListenerEvent.
                                        RCCallPlusClient.getInstance().hangup(XYVideoUtils.session.getCallId());
                                        //拒绝通话后监听是否拆除电话，拆除后接听
                                        EventBus.getDefault().postSticky(new RCCallPlusSessionEvent(mRCCallPlusSession));
                                    }else if(receiveType == 1){
                                        // The accept is skipped when the waiting session or its
                                        // call id has gone, but the screen still closes below.
                                        if (XYVideoUtils.getWaitSession() == null || TextUtils.isEmpty(XYVideoUtils.getWaitSession().getCallId())){

                                        }else {
                                            RCCallPlusClient.getInstance().accept(XYVideoUtils.getWaitSession().getCallId());
                                        }
                                    }
                                    if (null != mDialog) mDialog.dismiss();
                                    finish();
                                }
                            }
                        });
                    }
                });

    }


    /**
     * Sends callInfo as a private-conversation message to targetId; expansion is allowed on the
     * message, and every send callback is left empty, so send failures are not reported.
     */
    public void sendVideoMsg(XinYouCallInfo callInfo, String targetId) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        Message message = Message.obtain(targetId, conversationType, XYCallVideoContent.obtain(callInfo));
        message.setCanIncludeExpansion(true);
        IRongCallback.ISendMediaMessageCallback sendMessageCallback = new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(final Message message, RongIMClient.ErrorCode e) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onProgress(Message message, int progress) {

            }
        };
        RongIM.getInstance().sendMessage(message, null, null, sendMessageCallback);
    }
}

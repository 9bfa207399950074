/*
 * Runs the screen for a one-to-one audio or video call. It either dials the peer or accepts an
 * incoming call through the call SDK client, places the local camera and the remote stream into
 * two frames that a tap swaps, and shows the elapsed time in the action bar. Entry state comes
 * from intent extras and sticky EventBus events, while the session and start time held statically
 * in XYVideoUtils let the screen pick up a call already running. EventBus events and IM listeners
 * drive gifts, connection, hang-up and server tips, and the presenter reports countdowns and the
 * hang-up result back through the show methods.
 */
package com.chat.yueyuan.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusLocalVideoView;
import cn.rongcloud.callplus.api.RCCallPlusMediaType;
import cn.rongcloud.callplus.api.RCCallPlusPushConfig;
import cn.rongcloud.callplus.api.RCCallPlusRemoteVideoView;
import cn.rongcloud.callplus.api.RCCallPlusRenderMode;
import cn.rongcloud.callplus.api.RCCallPlusSession;
import cn.rongcloud.callplus.api.RCCallPlusType;
import cn.rongcloud.callplus.api.RCCallPlusUser;
import cn.rongcloud.fubeautifier.FUBeautifierResultCallback;
import cn.rongcloud.fubeautifier.RCRTCFUBeautifierEngine;
import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.base.RCRTCParamsType;
import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.contants.Constant;
import com.chat.yueyuan.controllers.CallPhoneController;
import com.chat.yueyuan.dialog.TopReceiveCallDialog;
import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.BlockMessageInfo;
import com.chat.yueyuan.entity.FatePairingInfo;
import com.chat.yueyuan.entity.GiftInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.VideoTipsInfo;
import com.chat.yueyuan.entity.XinYouCallInfo;
import com.chat.yueyuan.entity.event.CallPlushListenerEvent;
import com.chat.yueyuan.entity.event.FatePairingEvent;
import com.chat.yueyuan.entity.event.FateSessionEvent;
import com.chat.yueyuan.entity.event.RCCallPlusSessionEvent;
import com.chat.yueyuan.entity.event.RCHangUpSessionEvent;
import com.chat.yueyuan.entity.event.RCReceiveCallPlusSessionEvent;
import com.chat.yueyuan.entity.event.RYCallConnectedEvent;
import com.chat.yueyuan.face.db.FaceSettingHelper;
import com.chat.yueyuan.face.listener.FaceSettingListener;
import com.chat.yueyuan.face.ui.FaceUnityView;
import com.chat.yueyuan.im.message.XYCallVideoContent;
import com.chat.yueyuan.im.message.XYGiftContent;
import com.chat.yueyuan.im.message.XYStopVideoContent;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.CallPhonePresenter;
import com.chat.yueyuan.service.FloatVideoWindowService;
import com.chat.yueyuan.utils.AudioStateManager;
import com.chat.yueyuan.utils.BgmPlayer;
import com.chat.yueyuan.utils.CallConfigManager;
import com.chat.yueyuan.utils.DateUtil;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.XYVideoUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.utils.net.GsonUtils;
import com.chat.yueyuan.view.CallMarqueeTextView;
import com.chat.yueyuan.view.CustomActionBar;
import com.chat.yueyuan.view.RotateAnimator;
import com.faceunity.core.enumeration.FUInputTextureEnum;
import com.faceunity.nama.FURenderer;
import com.faceunity.nama.data.FaceUnityDataFactory;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.BlockedMessageInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallPhoneActivity extends BasePresenterActivity<CallPhonePresenter> implements CustomActionBar.OnActionBarClickListerner, CallPhoneController.View {
    /**
     * Intent extra keys read in initViews. KEY_CALL_TYPE 0 means an audio call and 1 a video call.
     * KEY_ENTER_TYPE 1 means accept an incoming call, and any other value means dial out.
     */
    public static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    public static final String KEY_ENTER_EXTRA = "KEY_ENTER_EXTRA";
    public static final String KEY_ENTER_TYPE = "KEY_ENTER_TYPE";
    public static final String KEY_REMAIN_TIME = "KEY_REMAIN_TIME";
    public static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String TAG = "CallPhoneActivity";

    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;
    @BindView(R.id.balance_time_tv)
    AppCompatTextView mBalanceTimeTv;
    @BindView(R.id.beaut_tv)
    View mBeautTv;
    @BindView(R.id.beauty_filter_iv)
    AppCompatImageView mBeautyFilterIv;
    /**
     * Shared player from BgmPlayer.getInstance. setLocalVideoView also uses it to route call audio
     * to a Bluetooth headset or the speaker, and it is released once the server confirms hang-up.
     */
    BgmPlayer mBgmPlayer;

    /**
     * Set only by the sticky RCCallPlusSessionEvent. When present, it names the caller, who
     * receives the end-of-call record for an accepted call.
     */
    RCCallPlusSession mCallSession;

    /**
     * Wall-clock millis when the call connected, copied from XYVideoUtils.callStartTime. While it
     * is 0, every end record carries an empty duration.
     */
    private long mCallStartTime;

    /**
     * 0 for audio and 1 for video. Any nonzero value still marks the window secure and dials with
     * VIDEO media, but only 1 shows the video frames and the camera.
     */
    private int mCallType;
    @BindView(R.id.camera_flip_iv)
    AppCompatImageView mCameraFlipIv;
    @BindView(R.id.camera_switch_top) AppCompatImageView mCameraSwitchTopIv;

    @BindView(R.id.chat_bg)
    RoundedImageView mChatBg;
    @BindView(R.id.confinement_time_tv)
    AppCompatTextView mConfinementTimeTv;
    TopReceiveCallDialog mDialog;
    /**
     * 1 accepts the call named by mUserId; any other value dials mUserId.
     */
    private int mEnterType;
    private FURenderer mFURenderer;
    private FaceSettingListener mFaceSettingListener;
    private FaceUnityDataFactory mFaceUnityDataFactory;
    @BindView(R.id.faceunity_control)
    FaceUnityView mFaceUnityView;
    @BindView(R.id.svgaImage)
    SVGAImageView mGiftIV;
    @BindView(R.id.local)
    FrameLayout mLocalVideoViewFrameLayout;
    @BindView(R.id.microphone_switch_top) AppCompatImageView mMicrophoneSwitchTopIv;
    RCCallPlusSession mReceiveRCCallPlusSession;
    @BindView(R.id.remote)
    FrameLayout mRemoteVideoViewFrameLayout;
    private SensorManager mSensorManager;
    private SensorEventListener mSensorEventListener;
    /**
     * Clock task and its timer. updCallTime replaces them together and cancelStartTimeTask clears
     * them together.
     */
    private TimerTask mStartTimeTask;
    private Timer mStartTimeTimer;
    @BindView(R.id.super_view)
    View mSuperView;
    private String mUserId;
    @BindView(R.id.msg_tips_layout)
    CallMarqueeTextView mVideoTipsTv;
    private boolean isChange;
    private int isVideoing;
    /**
     * Remaining balance time in milliseconds. showBalanceCountDown keeps it current so
     * startVideoService can hand it to the floating window.
     */
    private long remainTime;
    /**
     * Set on the first hang-up tap so that repeated taps send one setRedisUserKey request. Nothing
     * in this class clears it.
     */
    private boolean isHangUpClicked = false;
    /**
     * Mic and camera states toggled by the top buttons. setLocalVideoView reapplies the mic state
     * every time and skips the camera while isCameraEnabled is false.
     */
    private boolean isMicrophoneEnabled = true;
    private boolean isCameraEnabled = true;
    private boolean mServiceBound = false;
    /**
     * Loads and saves the beauty setting. It is read in initDatas and initViews and saved in
     * onStop.
     */
    private final FaceSettingHelper mFaceSettingHelper = new FaceSettingHelper();
    /**
     * Gift animation URLs waiting to play, head first. Peer gifts are deduplicated on insert but
     * local GiftInfo gifts are not, so sending the same gift twice queues it twice and plays it
     * twice.
     */
    private List<String> mUnGifts = new ArrayList<>();
    /**
     * Frame layout. 0 puts the local camera in mLocalVideoViewFrameLayout and the remote stream in
     * mRemoteVideoViewFrameLayout; 1 swaps them. setLocalVideoView, setRemoteUserVideoView and
     * hideLocalVideoView all pick their frame from this value.
     */
    private int videoType = 0;

    /**
     * Block notices from the IM client carry a JSON extra that is mapped to BlockMessageInfo and
     * routed like message tips. Set in initViews and cleared in onDestroy.
     */
    IRongCoreListener.MessageBlockListener blockListener = new IRongCoreListener.MessageBlockListener() {
        @Override
        public void onMessageBlock(BlockedMessageInfo blockedMessageInfo) {
            LogUtil.e("响应结果", "==========CallPhoneActivity-->BlockedMessageInfo:" + blockedMessageInfo.toString());
            BlockMessageInfo jsonToBean = GsonUtils.JsonToBean(blockedMessageInfo.getExtra(), BlockMessageInfo.class);
            switchTipInfo(jsonToBean);

        }
    };
    /**
     * Every received IM message is handled in two steps. A gift message is first reposted on
     * EventBus so getGiftInfo queues its animation. Then the message's extra, whatever the message
     * kind, is parsed for a tip type.
     */
    OnReceiveMessageWrapperListener receiveMsg = new OnReceiveMessageWrapperListener() {

        @Override
        public void onReceivedMessage(Message message, ReceivedProfile profile) {
            LogUtil.e("响应结果", "==========onReceivedMessage-->" + message.getObjectName());
            // Matched by object name alone, and the content of such a message is cast to
            // XYGiftContent.
            if (TextUtils.equals("app:giftcontent", message.getObjectName())) {
                XYGiftContent giftC = (XYGiftContent) message.getContent();
                EventBus.getDefault().post(giftC);
            }
            // Also runs for gift messages. An extra that maps to no info, or to one without a
            // type, is ignored by switchTipInfo.
            BlockMessageInfo jsonToBean = GsonUtils.JsonToBean(message.getContent().getExtra(), BlockMessageInfo.class);
            switchTipInfo(jsonToBean);
        }

        @Override
        public boolean onReceived(Message message, ReceivedProfile profile) {
            return super.onReceived(message, profile);
        }

    };
    private ServiceConnection mVideoCallServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            ((FloatVideoWindowService.MyBinder) iBinder).getService();
        }

        public void onServiceDisconnected(ComponentName componentName) {
        }
    };
    FatePairingInfo fatePairingInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_call_plus_layout;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }


    /**
     * Sticky, so a session posted before this screen registered is still delivered. It marks the
     * entry as an accept and takes the caller as the peer. It then removes the sticky event so
     * that no later subscriber receives the same session again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShortPlayInfo(RCCallPlusSessionEvent rcCallPlusSessionEvent) {
        LogUtil.e("CallPhoneActivity", "呼叫ID--->通话id---》已接听房id-->" + rcCallPlusSessionEvent.getSession().getCallId());
        LogUtil.i("视频接听","这里触发");
        this.mEnterType = 1;
        this.mCallSession = rcCallPlusSessionEvent.getSession();
        this.mUserId = this.mCallSession.getCallerUserId();
        EventBus.getDefault().removeStickyEvent(RCCallPlusSessionEvent.class);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShortPlayInfo(FatePairingEvent fatePairingEvent) {
        this.fatePairingInfo = fatePairingEvent.getFatePairingInfo();
        // Consumed so the pairing is delivered once.
        EventBus.getDefault().removeStickyEvent(FatePairingEvent.class);
    }

    /**
     * Gifts posted by sendGiftMsg arrive here. Each one is appended even if its URL is already
     * queued. Playing starts only when no animation is showing, because a visible mGiftIV means
     * finishGift will reach the new entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGiftInfo(GiftInfo giftInfo) {
        this.mUnGifts.add(giftInfo.getTrendsImg());
        if (this.mGiftIV.getVisibility() != View.VISIBLE) {
            playGifts();
        }
    }

    /**
     * Peer gifts reposted by receiveMsg. A URL already in the queue is not added again, so two
     * identical gifts arriving while the first plays result in one playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGiftInfo(XYGiftContent giftInfo) {
        if (!this.mUnGifts.contains(giftInfo.getGiftTrendsImg())) {
            this.mUnGifts.add(giftInfo.getGiftTrendsImg());
        }
        if (this.mGiftIV.getVisibility() != View.VISIBLE) {
            playGifts();
        }
    }

    /**
     * The head of the queue stays in mUnGifts until its animation finishes or fails to load.
     */
    private void playGifts() {
        if (!LibCollections.isEmpty(this.mUnGifts)) {
            loadAnimation(this.mUnGifts.get(0));
        }
    }

    /**
     * Posted once the call connects. The clock restarts from the shared start time, and videoType
     * becomes 1 so the remote stream takes mLocalVideoViewFrameLayout and the camera takes the
     * remote frame. Both views are then rebuilt, the local one only with the camera on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallConnected(RYCallConnectedEvent callConnectedEvent) {
        RCCallPlusSession session = callConnectedEvent.session;
        if (session != null) {
            updCallTime();
            mCallStartTime = XYVideoUtils.callStartTime;
            videoType = 1;
            setRemoteUserVideoView(session.getRemoteUserList());
            // 只有摄像头开启时才设置本地视频
            if (isCameraEnabled) {
                setLocalVideoView();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedCall(RCReceiveCallPlusSessionEvent receivedCallEvent) {
        RCCallPlusSession session = receivedCallEvent.getSession();
        RCCallPlusSession currentCallSession = RCCallPlusClient.getInstance().getCurrentCallSession();
        if (currentCallSession != null && TextUtils.equals(session.getCallId(), currentCallSession.getCallId())) {
        }
    }

    @Override
    public void finish() {
        Log.i(TAG, "测试电话关闭了吗");
        super.finish();
    }

    /**
     * Runs for any hang-up event. If XYVideoUtils still holds a session and the ended session is
     * null or has another call id, the ended call is not the live one, so only the frames are
     * redrawn. Otherwise the music stops, a toast shows, the clock stops and the screen closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEnded(RCHangUpSessionEvent callSessionEvent) {
        LogUtil.e(TAG, "onCallEnded--->" + callSessionEvent.getSession().getCallId());
        final RCHangUpSessionEvent sessionEvent = callSessionEvent;
        runOnUiThread(new Runnable() {
            public void run() {

                RCCallPlusSession session = sessionEvent.getSession();
                RCCallPlusSession session2 = XYVideoUtils.session;
                if (session2 != null && (session == null || !TextUtils.equals(session2.getCallId(), session.getCallId()))) {
                    switchVideo();
                } else {
                    mBgmPlayer.stop();
                    Toaster.show("通话结束");
                    cancelStartTimeTask();
                    finish();
                }
            }
        });
    }

    /**
     * A stop-video message closes the screen. It does not hang up locally or send an end record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEnd(XYStopVideoContent videoContent) {
        runOnUiThread(new Runnable() {
            public void run() {
                cancelStartTimeTask();
                finish();
            }
        });
    }

    /**
     * Adds no FLAG_ACTIVITY_NEW_TASK, so context should be an activity. The overload below adds
     * that flag.
     */
    public static void start(Context context, String userId, int enterType, int callType) {
        Intent intent = new Intent(context, CallPhoneActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_ENTER_TYPE, enterType);
        intent.putExtra(KEY_CALL_TYPE, callType);
        context.startActivity(intent);
    }

    /**
     * Carries an enter extra as well: a JSON FatePairingInfo that initViews may submit to the
     * presenter and that startCall passes to the SDK as the call's extra.
     */
    public static void start(Context context, String userId, int enterType, int callType, String enterExtra) {
        Intent intent = new Intent(context, CallPhoneActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_ENTER_TYPE, enterType);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_ENTER_EXTRA, enterExtra);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Keeps the screen on and full screen for the call, loads the stored beauty setting for the
     * signed-in user's IM id, and takes the shared BgmPlayer.
     */
    @Override
    protected void initDatas() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String string = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
        this.mFaceSettingListener = new FaceSettingListener(this.mFaceSettingHelper.getFaceSetting(string, true));
        mBgmPlayer = BgmPlayer.getInstance(XYApplication.getAppApplicationContext());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.mEnterType = getIntent().getIntExtra(KEY_ENTER_TYPE, 0);
        this.mCallType = getIntent().getIntExtra(KEY_CALL_TYPE, 0);
        this.mUserId = getIntent().getStringExtra(KEY_USER_ID);
        this.isVideoing = getIntent().getIntExtra("is_video_ing", 0);
        remainTime = getIntent().getLongExtra(KEY_REMAIN_TIME, 0L);
        Log.i(TAG, "调用了intent===>" + new Gson().toJson(intent));
        Log.i(TAG, "调用了intent===>" + new Gson().toJson(intent));
        Log.i(TAG, "调用了intent===>" + new Gson().toJson(intent));
    }

    @Override
    protected void initViews() {
        // The right button opens the floating window; onActionBarClickListener handles it.
        mActionBar.addFunction(CustomActionBar.FUNCTION_BUTTON_RIGHT);
        mActionBar.setRightBackground(getDrawable(R.mipmap.chuangkou));
        mActionBar.setOnActionBarClickListerner(this);
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_white));
        mEnterType = getIntent().getIntExtra(KEY_ENTER_TYPE, 0);
        mCallType = getIntent().getIntExtra(KEY_CALL_TYPE, 0);
        mUserId = getIntent().getStringExtra(KEY_USER_ID);
        isVideoing = getIntent().getIntExtra("is_video_ing", 0);
        remainTime = getIntent().getLongExtra(KEY_REMAIN_TIME, 0L);
        LogUtil.i(TAG, String.format("视频打开 calltype==%s,,, mEnterType == %s, userId === %s, extra === %s", mCallType, mEnterType, mUserId, getIntent().getStringExtra(KEY_ENTER_EXTRA)));
        // A session already held by XYVideoUtils means the call is live, so the screen starts in
        // the swapped layout that onCallConnected also uses.
        videoType = XYVideoUtils.session == null ? 0 : 1;
        // Any nonzero call type takes this branch, not only 1.
        if (mCallType != 0) {
            // 视频通话时禁止截屏
            getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE,
                    android.view.WindowManager.LayoutParams.FLAG_SECURE);
        }
        XYVideoUtils.stop(this);
        // The tips marquee shows for video calls only. presenter.getVideoMsg fills it through
        // showVideoTips.
        this.mVideoTipsTv.setVisibility(this.mCallType == 0 ? View.GONE : View.VISIBLE);
        this.presenter.getVideoMsg();
        // Removed again in onDestroy.
        RongCoreClient.addOnReceiveMessageListener(this.receiveMsg);
        CallConfigManager.initAllCallConfigs(this);
        // 设置通话状态为进行中
        AudioStateManager.getInstance().setInCallState(true);

        // Once both microphone and camera are granted, setLocalVideoView applies the mic state and
        // audio route, and for a video call it also starts the camera.
        XXPermissions.with(this).permission("android.permission.RECORD_AUDIO").permission("android.permission.CAMERA").interceptor(new PermissionInterceptor()).request(new OnPermissionCallback() {
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    setLocalVideoView();
                }
            }
        });
        RongIMClient.getInstance().setMessageBlockListener(blockListener);
        // On success the beauty panel gets the settings listener. The same listener is attached
        // again, unconditionally, further down.
        RCRTCFUBeautifierEngine.getInstance().setBeautyEnable(true, new FUBeautifierResultCallback() {
            @Override
            public void onSuccess() {
                mFaceUnityView.setSettingListener(mFaceSettingListener);
            }

            @Override
            public void onFailed(int code) {
                Toaster.show("美颜打开失败--->code==" + code);
            }
        });
        LogUtil.i(TAG, String.format("视频打开 calltype==%s,,, mEnterType == %s, userId === %s", mCallType, mEnterType, mUserId));
        // Video calls show both frames and use music-quality audio. Audio calls hide the frames
        // and beauty controls, load a fixed background picture and use speech-quality audio.
        if (1 == this.mCallType) {
            mLocalVideoViewFrameLayout.setVisibility(View.VISIBLE);
            this.mRemoteVideoViewFrameLayout.setVisibility(View.VISIBLE);

            // 只有摄像头开启时才设置本地视频
            if (isCameraEnabled) {
                setLocalVideoView();
            }
            RCRTCEngine.getInstance().getDefaultAudioStream().setAudioQuality(RCRTCParamsType.AudioQuality.MUSIC, RCRTCParamsType.AudioScenario.MUSIC_CHATROOM);

        } else {
            PicassoUtils.showImage(this.mChatBg, "https://nimg.ws.126.net/?url=http%3A%2F%2Fspider.ws.126.net%2Fcfd02c685a0e39cad8dc838e0273423d.jpeg&thumbnail=660x2147483647&quality=80&type=jpg");
            this.mLocalVideoViewFrameLayout.setVisibility(View.GONE);
            this.mRemoteVideoViewFrameLayout.setVisibility(View.GONE);
            this.mFaceUnityView.setVisibility(View.GONE);
            this.mBeautTv.setVisibility(View.GONE);
            RCRTCEngine.getInstance().getDefaultAudioStream().setAudioQuality(RCRTCParamsType.AudioQuality.SPEECH, RCRTCParamsType.AudioScenario.DEFAULT);
        }


        if (1 == mEnterType) {
            acceptCall(mUserId);
            // The intent names the call by its id; a session handed on as a sticky event (taken
            // before initViews) names the caller, to whom the call's records go.
            if (mCallSession != null) mUserId = mCallSession.getCallerUserId();
        } else {
            startCall(mUserId);
        }

        // A screen opened on a connected call takes the time it was connected at.
        if (XYVideoUtils.session != null) mCallStartTime = XYVideoUtils.callStartTime;
        // Either value of isVideoing takes the same steps: the clock restarts, and with a shared
        // session the remote views are reattached.
        if (1 == isVideoing) {
            updCallTime();
            if (XYVideoUtils.session != null) {
                setRemoteUserVideoView(XYVideoUtils.session.getRemoteUserList());
            }
        } else {
            updCallTime();
            if (XYVideoUtils.session != null) {
                setRemoteUserVideoView(XYVideoUtils.session.getRemoteUserList());
            }
        }

        // Beauty renderer setup. The data factory feeds the beauty panel, and the saved setting is
        // loaded into it before the panel is shown.
        this.mFURenderer = FURenderer.getInstance();
        this.mFURenderer.setInputTextureType(FUInputTextureEnum.FU_ADM_FLAG_COMMON_TEXTURE);
        this.mFURenderer.setMarkFPSEnable(true);
        this.mFaceUnityDataFactory = FaceUnityDataFactory.getInstance();
        this.mFaceUnityView.bindDataFactory(this.mFaceUnityDataFactory);
        this.mFaceSettingHelper.initFaceSettingData(this.mFaceUnityDataFactory, this.mFaceSettingListener.getFaceSetting());
        // 200 ms later, after the panel has been bound to the data factory, its beauty switch is
        // set from the saved setting.
        this.mFaceUnityView.postDelayed(() -> {
            this.mFaceUnityView.setFaceBeautyControlChecked(this.mFaceSettingListener.getFaceSetting().getEnableFaceBeauty());
        }, 200);
        this.mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometerSensor = this.mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        this.mSensorEventListener = new SensorEventListener() {
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            // Chooses the renderer's device orientation from gravity. A reading above 3 m/s² on
            // either axis decides it, and the larger axis wins. For example, x = 9.5, y = 1.2
            // gives 0; x = -9.5 gives 180; y = 9.5 gives 90; y = -9.5 gives 270. A phone lying
            // flat, with both values under 3, keeps the last orientation.
            public void onSensorChanged(SensorEvent sensorEvent) {
                float x = sensorEvent.values[0];
                float y = sensorEvent.values[1];
                if (Math.abs(x) > 3.0f || Math.abs(y) > 3.0f) {
                    if (Math.abs(x) > Math.abs(y)) {
                        mFURenderer.setDeviceOrientation(x > 0.0f ? 0 : 180);
                    } else {
                        mFURenderer.setDeviceOrientation(y > 0.0f ? 90 : 270);
                    }
                }
            }
        };
        // Unregistered in onDestroy.
        this.mSensorManager.registerListener(this.mSensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        this.mFaceUnityView.setSettingListener(this.mFaceSettingListener);

        // 初始化麦克风和摄像头按钮UI
        updateMicrophoneButtonUI();
        updateCameraButtonUI();

        // Tapping either frame flips videoType and rebuilds both frames, so the two streams trade
        // places.
        this.mLocalVideoViewFrameLayout.setOnClickListener( view -> {
            LogUtil.i("TAG","点击了mLocalVideoViewFrameLayout");
            videoType = videoType == 0 ? 1 : 0;
            switchVideo();
        });
        this.mRemoteVideoViewFrameLayout.setOnClickListener( view -> {
            LogUtil.i("TAG","点击了mRemoteVideoViewFrameLayout");
            videoType = videoType == 0 ? 1 : 0;
            switchVideo();
        });

        // Posted with an empty string each time the screen opens.
        EventBus.getDefault().post(new FateSessionEvent(""));
        // An enter extra that parses to a pairing of type "1" reports the room to the presenter.
        // It passes the pairing's user id, the signed-in user's IM id and the peer id.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(KEY_ENTER_EXTRA))) {
            FatePairingInfo fatePairingInfo = GsonUtils.JsonToBean(getIntent().getStringExtra(KEY_ENTER_EXTRA), FatePairingInfo.class);
            if (fatePairingInfo != null && TextUtils.equals("1", fatePairingInfo.getType())) {
                this.presenter.submitRoom(fatePairingInfo.getUserId(), XYSPUtils.getString(Common.KEY_APP_USER_RY_ID), this.mUserId);
            }
        }

        // A remaining time passed in KEY_REMAIN_TIME resumes the balance countdown with that many
        // milliseconds.
        if (remainTime != 0) {
            startBalanceCountDown(remainTime);
        }
    }

    /**
     * Rebuilds both frames for the current videoType, hiding the beauty panel first. Each frame
     * either gets its stream or is cleared when that stream is missing: no camera clears the frame
     * the local view belongs in, and no shared session clears the frame the remote view belongs
     * in. As a result, no view from before a swap is left behind.
     */
    private void switchVideo() {
        mFaceUnityView.setVisibility(View.GONE);
        if (videoType == 0) {
            // 检查摄像头是否开启
            if (isCameraEnabled) {
                setLocalVideoView();
            } else {
                mLocalVideoViewFrameLayout.removeAllViews();
            }

            if (XYVideoUtils.session != null) {
                setRemoteUserVideoView(XYVideoUtils.session.getRemoteUserList());
            } else {
                mRemoteVideoViewFrameLayout.removeAllViews();
            }
        } else {
            if (XYVideoUtils.session != null) {
                setRemoteUserVideoView(XYVideoUtils.session.getRemoteUserList());
            } else {
                mLocalVideoViewFrameLayout.removeAllViews();
            }

            // 检查摄像头是否开启
            if (isCameraEnabled) {
                setLocalVideoView();
            } else {
                mRemoteVideoViewFrameLayout.removeAllViews();
            }
        }
    }

    /**
     * Block and message extras are routed by their type string. "1" means low balance and starts a
     * 60 s countdown. "2" only shows the server message. "3" is a violation: the camera is stopped
     * and both frames are cleared until the presenter countdown ends. A null info, an info
     * without a type or any other type is ignored.
     */
    private void switchTipInfo(BlockMessageInfo blockMessageInfo) {
        if (blockMessageInfo != null && blockMessageInfo.getType() != null) {
            String type = blockMessageInfo.getType();
            type.hashCode();
            switch (type) {
                case "1":
                    // When getCurrentIsMan is true, the user is also sent to GoldCoinActivity;
                    // otherwise only the notice is shown.
                    if (XYApplication.getCurrentIsMan()) {
                        Toaster.show("剩余金币不足，一分钟后将被挂断通话，请及时充值！");
                        GoldCoinActivity.startAct(this);
                    } else {
                        Toaster.show("男用户剩余金币不足，一分钟后将被挂断通话，请提醒对方进行充值！");
                    }
                    // Run on the UI thread because it touches a view. 60000 ms is one minute.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            startBalanceCountDown(60000);
                        }
                    });
                    break;
                case "2":
                    Toaster.show(blockMessageInfo.getMessage());
                    break;
                case "3":
                    LogUtil.e("响应结果", "==========违规");
                    // showCountDown updates mConfinementTimeTv while the block lasts, and
                    // showCountDownFinish restores the views.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toaster.show(blockMessageInfo.getMessage());
                            presenter.countDown();
                            RCCallPlusClient.getInstance().stopCamera();
                            mConfinementTimeTv.setVisibility(View.VISIBLE);
                            mLocalVideoViewFrameLayout.removeAllViews();
                            mRemoteVideoViewFrameLayout.removeAllViews();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * The presenter reports back through showBalanceCountDown.
     */
    private void startBalanceCountDown(long millis) {
        this.mBalanceTimeTv.setVisibility(View.VISIBLE);
        this.presenter.balanceCountDown(millis);
    }

    /**
     * Ticks once a second, starting at once, on the Timer's own thread, and posts each title
     * update to the UI thread. The duration comes from XYVideoUtils.getCallTime in milliseconds. A
     * callStartTime of -1 or less, written by both hang-up confirmations, leaves the title
     * unchanged.
     */
    private void updCallTime() {
        // Any running clock is cancelled first, so only one timer writes the title.
        cancelStartTimeTask();
        this.mStartTimeTask = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (XYVideoUtils.callStartTime <= -1) {
                            return;
                        }
                        long callTime = XYVideoUtils.getCallTime() / 1000;
                        LogUtil.i(TAG, "duration===>" + callTime);
                        mVideoTipsTv.setFocusable(true);
                        // Hours appear only from one hour up: 125 s gives 02:05, and 3725 s gives
                        // 1:02:05.
                        if (callTime >= 3600) {
                            mActionBar.setTitleText(String.format("%d:%02d:%02d", (callTime / 3600), ((callTime % 3600) / 60), (callTime % 60)));
                        } else {
                            mActionBar.setTitleText(String.format("%02d:%02d", ((callTime % 3600) / 60), (callTime % 60)));
                        }
                        mVideoTipsTv.setFocusable(true);
                    }
                });
            }
        };
        // A new Timer each time, because a cancelled java.util.Timer cannot schedule tasks again.
        this.mStartTimeTimer = new Timer();
        this.mStartTimeTimer.schedule(this.mStartTimeTask, 0, 1000);
    }

    private void callTime(final long callStartTime) {
        mCallStartTime = callStartTime;
        cancelStartTimeTask();
        this.mStartTimeTask = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        long currentTimeMillis = (System.currentTimeMillis() - callStartTime) / 1000;
                        if (currentTimeMillis >= 3600) {
                            mActionBar.setTitleText(String.format("%d:%02d:%02d", (currentTimeMillis / 3600), ((currentTimeMillis % 3600) / 60), (currentTimeMillis % 60)));
                        } else {
                            mActionBar.setTitleText(String.format("%02d:%02d", ((currentTimeMillis % 3600) / 60), (currentTimeMillis % 60)));
                        }
                    }
                });
            }
        };
        this.mStartTimeTimer = new Timer();
        this.mStartTimeTimer.schedule(this.mStartTimeTask, 0, 1000);
    }

    /**
     * Can be called any number of times; after the first call both fields are null and it does
     * nothing. Timer.cancel also ends the timer's thread.
     */
    void cancelStartTimeTask() {
        TimerTask timerTask = this.mStartTimeTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.mStartTimeTask = null;
        }
        Timer timer = this.mStartTimeTimer;
        if (timer != null) {
            timer.cancel();
            this.mStartTimeTimer = null;
        }
    }

    /**
     * Posted to the UI thread; when already on it, runOnUiThread runs the code at once. The mic
     * state and audio route are applied for every call type. Only a video call with the camera on
     * starts the camera, registers a fresh local view with the SDK and puts it in the frame chosen
     * by videoType, replacing whatever was there.
     */
    private void setLocalVideoView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.e(TAG, "设置本地视频--->");
                RCCallPlusClient.getInstance().enableMicrophone(isMicrophoneEnabled);

                // 根据蓝牙耳机连接状态设置音频输出
                if (mBgmPlayer.isBluetoothHeadsetConnected()) {
                    mBgmPlayer.changeToBluetoothSco();
                } else {
                    mBgmPlayer.changeToSpeaker();
                }

                // 只有视频通话且摄像头开启时才创建视频视图
                if (isCameraEnabled && 1 == mCallType) {
                    RCCallPlusClient.getInstance().startCamera();
                    RCCallPlusLocalVideoView localVideoView = new RCCallPlusLocalVideoView(CallPhoneActivity.this);
                    RCCallPlusClient.getInstance().setVideoView(localVideoView);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    FrameLayout frameLayout = (videoType == 0) ?mLocalVideoViewFrameLayout : mRemoteVideoViewFrameLayout;
                    frameLayout.removeAllViews();
                    frameLayout.addView(localVideoView);
                    LogUtil.i(TAG, "本地视频视图已重新创建和添加");
                } else {
                    LogUtil.i(TAG, "摄像头已关闭，跳过视频视图设置");
                }
            }
        });
    }

    /**
     * Dials a private call to one user. For video, a remote view for the callee is registered with
     * the SDK before dialing, with FIT rendering and the z-order flags set. The media type is
     * AUDIO for call type 0 and VIDEO otherwise. The enter extra, which may be null, travels with
     * the call.
     */
    private void startCall(String userId) {
        if (1 == this.mCallType) {
            RCCallPlusRemoteVideoView remoteVideoView = new RCCallPlusRemoteVideoView(userId, getApplicationContext(), false);
            remoteVideoView.setRenderMode(RCCallPlusRenderMode.FIT);
            remoteVideoView.setZOrderOnTop(true);
            remoteVideoView.setZOrderMediaOverlay(true);
            ArrayList videoViews = new ArrayList();
            videoViews.add(remoteVideoView);
            RCCallPlusClient.getInstance().setVideoView(videoViews);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }
        ArrayList userIds = new ArrayList();
        userIds.add(userId);
        RCCallPlusType callType = RCCallPlusType.PRIVATE;
        RCCallPlusMediaType mediaType;
        if (this.mCallType == 0) {
            mediaType = RCCallPlusMediaType.AUDIO;
        } else {
            mediaType = RCCallPlusMediaType.VIDEO;
        }
        RCCallPlusPushConfig pushConfig = RCCallPlusPushConfig.Builder.create().build();
        Log.i("RYCallPlusManager", "准备拨打电话===>" + userId);
        RCCallPlusClient.getInstance().startCall(userIds, callType, mediaType, pushConfig, getIntent().getStringExtra(KEY_ENTER_EXTRA));
    }

    /**
     * Accepts the call whose id is passed. For video, users already in the current session get
     * their remote views at once; if no session is current yet, remote views wait for
     * onCallConnected.
     */
    private void acceptCall(String str) {
        RCCallPlusClient.getInstance().accept(str);
        if (1 == this.mCallType) {
            RCCallPlusSession currentCallSession = RCCallPlusClient.getInstance().getCurrentCallSession();
            if (currentCallSession != null) {
                setRemoteUserVideoView(currentCallSession.getRemoteUserList());
            }
        }
    }

    private void restoreRemoteVideo(String userId) {
        ArrayList videoViews = new ArrayList();
        RCCallPlusRemoteVideoView remoteVideoView = new RCCallPlusRemoteVideoView(userId, getApplicationContext(), false);
        this.mRemoteVideoViewFrameLayout.removeAllViews();
        this.mRemoteVideoViewFrameLayout.addView(remoteVideoView);
        videoViews.add(remoteVideoView);
        RCCallPlusClient.getInstance().setVideoView(videoViews);
    }

    /**
     * Rebuilds remote video on the UI thread. For each user, the views registered for the ids
     * collected so far are removed from the SDK, and a new remote view replaces the contents of
     * the frame chosen by videoType. All new views are registered together at the end. An empty
     * list changes no frame and registers an empty list.
     */
    private void setRemoteUserVideoView(final List<RCCallPlusUser> list) {
        runOnUiThread(() -> {
            ArrayList userIds = new ArrayList();
            ArrayList videoViews = new ArrayList();
            for (RCCallPlusUser user : list) {
                String userId = user.getUserId();
                userIds.add(userId);
                RCCallPlusClient.getInstance().removeVideoView(userIds);
                RCCallPlusRemoteVideoView view = new RCCallPlusRemoteVideoView(userId,getApplicationContext(), false);
                FrameLayout frameLayout = (videoType == 0) ? mRemoteVideoViewFrameLayout : mLocalVideoViewFrameLayout;
                frameLayout.removeAllViews();
                frameLayout.addView(view);
                videoViews.add(view);
            }
            RCCallPlusClient.getInstance().setVideoView(videoViews);
        });
    }

    @OnClick({R.id.beauty_filter_iv, R.id.beaut_tv, R.id.hang_up, R.id.camera_flip_iv, R.id.svgaImage,R.id.camera_switch_top,R.id.microphone_switch_top})
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.beaut_tv:
            case R.id.beauty_filter_iv:
                mFaceUnityView.setVisibility(mFaceUnityView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.camera_flip_iv:
                switchCamera();
                break;
            case R.id.camera_switch_top:
                toggleCamera();
                break;
            case R.id.microphone_switch_top:
                toggleMicrophone();
                break;
            case R.id.hang_up:
                // Hang-up goes through the presenter first; only a code 200 reply in
                // showRedisUserKey sends the end record, hangs up and closes. The flag stays set,
                // so later taps are ignored.
                if (!isHangUpClicked) {
                    presenter.setRedisUserKey();
                    isHangUpClicked = true;
                }
                break;
            // Tapping the gift animation stops and hides it.
            case R.id.svgaImage:
                mGiftIV.stopAnimation();
                mGiftIV.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Saves the beauty setting every time the screen stops, so changes carry into the next call.
     */
    @Override
    protected void onStop() {
        super.onStop();
        this.mFaceSettingHelper.saveFaceSetting(this.mFaceSettingListener.getFaceSetting());
    }

    /**
     * Undoes the registrations made in initViews: the message and block listeners, the sensor
     * listener and the clock. The in-call state is then cleared and the audio mode reset.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RongCoreClient.removeOnReceiveMessageListener(this.receiveMsg);
        RongIMClient.getInstance().setMessageBlockListener(null);
        this.mSensorManager.unregisterListener(this.mSensorEventListener);
        cancelStartTimeTask();
        // 重置通话状态
        AudioStateManager.getInstance().setInCallState(false);
        // 重置音频模式
        AudioStateManager.getInstance().resetAudioModeToNormal(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected CallPhonePresenter setPresenter() {
        return new CallPhonePresenter(this);
    }

    public boolean onActionBarClickListener(int i) {
        // The left button asks the user to confirm hanging up. The right button, added in
        // initViews, opens the floating window. Any other action is ignored.
        if (i != CustomActionBar.FUNCTION_BUTTON_LEFT) {
            if (i == CustomActionBar.FUNCTION_BUTTON_RIGHT) {
                // With the float-window preference already set, the window opens straight away;
                // otherwise the user confirms first. Both paths go through startVideoService,
                // which requests the permissions again.
                if (XYSPUtils.getBoolean(Constant.KEY_USER_FLOAT_WIN)) {
                    startVideoService(false);
                } else {
                    new XPopup.Builder(this).isDestroyOnDismiss(true).customAnimator(new RotateAnimator()).asConfirm("小窗提示", "浮窗需要开启浮窗权限，去开启?", new OnConfirmListener() {
                        public void onConfirm() {
                            startVideoService(false);
                        }
                    }).show();
                }
            }
        } else {
            new XPopup.Builder(this).isDestroyOnDismiss(true).customAnimator(new RotateAnimator()).asConfirm("通话提示", "您正在与对方进行通话中，是否确定挂断通话", new OnConfirmListener() {

                public void onConfirm() {
                    // Sends the end record first. Its duration runs from mCallStartTime, or is
                    // empty when that is 0. It then hangs up. Setting callStartTime to -1 marks
                    // the shared start time as ended, which updCallTime's ticks check.
                    sendVideoMsg(new XinYouCallInfo("已结束", "" + mCallType, mCallStartTime != 0 ? DateUtil.generateTime(System.currentTimeMillis() - mCallStartTime) : "", mUserId));
                    RCCallPlusClient.getInstance().hangup();
                    EventBus.getDefault().post(new CallPlushListenerEvent(1));
                    cancelStartTimeTask();
                    XYVideoUtils.stop(getThisActivity());
                    XYVideoUtils.callStartTime = -1;
                }
            }).show();
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only the back key's down action (action 0, key code 4) is taken here. Every other event,
        // including the back key's up action, gets default dispatch.
        if (keyEvent.getAction() != 0 || keyEvent.getKeyCode() != 4) {
            return super.dispatchKeyEvent(keyEvent);
        }
        new XPopup.Builder(this).isDestroyOnDismiss(true).customAnimator(new RotateAnimator()).asConfirm("通话提示", "您正在与对方进行通话中，是否确定挂断通话", new OnConfirmListener() {

            public void onConfirm() {
                RCCallPlusClient.getInstance().hangup();
                // Same steps as the action bar's hang-up, except that hangup runs before the end
                // record is sent.
                sendVideoMsg(new XinYouCallInfo("已结束", "" + mCallType, (mCallStartTime == 0 || mCallStartTime == 0) ? "" : DateUtil.generateTime(System.currentTimeMillis() - mCallStartTime), mUserId));
                EventBus.getDefault().post(new CallPlushListenerEvent(1));
                XYVideoUtils.stop(getThisActivity());
                cancelStartTimeTask();
                XYVideoUtils.callStartTime = -1;
            }
        }).show();
        // Returning true consumes the back press, so it never closes the screen on its own.
        return true;
    }

    /**
     * Sends the call record as a private IM message, with expansion enabled, to the user held in
     * getCallId. The send callbacks are empty, so the result is not acted on.
     */
    public void sendVideoMsg(XinYouCallInfo xinYouCallInfo) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        Message message = Message.obtain(xinYouCallInfo.getCallId(), conversationType, XYCallVideoContent.obtain(xinYouCallInfo));
        message.setCanIncludeExpansion(true);
        RongIM.getInstance().sendMessage(message, (String) null, (String) null, new IRongCallback.ISendMediaMessageCallback() {
            public void onAttached(Message message) {
            }

            public void onCanceled(Message message) {
            }

            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }

            public void onProgress(Message message, int progress) {
            }

            public void onSuccess(Message message) {
            }
        });
    }

    /**
     * Requests overlay and camera permissions. When all are granted, the float-window preference
     * is saved. If isCheck is false, XYVideoUtils.start then takes over the call with the current
     * entry values and remaining time, and this screen finishes. A partial grant saves the
     * preference as false.
     */
    private void startVideoService(final boolean isCheck) {
        XXPermissions.with(this).permission("android.permission.SYSTEM_ALERT_WINDOW", "android.permission.CAMERA").interceptor(new PermissionInterceptor()).request(new OnPermissionCallback() {
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    XYSPUtils.put(Constant.KEY_USER_FLOAT_WIN, true);
                    if (!isCheck) {
                        XYVideoUtils.start(XYApplication.getAppApplicationContext(), mEnterType, mCallType, mUserId, remainTime);
                        finish();
                        return;
                    }
                    return;
                }
                XYSPUtils.put(Constant.KEY_USER_FLOAT_WIN, false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        moveTaskToBack(false);
        onPause();
    }

    public void showUserInfo(RyUserInfo ryUserInfo) {
        this.mDialog.setUserInfo(ryUserInfo, this.mReceiveRCCallPlusSession.getMediaType());
    }

    public void showGiftResult(List<GiftInfo> list) {
    }


    /**
     * Called by the presenter with the seconds left in the violation block that switchTipInfo
     * started.
     */
    public void showCountDown(long sysTime) {
        mConfinementTimeTv.setText("剩余" + sysTime + "s后开启摄像头");
    }

    /**
     * Ends the violation block. It hides the label, restores the local view if the camera is on,
     * and restores the remote views if a shared session exists.
     */
    @Override
    public void showCountDownFinish() {
        mConfinementTimeTv.setText("");
        mConfinementTimeTv.setVisibility(View.GONE);
        if (isCameraEnabled) {
            setLocalVideoView();
        }
        if (XYVideoUtils.session != null) {
            setRemoteUserVideoView(XYVideoUtils.session.getRemoteUserList());
        }
    }

    public void showUserBalance(BalanceInfo balanceInfo) {
    }

    /**
     * Keeps remainTime in milliseconds for a floating-window handoff; 45 s left stores 45000.
     */
    public void showBalanceCountDown(long seconds) {
        this.remainTime = seconds * 1000;
        this.mBalanceTimeTv.setText("剩余" + seconds + "s后关闭通话");
    }

    public void showBalanceCountDownFinish() {
        this.mBalanceTimeTv.setText("");
        this.mBalanceTimeTv.setVisibility(View.GONE);
    }

    /**
     * Hands the presenter this activity as its context.
     */
    public FragmentActivity context() {
        return this;
    }

    /**
     * Receives the tip requested by presenter.getVideoMsg in initViews.
     */
    public void showVideoTips(VideoTipsInfo videoTipsInfo) {
        LogUtil.e("响应结果", "==========---》" + videoTipsInfo.getVideoMsg());
        this.mVideoTipsTv.setText(videoTipsInfo.getVideoMsg());
    }

    /**
     * Runs on the presenter's reply to setRedisUserKey. Any code other than 200 leaves the call
     * running.
     */
    public void showRedisUserKey(BaseBean baseBean) {
        if (baseBean.getCode() == 200) {
            mBgmPlayer.release();
            // The end record goes to the caller of an accepted call, or to mUserId for an outgoing
            // one, with a duration when mCallStartTime is set.
            if (1 == this.mEnterType) {
                RCCallPlusSession session = this.mCallSession;
                if (session != null && !TextUtils.isEmpty(session.getCallerUserId())) {
                    sendVideoMsg(new XinYouCallInfo("已结束", "" + mCallType, this.mCallStartTime != 0 ? DateUtil.generateTime(System.currentTimeMillis() - this.mCallStartTime) : "", this.mCallSession.getCallerUserId()));
                }
            } else {
                sendVideoMsg(new XinYouCallInfo("已结束", mCallType + "", this.mCallStartTime != 0 ? DateUtil.generateTime(System.currentTimeMillis() - this.mCallStartTime) : "", this.mUserId));
            }
            // Hangs up only after the record has been sent, then stops the clock and closes.
            RCCallPlusClient.getInstance().hangup();
            cancelStartTimeTask();
            finish();
            LogUtil.i("RYCallPlusManager", "通话界面点击中间红色按钮关闭");
        }
    }


    /**
     * Posts the gift on EventBus first, so getGiftInfo(GiftInfo) plays it on this screen. It then
     * sends the gift to userId as a private gift message, with the count and number as strings.
     * The send result is not acted on.
     */
    public void sendGiftMsg(String userId, GiftInfo gif, int conuts, int num) {
        EventBus.getDefault().post(gif);
        Message msg = Message.obtain(userId, Conversation.ConversationType.PRIVATE, XYGiftContent.obtain(gif, conuts + "", num + ""));
        msg.setCanIncludeExpansion(true);
        IMCenter.getInstance().sendMessage(msg, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onCanceled(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onProgress(io.rong.imlib.model.Message message, int progress) {

            }
        });
    }

    /**
     * Shows the gift view and decodes the SVGA file from the URL. A decoded file starts playing. A
     * decode error or a malformed URL goes straight to finishGift, so the queue does not stall on
     * that entry.
     */
    private void loadAnimation(String url) {

        this.mGiftIV.setVisibility(View.VISIBLE);
        try {
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                public void onComplete(SVGAVideoEntity videoItem) {
                    mGiftIV.setVideoItem(videoItem);
                    mGiftIV.startAnimation();
                }

                public void onError() {
                    finishGift(url);
                }
            }, null);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            finishGift(url);
            return;
        }
        // When an animation finishes, or its file fails to load, finishGift drives the queue
        // forward.
        this.mGiftIV.setCallback(new SVGACallback() {
            public void onFinished() {
                finishGift(url);
            }

            public void onPause() {
            }

            public void onRepeat() {
            }

            public void onStep(int frame, double percentage) {
            }
        });
    }

    /**
     * The first queue entry with this url is removed. The next queued gift then plays, or the
     * view is hidden once the queue is empty.
     */
    private void finishGift(String url) {
        // remove(Object) drops only the first matching entry, so a URL queued twice still has one
        // copy left to play.
        if (!LibCollections.isEmpty(mUnGifts)) {
            mUnGifts.remove(url);
        }
        if (LibCollections.isEmpty(mUnGifts)) {
            mGiftIV.stopAnimation();
            mGiftIV.setVisibility(View.GONE);
            return;
        }
        playGifts();
    }

    /**
     * Every resume requests mic and camera permission again. For a video call with the camera on,
     * it rebuilds the frames at once and again once the permissions are granted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG,"进来resume页面！！！");
         XXPermissions.with(this).permission("android.permission.RECORD_AUDIO").permission("android.permission.CAMERA").interceptor(new PermissionInterceptor()).request(new OnPermissionCallback() {
            public void onGranted(List<String> permissions, boolean allGranted) {
                if (allGranted && 1 == mCallType) {
                    // 只有摄像头开启时才创建视频视图
                    if (isCameraEnabled) {
                        switchVideo();
                    }
                }
            }
        });
        if (1 == this.mCallType) {
            // 只有摄像头开启时才创建视频视图
            if (isCameraEnabled) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switchVideo();
                    }
                });
            }
        }
    }

    /**
     * Flips and applies the mic state at once. setLocalVideoView reapplies the same value whenever
     * the views are rebuilt.
     */
    private void toggleMicrophone() {
        isMicrophoneEnabled = !isMicrophoneEnabled;
        RCCallPlusClient.getInstance().enableMicrophone(isMicrophoneEnabled);
        updateMicrophoneButtonUI();
    }

    private void updateMicrophoneButtonUI() {
        // Looked up by id rather than bound, so a layout without this label leaves the text unset.
        androidx.appcompat.widget.AppCompatTextView microphoneStatusTv = findViewById(R.id.microphone_status_tv);
        if (microphoneStatusTv != null) {
            microphoneStatusTv.setText(isMicrophoneEnabled ? "麦克风已开" : "麦克风已关");
        }
    }

    private void updateCameraButtonUI() {
        androidx.appcompat.widget.AppCompatTextView cameraStatusTv = findViewById(R.id.camera_status_tv);
        if (cameraStatusTv != null) {
            cameraStatusTv.setText(isCameraEnabled ? "摄像头已开" : "摄像头已关");
        }
    }

    private void switchCamera() {
        RCCallPlusClient.getInstance().switchCamera();
    }


    /**
     * Ignored for audio calls. Turning the camera off stops it and clears the frame that holds the
     * local view. Turning it on sets the flag before calling setLocalVideoView, because that
     * method reads isCameraEnabled inside its runnable. That runnable runs at once on the UI
     * thread, so with the old value it would skip the camera.
     */
    private void toggleCamera() {
        if (1 == mCallType) { // 只在视频通话时有效
            if (isCameraEnabled) {
                // 当前摄像头开启，需要关闭
                RCCallPlusClient.getInstance().stopCamera();
                hideLocalVideoView();
                isCameraEnabled = false;
                LogUtil.i(TAG, "摄像头已关闭");
            } else {
                // 当前摄像头关闭，需要重新开启
                isCameraEnabled = true;
                setLocalVideoView();
                LogUtil.i(TAG, "摄像头已开启");
            }
            updateCameraButtonUI();
        }
    }

    /**
     * Clears whichever frame holds the local view under the current videoType.
     */
    private void hideLocalVideoView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 清除本地视频视图
                FrameLayout frameLayout = (videoType == 0) ?mLocalVideoViewFrameLayout : mRemoteVideoViewFrameLayout;
                frameLayout.removeAllViews();
                LogUtil.i(TAG, "本地视频视图已隐藏");
            }
        });
    }

    private void restartCameraAndShowVideoFast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "快速重新启用摄像头并显示视频");

                // 快速启动摄像头
                RCCallPlusClient.getInstance().startCamera();

                // 立即创建并设置视频视图
                RCCallPlusLocalVideoView localVideoView = new RCCallPlusLocalVideoView(CallPhoneActivity.this);
                RCCallPlusClient.getInstance().setVideoView(localVideoView);

                // 更新UI
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                FrameLayout frameLayout = (videoType == 0) ?mLocalVideoViewFrameLayout : mRemoteVideoViewFrameLayout;
                frameLayout.removeAllViews();
                frameLayout.addView(localVideoView, layoutParams);

                LogUtil.i(TAG, "摄像头快速重新启动完成");
            }
        });
    }

    private void restartCameraAndShowVideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "重新启用摄像头并显示视频");

                // 先停止摄像头
                RCCallPlusClient.getInstance().stopCamera();

                // 重新启用摄像头
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RCCallPlusClient.getInstance().startCamera();

                        // 重新设置本地视频视图
                        RCCallPlusLocalVideoView localVideoView = new RCCallPlusLocalVideoView(CallPhoneActivity.this);
                        RCCallPlusClient.getInstance().setVideoView(localVideoView);

                        // 更新UI
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                        FrameLayout frameLayout = (videoType == 0) ?mLocalVideoViewFrameLayout : mRemoteVideoViewFrameLayout;
                        frameLayout.removeAllViews();
                        frameLayout.addView(localVideoView, layoutParams);

                        LogUtil.i(TAG, "摄像头重新启动完成，视频视图已添加");
                    }
                }, 50);
            }
        });
    }

    private void showMicrophoneSwitch(int type) {
    }
}

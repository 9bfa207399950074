/*
 * Shows a floating overlay during a call, holding either local and remote video views or a
 * call-time label, and reopens the call screen when tapped. onCreate registers with EventBus and
 * adds the overlay through initWindow. Each bind or start command then reads the call extras and
 * runs initFloating, which looks up the video containers, fills them through updateWindow and
 * attaches drag and click handling. A connected-call event refreshes the window, and a hang-up
 * event ends it through XYVideoUtils.stop. onDestroy cancels the timer, removes the overlay and
 * unregisters.
 */
package com.chat.yueyuan.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusLocalVideoView;
import cn.rongcloud.callplus.api.RCCallPlusRemoteVideoView;
import cn.rongcloud.callplus.api.RCCallPlusSession;
import cn.rongcloud.callplus.api.RCCallPlusUser;

import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.CallPhoneActivity;
import com.chat.yueyuan.entity.event.RCHangUpSessionEvent;
import com.chat.yueyuan.entity.event.RCReceiveCallPlusSessionEvent;
import com.chat.yueyuan.entity.event.RYCallConnectedEvent;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.XYVideoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatVideoWindowService extends Service {

    private static final String TAG = "FloatVideoWindowService";
    /**
     * One params object is shared by initWindow and the drag listener, which changes its x and y
     * in place and re-applies it to the overlay.
     */
    private WindowManager.LayoutParams wmParams;
    private WindowManager mWindowManager;
    private LayoutInflater inflater;
    private FrameLayout mBigVideoView;
    TextView mRemoteHintTv;
    private FrameLayout mSmallVideoView;

    private int callType;
    private int entryType;
    private long remainTime;

    /**
     * The start and stop pairs hold the raw down and up positions and decide drag versus tap; the
     * mTouch pairs are reset on every move so each move adds only its own delta.
     */
    private int mStartX;
    private int mStartY;
    private int mStopX;
    private int mStopY;
    private int mTouchStartX;
    private int mTouchStartY;
    private int mTouchCurrentX;
    private int mTouchCurrentY;
    /**
     * Returned from onTouch; it turns true only on ACTION_UP after a drag, which consumes the up
     * event so the click listener does not fire.
     */
    private boolean isMove;

    /**
     * Forwarded unchanged to CallPhoneActivity as KEY_USER_ID when the overlay is tapped.
     */
    private String currentBigUserId;
    private View mFloatingLayout;
    private View mVideoLl;
    private View mCallLl;

    TextView callTimeTv;
    private TimerTask mStartTimeTask;
    private Timer mStartTimeTimer;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallConnected(RYCallConnectedEvent event){
        // Events without a session are ignored and leave the window as it is.
        if (event.session == null)
            return;
        // Posting defers updateWindow until the current event dispatch has returned, even though
        // the subscriber already runs on the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> updateWindow());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedCall(RCReceiveCallPlusSessionEvent event){
        RCCallPlusSession session = event.getSession();
        LogUtil.i(TAG, "onReceivedCall ，，，，");
        RCCallPlusSession currentCallSession = RCCallPlusClient.getInstance().getCurrentCallSession();

        if(currentCallSession != null){
            TextUtils.equals(session.getCallId(), currentCallSession.getCallId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEnded(RCHangUpSessionEvent event){
        LogUtil.i(TAG, "onCallEnded ，，，，");
        RCCallPlusSession session = event.getSession();
        // While XYVideoUtils holds a session, only the hang-up with the same call id ends the
        // overlay; when it holds none, any hang-up does.
        if(XYVideoUtils.session != null && TextUtils.equals(XYVideoUtils.session.getCallId(), session.getCallId())){
            cancelStartTimeTask();
            XYVideoUtils.stop(getApplicationContext());
        }else if(XYVideoUtils.session == null){
            XYVideoUtils.stop(getApplicationContext());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered before the window exists and unregistered in onDestroy, so events can arrive
        // before initFloating has run.
        EventBus.getDefault().register(this);


        initWindow();
    }

    /**
     * Gives bound clients a direct reference to this service instance.
     */
    public class MyBinder extends Binder {
        public FloatVideoWindowService getService(){
            return FloatVideoWindowService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Missing extras default to 0 or null; callType 0 takes the call-time path in
        // updateWindow, not the video one.
        currentBigUserId = intent.getStringExtra("userId");
        callType = intent.getIntExtra("callType", 0);
        entryType = intent.getIntExtra("entryType", 0);
        remainTime = intent.getLongExtra("remainTime",0);

        // Relies on mFloatingLayout, which initWindow set in onCreate; a service that is both
        // started and bound runs this twice, and updCallTime then cancels the first timer.
        initFloating();
        initRYCall();

        return new MyBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips setup and leaves any earlier call state in place.
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        currentBigUserId = intent.getStringExtra("userId");
        callType = intent.getIntExtra("callType", 0);
        entryType = intent.getIntExtra("entryType", 0);
        remainTime = intent.getLongExtra("remainTime",0);

        initFloating();
        initRYCall();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelStartTimeTask();
        if (mFloatingLayout != null) {
            // The overlay added in initWindow must be removed here, and the field is cleared so a
            // repeat call does nothing.
            mWindowManager.removeView(mFloatingLayout);
            mFloatingLayout = null;
        }
        EventBus.getDefault().unregister(this);
    }

    private void initRYCall() {
    }

    private class FloatingListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    mStartX = (int) event.getRawX();
                    mStartY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mTouchCurrentX = (int) event.getRawX();
                    mTouchCurrentY = (int) event.getRawY();
                    // Example: down at x=100, move to 130 adds 30, then the start becomes 130, so
                    // a move to 135 adds only 5.
                    wmParams.x += mTouchCurrentX - mTouchStartX;
                    wmParams.y += mTouchCurrentY - mTouchStartY;
                    mWindowManager.updateViewLayout(mFloatingLayout, wmParams);
                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    break;
                case MotionEvent.ACTION_UP:
                    mStopX = (int) event.getRawX();
                    mStopY = (int) event.getRawY();
                    // Any difference of 1 px or more, in raw screen coordinates, counts as a drag.
                    if (Math.abs(mStartX - mStopX) >= 1 || Math.abs(mStartY - mStopY) >= 1) {
                        isMove = true;
                    }
                    break;
                default:
                    break;
            }
            return isMove;
        }
    }

    private void initWindow() {
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        wmParams = new WindowManager.LayoutParams();
        // From API 26 on, overlays must use TYPE_APPLICATION_OVERLAY; older levels use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // Not focusable keeps key input with the app below, and not touch-modal passes touches
        // outside the overlay through to it.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With top-left gravity, x and y are pixel offsets from the top-left corner, so the
        // overlay starts at (70, 210).
        wmParams.gravity = Gravity.TOP | Gravity.LEFT;
        wmParams.x = 70;
        wmParams.y = 210;

        inflater = LayoutInflater.from(getApplicationContext());
        // Inflated with no parent because the window manager becomes its parent in addView.
        mFloatingLayout = inflater.inflate(R.layout.alert_float_video_layout, null);
        mWindowManager.addView(mFloatingLayout, wmParams);

        mVideoLl = mFloatingLayout.findViewById(R.id.video_ll);
        mCallLl = mFloatingLayout.findViewById(R.id.call_ll);
        callTimeTv = mFloatingLayout.findViewById(R.id.call_time_tv);
    }

    private void updateWindow(){
        LogUtil.e("initFloating", "设置本地视频--->");
        // Only callType 1 shows video; any other value shows the call-time panel.
        if(1 == callType){
            mVideoLl.setVisibility(View.VISIBLE);
            mCallLl.setVisibility(View.GONE);
            // Camera and microphone are switched on before the local view is handed to the client.
            RCCallPlusClient.getInstance().startCamera();
            RCCallPlusClient.getInstance().enableMicrophone(true);
            RCCallPlusLocalVideoView localVideoView = new RCCallPlusLocalVideoView(getApplicationContext());
            RCCallPlusClient.getInstance().setVideoView(localVideoView);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            // With a tracked session, the remote video fills the big container and local video
            // goes in the small one; without one, local video fills the big container and the
            // small one is emptied.
            if(XYVideoUtils.session != null){
                setRemoteUserVideoView(XYVideoUtils.session.getRemoteUserList());
                mSmallVideoView.removeAllViews();
                mSmallVideoView.addView(localVideoView);
            }else {
                mSmallVideoView.removeAllViews();
                mBigVideoView.removeAllViews();
                mBigVideoView.addView(localVideoView);
            }
        }else {
            // Uses the views that initFloating looks up, so it needs initFloating to have run
            // first.
            mRemoteHintTv.setVisibility(View.GONE);
            mVideoLl.setVisibility(View.GONE);
            mCallLl.setVisibility(View.VISIBLE);

            updCallTime();
        }
    }

    private void initFloating() {
        mBigVideoView = mFloatingLayout.findViewById(R.id.big_video);
        mRemoteHintTv = mFloatingLayout.findViewById(R.id.remote_hint_tv);
        mSmallVideoView = mFloatingLayout.findViewById(R.id.small_video);

        // Runs after the three lookups above, which updateWindow depends on.
        updateWindow();

        mFloatingLayout.setOnTouchListener(new FloatingListener());
        // A tap opens the call screen with the current call extras and then ends the overlay; a
        // drag is kept from reaching here by FloatingListener.
        mFloatingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 回播呼叫界面
                Intent intent = new Intent(FloatVideoWindowService.this, CallPhoneActivity.class);
                // NEW_TASK is needed to start an activity from a service context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("KEY_CALL_TYPE", callType);
                intent.putExtra("KEY_ENTER_TYPE", entryType);
                intent.putExtra("KEY_USER_ID", currentBigUserId);
                intent.putExtra("KEY_REMAIN_TIME", remainTime);
                intent.putExtra("is_video_ing", 1);

                startActivity(intent);
                XYVideoUtils.stop(getApplicationContext());
            }
        });
    }

    /**
     * Each remote user's id joins a list that grows across iterations, so removeVideoView receives
     * every id seen so far. Each new view replaces the big container's content, leaving only the
     * last user visible, while all views are passed to setVideoView. An empty list adds nothing
     * and leaves the big container as it was.
     */
    private void setRemoteUserVideoView(List<RCCallPlusUser> remoteUserList) {
        List<String> removeRemoteIds = new ArrayList<>();
        List<RCCallPlusRemoteVideoView> remoteViewList = new ArrayList<>();
        for (RCCallPlusUser user : remoteUserList) {
            String userId = user.getUserId();
            removeRemoteIds.add(userId);
            // Remove the remote user's view before you add it to the view tree.
            RCCallPlusClient.getInstance().removeVideoView(removeRemoteIds);
            RCCallPlusRemoteVideoView remoteView = new RCCallPlusRemoteVideoView(userId, getApplicationContext(), false);
            mBigVideoView.removeAllViews();
            mBigVideoView.addView(remoteView);
            remoteViewList.add(remoteView);
        }
        RCCallPlusClient.getInstance().setVideoView(remoteViewList);
    }

    /**
     * Can be called repeatedly; clearing the fields makes later calls do nothing until a new timer
     * is made.
     */
    void cancelStartTimeTask(){
        if (mStartTimeTask != null) {
            mStartTimeTask.cancel();
            mStartTimeTask = null;
        }
        if (mStartTimeTimer != null) {
            mStartTimeTimer.cancel();
            mStartTimeTimer = null;
        }
    }

    // 更新通话时间
    private void updCallTime() {
        // Cancelling first keeps a single timer when this runs again.
        cancelStartTimeTask();
        mStartTimeTask = new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own thread, so the TextView update is posted to the main
                // looper.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // A start time of -1 or less leaves the label unchanged.
                        if (XYVideoUtils.callStartTime <=-1)
                            return;
                        // Milliseconds are converted to whole seconds.
                        long duration = XYVideoUtils.getCallTime() / 1000;
                        LogUtil.i(TAG, "duration===>"+duration);

                        // 1小时+
                        if (duration >= 60 * 60) {
                            // Example: 3725 seconds gives 1, 2 and 5, shown as 1:02:05.
                            callTimeTv.setText(String.format("%d:%02d:%02d", duration / 3600, duration % 3600 / 60, duration % 60));
                        } else {
                            // Example: 125 seconds shows as 02:05; hours never appear here because
                            // duration is under 3600.
                            callTimeTv.setText(String.format("%02d:%02d", duration % 3600 / 60, duration % 60));
                        }
                    }
                });
            }
        };
        mStartTimeTimer = new Timer();
        // Fires at once, then every 1000 ms.
        mStartTimeTimer.schedule(mStartTimeTask, 0, 1000);
    }
}

/*
 * Records a voice clip while the user holds the ripple view, uploads it, and hands the uploaded
 * path and its length back over EventBus. A long press requests storage and audio permissions, and
 * only when all are granted does startRecord create the cache file and start the RecordManager,
 * the presenter and the ripple animation. Volume callbacks drive the ripple speed. Releasing or
 * cancelling the touch stops all three, and the finished-recording callback passes the resulting
 * file to presenter.uploadAudio; showUploadAudioResult then posts AudioPathEvent and closes the
 * screen. The manager field is shared by these paths and onDestroy.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.AccostLanguageController;
import com.chat.yueyuan.entity.AccostLanguageInfo;
import com.chat.yueyuan.entity.AccostManLanguageInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.entity.event.AudioPathEvent;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.AccostLanguagePresenter;
import com.chat.yueyuan.utils.BgmPlayer;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.view.DiffuseView;
import com.chat.yueyuan.view.recordView.RecordManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Of the controller callbacks, only showUploadAudioResult and showCountDownTravel act here; the
 * rest are empty.
 */
public class UserAddAudioSignatureUI extends BasePresenterActivity<AccostLanguagePresenter> implements AccostLanguageController.View {
    @BindView(R.id.diffuseView)
    DiffuseView mRippleView;
    /**
     * A non-empty mAudioFilePath means a recording was started, and the touch-up handler checks it
     * before stopping. mAudioPath holds the first path returned by the upload.
     */
    String mAudioFilePath, mAudioPath;//音频地址

    /**
     * Non-null only from startRecord until the first touch-up or onDestroy, so each stop and
     * cleanup runs at most once per recording.
     */
    private RecordManager manager;

    /**
     * 音效播放器
     */
    private BgmPlayer mBgmPlayer;


    public static void start(Context context) {
        Intent starter = new Intent(context, UserAddAudioSignatureUI.class);
        context.startActivity(starter);
    }


    @Override
    protected void initDatas() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_audio_signature_layout;
    }

    @Override
    protected void initViews() {
        mBgmPlayer  = BgmPlayer.getInstance(this); // 初始化音效播放器实例
        // Recording starts only when the asynchronous permission request returns granted. If the
        // finger lifts before then on the first attempt, mAudioFilePath is still empty and the
        // release does nothing.
        mRippleView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                XXPermissions.with(UserAddAudioSignatureUI.this)
                        // 录音权限
                        .permission(Permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Permission.RECORD_AUDIO)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant returns without recording, because both
                                // permissions are needed.
                                if (!all) {
                                    return;
                                }
                                startRecord();
                            }

                        });

                return false;
            }
        });

        // Returning false lets the view handle the same events itself, which long-press detection
        // needs. Up and cancel are both treated as the end of a recording.
        mRippleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    LogUtil.e("setOnTouchListener", "抬起了");

                    if (!TextUtils.isEmpty(mAudioFilePath)) {
                        mRippleView.stop();
                        presenter.stopRecord();
                        if (manager != null) {
                            manager.stopRecord(new RecordManager.OnRecordFinish() {
                                @Override
                                public void onRecordFinishCallback(long duration, String hz16AudioPath) {
                                    // Integer division of milliseconds gives whole seconds, so
                                    // 5900 becomes 5. This overwrites any value set earlier by
                                    // showCountDownTravel.
                                    mCountDownTravel = (int)(duration / 1000);
                                    presenter.uploadAudio(hz16AudioPath, "audio");
                                }
                            });
                            // Cleared right after the stop is requested, so a later release and
                            // onDestroy leave this manager alone.
                            manager = null;

                        }

                    }
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtil.e("setOnTouchListener", "按下了");
                }

                return false;
            }
        });
    }

    /**
     * 开始录音
     * 功能说明：
     * 1. 创建录音文件并初始化录音管理器（RecordManager）开始录制
     * 2. 通知 presenter 开始录音
     * 3. 启动波纹动画效果
     */
    private void startRecord() {
        // The file name is the current time in milliseconds with .aac added, inside the app's
        // external cache directory.
        mAudioFilePath = getExternalCacheDir().getPath() + "/" + System.currentTimeMillis() + ".aac";
        manager = new RecordManager(new File(mAudioFilePath), onVolume);
        manager.startRecord();
        presenter.startRecord();
        mRippleView.start();
    }

    @Override
    protected AccostLanguagePresenter setPresenter() {
        return new AccostLanguagePresenter(this);
    }

    @Override
    public void showupdateCallback(int position) {

    }

    @Override
    public void showDeleteCallback(Integer position) {

    }

    @Override
    public void showDefaultCallback(Integer position) {

    }

    @Override
    public void showUploadImgResult(List<UploadImgInfo> pathList) {

    }

    /**
     * Length in seconds, set either by the presenter's countdown or by the finished recording, and
     * sent together with the uploaded path.
     */
    private int mCountDownTravel;
    @Override
    public void showUploadAudioResult(List<String> pathList) {
        // Expects at least one path, and uses only the first.
        mAudioPath = pathList.get(0);
        EventBus.getDefault().post(new AudioPathEvent(mAudioPath, mCountDownTravel));
        finish();
    }

    @Override
    public void showCountDownTravel(int countDownTravel) {
        mCountDownTravel = countDownTravel;
    }

    @Override
    public void showAccostManList(AccostManLanguageInfo accostManLanguageInfo) {

    }

    @Override
    public void showAccostWomanList(List<AccostLanguageInfo> accostLanguageInfoList) {

    }

    @Override
    public void showCountDownFinish() {

    }

    @Override
    public void showUpdateCallback(BaseBean position) {

    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Releases a recorder that is still active when the screen closes, for example if the user
        // leaves while still holding the view.
        if (manager != null) {
            manager.cleanup();
            manager = null;
        }
        super.onDestroy();
    }

    /**
     * Passes each reported level straight to the ripple as its spread speed.
     */
    RecordManager.OnVolume onVolume = new RecordManager.OnVolume() {


        @Override
        public void onVolume(int db) {
            mRippleView.setDiffuseSpeed(db);
        }
    };

}

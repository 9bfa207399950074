/*
 * Creates or edits an accost-language entry made of a name, a text, one image and an optional
 * voice clip, then submits it through the presenter. An entry to edit arrives as a sticky event
 * and prefills the form in initViews. Without one, the image list starts with a single empty slot.
 * Holding the ripple view records audio once permissions are granted, and releasing it stops the
 * recording. A clip of at least three seconds is uploaded, and the returned URL becomes mAudioPath
 * in showUploadAudioResult. Recording and playback flags, the main-thread handler and the player
 * are shared by touch handling, clicks, presenter callbacks and onDestroy, which tears them all
 * down.
 */
package com.chat.yueyuan.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.AddPicAdapter;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.controllers.AccostLanguageController;
import com.chat.yueyuan.entity.AccostLanguageInfo;
import com.chat.yueyuan.entity.AccostManLanguageInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.DiaplayPicInfo;
import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.entity.event.AccostLanguageEvent;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.AccostLanguagePresenter;
import com.chat.yueyuan.utils.AudioPlayer;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.view.CustomActionBar;
import com.chat.yueyuan.view.DiffuseView;
import com.chat.yueyuan.view.recordView.RecordManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAccostLanguageUI extends BasePresenterActivity<AccostLanguagePresenter> implements AccostLanguageController.View {

    /**
     * Starts the screen with no extras, so an existing entry can reach it only through the sticky
     * AccostLanguageEvent handled below.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddAccostLanguageUI.class);
        context.startActivity(starter);
    }


    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;

    @BindView(R.id.rv_images)
    RecyclerView rvImages;

    /**
     * Backs the image adapter. An empty string marks an unfilled slot; removeEmptyStrings strips
     * such slots when an upload result arrives, and deleting an image puts one back.
     */
    List<String> mSelectList = new ArrayList<>();

    AddPicAdapter mAdapter;

    @BindView(R.id.name_et)
    EditText mNameEt;

    @BindView(R.id.content_et)
    EditText mContentEt;


    @BindView(R.id.diffuseView)
    DiffuseView mRippleView;


    @BindView(R.id.record_status_tv)
    AppCompatTextView mRecordStatusTv;


    @BindView(R.id.audio_control_layout)
    LinearLayout mAudioControlLayout;

    @BindView(R.id.audio_long_tv)
    AppCompatTextView mAudioLongTv;

    @BindView(R.id.play_audio_btn)
    Button mPlayAudioBtn;

    @BindView(R.id.delete_audio_btn)
    Button mDeleteAudioBtn;

    /**
     * Clip length in whole seconds, shown as mm:ss and sent with the update. It is set from the
     * entry's voice length or from a finished recording, and reset to 0 when the audio is deleted.
     */
    private int mCountDownTravel;
    /**
     * Local path of the latest recording. Playback uses it only while mAudioPath is empty.
     */
    String mAudioFilePath;
    private RecordManager manager;
    private long mRecordStartTime;
    private boolean isRecording = false;
    private boolean isPlaying = false;
    /**
     * Tracks whether the finger is still down. The permission request answers asynchronously, so
     * recording must not start if the user has already let go.
     */
    private boolean mTouchHeld = false;
    /**
     * Bound to the main looper so the timer runnables can update views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private AudioPlayer mAudioPlayer;
    private Runnable mRecordTimeRunnable;
    private Runnable mPlayStatusCheckRunnable;

    /**
     * Null means there is no image; submit counts it as one of the three optional fields.
     */
    UploadImgInfo mUploadImgInfo;
    /**
     * Remote URL of the voice clip, taken either from the edited entry or from the upload result.
     * It stays null while a new recording is uploading, so submit counts the audio as missing
     * until the URL comes back.
     */
    String mAudioPath;


    /**
     * Entry being edited, or null when creating a new one; it is passed unchanged to
     * updateAccostWoman.
     */
    AccostLanguageInfo mAccostLanguageInfo;

    /**
     * The entry being edited arrives as a sticky event and is removed once taken, so a later open
     * of this screen starts empty instead of reusing the same entry. It arrives when the screen
     * registers, before initViews prefills the form from it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getAccostLanguageEvent(AccostLanguageEvent event) {
        // 在UI中使用事件中的info
        mAccostLanguageInfo = event.getInfo();
        // 事件使用后清除粘性事件
        EventBus.getDefault().removeStickyEvent(AccostLanguageEvent.class);
    }


    @OnClick({R.id.submit_button, R.id.play_audio_btn, R.id.delete_audio_btn})
    public void onClick(View view) {
        // The name is required. Content, image and audio are optional, and submit goes ahead
        // unless all three are empty. For example, name "hi" with empty content, no image and an
        // uploaded clip gives emptyCount 2, and the entry is submitted.
        switch (view.getId()) {
            case R.id.submit_button:
                if (TextUtils.isEmpty(mNameEt.getText().toString())) {
                    Toaster.show("请输入名称");
                } else {
                    // 统计空字段数量
                    int emptyCount = 0;
                    if (TextUtils.isEmpty(mContentEt.getText().toString())) {
                        emptyCount++;
                    }
                    if (null == mUploadImgInfo) {
                        emptyCount++;
                    }
                    // Audio counts as present only once mAudioPath holds a URL, so a recording
                    // still uploading is treated as absent.
                    if (mAudioPath == null) {
                        emptyCount++;
                    }

                    // 三项都为空时提示并返回
                    if (emptyCount > 2) {
                        Toaster.show("至少两项");
                        return;
                    }

                    // 所有检查通过后才执行更新操作
                    presenter.updateAccostWoman(
                            mAccostLanguageInfo,
                            mNameEt.getText().toString(),
                            mContentEt.getText().toString(),
                            mUploadImgInfo,
                            mAudioPath,
                            mCountDownTravel
                    );
                }
                break;
            case R.id.play_audio_btn:
                playOrStopAudio();
                break;
            case R.id.delete_audio_btn:
                deleteAudio();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only picker results with request code 188 that came back RESULT_OK. The chosen
        // media go straight to the presenter for upload under the "accost" tag, and the image list
        // changes later in showUploadImgResult.
        if (resultCode == RESULT_OK && requestCode == 188) {
            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            presenter.uploadFiles(selectList, "accost");
        }
    }

    @Override
    protected AccostLanguagePresenter setPresenter() {
        return new AccostLanguagePresenter(this);
    }

    @Override
    protected void initDatas() {

    }


    @Override
    protected void initViews() {
        mActionBar.setTitleText("搭讪语");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mAdapter = new AddPicAdapter();
        rvImages.setAdapter(mAdapter);

        // Prefills the form from the edited entry. An UploadImgInfo is rebuilt from the entry's
        // image and thumbnail URLs, so submit sees the image as present without uploading it
        // again.
        if (null != mAccostLanguageInfo) {
            mNameEt.setText(mAccostLanguageInfo.getTempName());
            mContentEt.setText(mAccostLanguageInfo.getTempText());
            mSelectList.add(mAccostLanguageInfo.getTempImg());
            mUploadImgInfo = new UploadImgInfo();
            mUploadImgInfo.setTumhImgUrl(mAccostLanguageInfo.getTempImgThum());
            mUploadImgInfo.setImgUrl(mAccostLanguageInfo.getTempImg());
            mAudioPath = mAccostLanguageInfo.getVoiceUrl();
            // The audio controls appear only when a voice length string is present.
            // Integer.valueOf parses it, so "12" sets mCountDownTravel to 12 and the label shows
            // 00:12; a non-numeric string throws NumberFormatException here.
            if (!TextUtils.isEmpty(mAccostLanguageInfo.getVoiceTimeLength())) {
                mCountDownTravel = Integer.valueOf(mAccostLanguageInfo.getVoiceTimeLength());
                updateAudioUI(true);
            }
        } else {
            // A new entry starts with one empty slot and no image.
            mSelectList.add("");
        }
        updateRecordStatus("长按录音", false);
        mAdapter.setItems(mSelectList);
        mAdapter.showDelete(true);
        //设置点击事件
        mAdapter.addOnItemChildClickListener(R.id.add_layout, (adapter, view, position) -> {
            choicePic(1);
        });
        mAdapter.addOnItemChildClickListener(R.id.iv_thum, (adapter, view, position) -> {
            String path = mAdapter.getItem(position);
            // Empty paths are ignored, so tapping an unfilled slot does not open the browser.
            if (!TextUtils.isEmpty(path)) {
                ArrayList<DiaplayPicInfo> selectList = new ArrayList<>();
                DiaplayPicInfo info = new DiaplayPicInfo(path);
                selectList.add(info);
                DischargedPicBrowserActivity.start(AddAccostLanguageUI.this, selectList, position);
            }
        });
        // Clears mUploadImgInfo so submit counts the image as missing. The removed slot is
        // replaced by an empty one, which keeps the list length unchanged.
        mAdapter.addOnItemChildClickListener(R.id.delete_tv, (adapter, view, position) -> {
            mUploadImgInfo = null;
            mSelectList.remove(position);
            mSelectList.add("");
            mAdapter.setItems(mSelectList);
            mAdapter.notifyDataSetChanged();//刷新
        });
        // 初始化音频播放器
        mAudioPlayer = new AudioPlayer(this);
        // 设置播放状态回调
        mAudioPlayer.setOnPlaybackListener(new AudioPlayer.OnPlaybackListener() {
            @Override
            public void onPlaybackStateChanged(boolean isPlaying, boolean isPaused) {
                runOnUiThread(() -> {
                    // Only active, unpaused playback shows the stop label. Any other state resets
                    // the button and clears the activity's isPlaying. That field is qualified with
                    // AddAccostLanguageUI.this because the parameter has the same name.
                    if (isPlaying && !isPaused) {
                        mPlayAudioBtn.setText("停止");
                    } else {
                        mPlayAudioBtn.setText("播放");
                        AddAccostLanguageUI.this.isPlaying = false;
                    }
                });
            }

            @Override
            public void onProgressUpdate(int currentPosition, int duration, int progress) {
                runOnUiThread(() -> {
                    // Progress is formatted as seconds, so 75 shows as 01:15.
                    mAudioLongTv.setText(String.format("%02d:%02d", progress / 60, progress % 60));
                });
            }

            @Override
            public void onPlaybackCompleted() {
                runOnUiThread(() -> {
                    mPlayAudioBtn.setText("播放");
                    isPlaying = false;
                    stopPlayStatusCheck();
                    // On completion the label returns to the full clip length instead of keeping
                    // the last progress value.
                    mAudioLongTv.setText(String.format("%02d:%02d", mCountDownTravel / 60, mCountDownTravel % 60));
                });
            }

            @Override
            public void onPlaybackError(String message) {
                runOnUiThread(() -> {
                    LogUtil.e("AudioPlayer", "播放错误: " + message);
                    Toaster.show("音频播放失败: " + message);
                    mPlayAudioBtn.setText("播放");
                    isPlaying = false;
                    stopPlayStatusCheck();
                });
            }

            @Override
            public void onBufferingUpdate(int percent) {
                LogUtil.e("AudioPlayer", "缓冲进度: " + percent + "%");
            }
        });

        // Returns true for every event so the view keeps receiving UP and CANCEL after DOWN.
        mRippleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // DOWN only asks for permissions; recording starts inside onGranted.
                        mTouchHeld = true;
                        // 先检查权限
                        XXPermissions.with(AddAccostLanguageUI.this)
                                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .interceptor(new PermissionInterceptor())
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                        if (allGranted) {
                                            // Covers a finger lifted before the grant arrived. In
                                            // that case the ripple and the recorder stay idle.
                                            if (!mTouchHeld) {
                                                return;
                                            }
                                            // 权限已获取，开始录音
                                            mRippleView.start();
                                            startRecord();
                                        } else {
                                            Toaster.show("需要录音和存储权限才能使用此功能");
                                        }
                                    }

                                    @Override
                                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                        if (doNotAskAgain) {
                                            Toaster.show("权限被永久拒绝，请到设置中手动开启");
                                        } else {
                                            Toaster.show("需要录音和存储权限才能使用此功能");
                                        }
                                    }
                                });
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A release stops the recorder only if recording actually started. A
                        // release that comes before the grant just clears mTouchHeld.
                        mTouchHeld = false;
                        if (isRecording) {
                            mRippleView.stop();
                            stopRecord();
                        }
                        break;
                }
                return true;
            }
        });
    }


    private void startPlayStatusCheck() {
        // 状态更新由 AudioPlayer 的回调处理
    }

    /**
     * Removes the pending status runnable if one is set; with none set, the call does nothing.
     */
    private void stopPlayStatusCheck() {
        if (mPlayStatusCheckRunnable != null) {
            mHandler.removeCallbacks(mPlayStatusCheckRunnable);
        }
    }

    // 开始录音
    private void startRecord() {
        // Uses the external cache directory, falling back to the internal one. isRecording and the
        // start time are set before the timer starts, because the timer stops rescheduling as soon
        // as isRecording is false.
        try {
            // 创建带时间戳的文件名
            File cacheDir = getExternalCacheDir();
            if (cacheDir == null) {
                cacheDir = getCacheDir();
            }

            // 确保目录存在
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            // The file name is the current time in milliseconds, so each recording gets a separate
            // file and does not overwrite an earlier one.
            mAudioFilePath = cacheDir.getPath() + "/" + System.currentTimeMillis() + ".aac";

            // 确保父目录存在
            File audioFile = new File(mAudioFilePath);
            File parentDir = audioFile.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }

            // The onVolume callback passed here feeds recorder volume into the ripple animation.
            manager = new RecordManager(audioFile, onVolume);
            manager.startRecord();
            presenter.startRecord();
            isRecording = true;
            mRecordStartTime = System.currentTimeMillis();

            // 更新UI状态
            updateRecordStatus("录音中...", true);
            startRecordTimer();

        } catch (Exception e) {
            LogUtil.e("StartRecord Error: " + e.getMessage());
            Toaster.show("录音初始化失败，请重试");
            isRecording = false;
            updateRecordStatus("长按录音", false);
            // 停止雷达动画
            mRippleView.stop();
        }
    }

    // 停止录音
    private void stopRecord() {
        // isRecording is cleared and the timer stopped first. The recorder reports the clip length
        // and file asynchronously through OnRecordFinish.
        try {
            presenter.stopRecord();
            isRecording = false;
            stopRecordTimer();

            if (manager != null) {
                manager.stopRecord(new RecordManager.OnRecordFinish() {
                    @Override
                    public void onRecordFinishCallback(long time, String file) {
                        try {
                            // With no file reported, the path prepared in startRecord is deleted
                            // and the controls are hidden.
                            if (file == null || TextUtils.isEmpty(file)) {
                                Toaster.show("录音失败，请重试");
                                updateRecordStatus("长按录音", false);
                                updateAudioUI(false);
                                if (!TextUtils.isEmpty(mAudioFilePath)) {
                                    AppHelper.delete(mAudioFilePath);
                                }
                                return;
                            }

                            // Time arrives in milliseconds and is truncated to seconds. For
                            // example, 2900 ms becomes 2 and is rejected, while 3000 ms becomes 3
                            // and is kept.
                            int seconds = (int) (time / 1000);
                            if (seconds < 3) {// 录音不能短于3秒
                                Toaster.show("时间太短");
                                if (!TextUtils.isEmpty(file)) {
                                    AppHelper.delete(file);
                                }
                                updateRecordStatus("长按录音", false);
                                updateAudioUI(false);
                            } else {
                                mCountDownTravel = seconds;
                                // From here until the upload answers, only the local file is
                                // playable; mAudioPath is cleared so the previous URL is not used.
                                mAudioPath = null;
                                mAudioFilePath = file;
                                updateRecordStatus("录音完成", false);
                                updateAudioUI(true);

                                // 上传音频文件
                                if (!TextUtils.isEmpty(mAudioFilePath)) {
                                    // The uploaded URL comes back in showUploadAudioResult, which
                                    // sets mAudioPath.
                                    presenter.uploadAudio(mAudioFilePath, "audio");
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e("StopRecord Callback Error: " + e.getMessage());
                            updateRecordStatus("录音失败", false);
                            updateAudioUI(false);
                        }
                    }
                });
            } else {
                // manager为null的情况
                updateRecordStatus("长按录音", false);
                // Without a recorder there is nothing to finish, so only the idle state is
                // restored.
                updateAudioUI(false);
            }

        } catch (Exception e) {
            LogUtil.e("StopRecord Error: " + e.getMessage());
            isRecording = false;
            updateRecordStatus("录音失败", false);
            updateAudioUI(false);
        }
    }

    // 更新录音状态UI
    private void updateRecordStatus(String status, boolean isRecording) {
        mRecordStatusTv.setText(status);
        // 雷达波动画由触摸事件控制，不在这里处理
    }

    // 更新音频控制UI
    private void updateAudioUI(boolean hasAudio) {
        // hasAudio switches both the controls and the duration label. When true, it also shows the
        // full length, so 125 seconds shows as 02:05, and resets the button to play.
        mAudioControlLayout.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        mAudioLongTv.setVisibility(hasAudio ? View.VISIBLE : View.GONE);

        if (hasAudio) {
            mAudioLongTv.setText(String.format("%02d:%02d", mCountDownTravel / 60, mCountDownTravel % 60));
            mPlayAudioBtn.setText("播放");
        }
    }

    // 录音计时器
    private void startRecordTimer() {
        mAudioLongTv.setVisibility(View.VISIBLE);

        // Reposts itself every 1000 ms while isRecording is true. Elapsed time is computed from
        // mRecordStartTime, so posting delays do not add up; 61500 ms shows as 01:01.
        mRecordTimeRunnable = new Runnable() {
            @Override
            public void run() {
                if (isRecording) {
                    long duration = System.currentTimeMillis() - mRecordStartTime;
                    int seconds = (int) (duration / 1000);

                    String timeText = String.format("%02d:%02d", seconds / 60, seconds % 60);
                    mAudioLongTv.setText(timeText);

                    mHandler.postDelayed(this, 1000);
                }
            }
        };

        mHandler.post(mRecordTimeRunnable);
    }

    private void stopRecordTimer() {
        // Drops any pending tick. Together with isRecording being false, this ends the
        // self-rescheduling loop.
        if (mRecordTimeRunnable != null) {
            mHandler.removeCallbacks(mRecordTimeRunnable);
        }
    }


    // 播放/停止音频
    private void playOrStopAudio() {
        // Toggles on isPlaying. Stopping restores the full-length label, and starting picks a
        // source to play.
        try {
            if (isPlaying) {
                // 停止播放
                if (mAudioPlayer != null) {
                    mAudioPlayer.stop();
                }
                stopPlayStatusCheck();
                mPlayAudioBtn.setText("播放");
                isPlaying = false;
                mAudioLongTv.setText(String.format("%02d:%02d", mCountDownTravel / 60, mCountDownTravel % 60));
            } else {
                // 开始播放
                String audioPath = null;
                // The remote URL is preferred over the local file. While an upload is pending
                // mAudioPath is null, so the fresh local recording plays instead.
                if (!TextUtils.isEmpty(mAudioPath)) {
                    audioPath = mAudioPath;
                } else if (!TextUtils.isEmpty(mAudioFilePath)) {
                    audioPath = mAudioFilePath;
                }

                if (!TextUtils.isEmpty(audioPath)) {
                    if (mAudioPlayer != null) {
                        // 确保之前的播放已经停止
                        mAudioPlayer.stop();
                        LogUtil.e("PlayAudio", "尝试播放音频: " + audioPath);
                        isPlaying = true;
                        mAudioPlayer.play(audioPath);
                    }
                } else {
                    Toaster.show("没有可播放的音频");
                }
            }
        } catch (Exception e) {
            LogUtil.e("PlayOrStopAudio Error: " + e.getMessage());
            Toaster.show("音频播放失败");
            mPlayAudioBtn.setText("播放");
            isPlaying = false;
            stopPlayStatusCheck();
        }
    }

    // 删除音频
    private void deleteAudio() {
        // Clears both paths and the duration, so submit treats the audio as missing and playback
        // has no source.
        mAudioPath = null;
        mAudioFilePath = null;
        mCountDownTravel = 0;

        updateAudioUI(false);
        updateRecordStatus("长按录音", false);

        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
        stopPlayStatusCheck();
        isPlaying = false;
    }

    /**
     * Maps each volume report from the recorder to the ripple's diffusion speed.
     */
    RecordManager.OnVolume onVolume = new RecordManager.OnVolume() {
        @Override
        public void onVolume(int volume) {
            mRippleView.setDiffuseSpeed(volume);
        }
    };

    @Override
    public void showAccostManList(AccostManLanguageInfo info) {

    }

    @Override
    public void showAccostWomanList(List<AccostLanguageInfo> info) {

    }

    /**
     * Gives the presenter this activity as its context.
     */
    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Teardown order matters. Clearing isRecording first makes any running tick stop. The
        // player is released and nulled so later code skips it through the null checks.
        // removeCallbacksAndMessages(null) then clears everything still queued on the handler.
        // Errors here are only logged.
        super.onDestroy();
        try {
            // 停止录音和录音计时器
            isRecording = false;
            stopRecordTimer();

            // 清理录音管理器
            if (manager != null) {
                manager.cleanup();
                manager = null;
            }


            // 清理播放状态
            isPlaying = false;
            stopPlayStatusCheck();

            // 清理AudioPlayer
            if (mAudioPlayer != null) {
                mAudioPlayer.release();
                mAudioPlayer = null;
            }

            // 清理Handler和Runnable
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }

            // 停止雷达波动画
            if (mRippleView != null) {
                mRippleView.stop();
            }

        } catch (Exception e) {
            LogUtil.e("OnDestroy Error: " + e.getMessage());
        }
    }

    @Override
    public void showUpdateCallback(BaseBean info) {

    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_accost_language_layout;
    }

    @Override
    public void showDeleteCallback(Integer info) {

    }

    @Override
    public void showDefaultCallback(Integer info) {

    }

    @Override
    public void showupdateCallback(int code) {
        // Only code 200 closes the screen; any other code leaves the form open for another try.
        if (200 == code) {
            finish();
        }
    }

    @Override
    public void showUploadImgResult(List<UploadImgInfo> list) {
        // Only the first uploaded image is used. Empty slots are stripped from the list, the new
        // URL is appended, and the adapter is refreshed.
        if (!LibCollections.isEmpty(list)) {
            mUploadImgInfo = list.get(0);
            mSelectList = LibCollections.removeEmptyStrings(mSelectList);
            mSelectList.add(mUploadImgInfo.getImgUrl());
            mAdapter.setItems(mSelectList);
            mAdapter.notifyDataSetChanged();//刷新
        }

    }

    @Override
    public void showCountDownFinish() {
        // Called when the controller reports the countdown finished while recording. It stops the
        // recording as a release would, but without the three-second check.
        mRippleView.stop();
        isRecording = false;
        stopRecordTimer();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }

        manager.stopRecord(new RecordManager.OnRecordFinish() {
            @Override
            public void onRecordFinishCallback(long time, String file) {
                // mAudioPath is cleared until the new upload returns. The local file then starts
                // playing, and the reported file is uploaded.
                mCountDownTravel = (int) (time / 1000);
                mAudioPath = null;
                if (mAudioPlayer != null && !TextUtils.isEmpty(mAudioFilePath)) {
                    isPlaying = true;
                    mAudioPlayer.play(mAudioFilePath);
                }
                presenter.uploadAudio(file, "audio");
            }
        });
    }

    @Override
    public void showUploadAudioResult(List<String> list) {
        // Only the first returned URL is kept. From here submit counts the audio as present, and
        // playback prefers this URL over the local file.
        mAudioPath = list.get(0);
    }

    @Override
    public void showCountDownTravel(int travel) {
        // travel is in seconds and is shown as mm:ss, so 9 shows as 00:09.
        mAudioLongTv.setText(String.format("%02d:%02d", travel / 60, travel % 60));
    }
}

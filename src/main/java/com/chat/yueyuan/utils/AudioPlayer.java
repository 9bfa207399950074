/*
 * Wraps one Android MediaPlayer to play a file path or an http/https URL and reports state,
 * progress, buffering, completion and errors to a single OnPlaybackListener. Each play call
 * validates its input, stops any current playback, rebuilds the player through initMediaPlayer,
 * sets the source and calls prepareAsync. The prepared callback then calls startPlayback, which
 * starts the player and a progress loop that a main-looper Handler runs every 500 ms. The flags
 * mIsPlaying and mIsPaused hold the state: playing is true/false, paused is true/true and idle is
 * false/false. Set the listener before playing, because errors raised during a play call only
 * reach a listener that is already set, and call release when done.
 */
package com.chat.yueyuan.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class AudioPlayer {

    private static final String TAG = "AudioPlayer";
    private MediaPlayer mMediaPlayer;
    /**
     * Becomes true when playback starts and stays true while paused, so isActive covers both
     * states; only stop, completion, error and release clear it.
     */
    private boolean mIsPlaying = false;
    private boolean mIsPaused = false;
    private OnPlaybackListener listener;
    private String mCurrentFilePath;
    /**
     * Duration in milliseconds, read in onPrepared and zeroed by stop and release but not by
     * completion.
     */
    private int mDuration = 0;
    /**
     * Milliseconds captured on pause; reset to 0 by stop, completion and release.
     */
    private int mCurrentPosition = 0;
    /**
     * Bound to the main looper, so progress ticks and listener progress calls run on the main
     * thread whichever thread built the player.
     */
    private Handler mHandler;
    private Runnable mProgressRunnable;
    /**
     * Holds the application context rather than the one passed in, so the player does not keep a
     * shorter-lived context alive.
     */
    private Context mContext;

    // 播放监听器接口
    public interface OnPlaybackListener {
        /**
         * Values are whole seconds from integer division, e.g. a 65400 ms duration at 12900 ms
         * gives 65, 12 and 53.
         */
        void onProgressUpdate(int currentSeconds, int totalSeconds, int remainingSeconds);
        void onPlaybackStateChanged(boolean isPlaying, boolean isPaused);
        void onPlaybackError(String error);
        void onPlaybackCompleted();
        void onBufferingUpdate(int percent); // 缓冲更新回调
    }

    public AudioPlayer(Context context) {
        // A null context throws here, before any player exists.
        this.mContext = context.getApplicationContext();
        this.mHandler = new Handler(Looper.getMainLooper());
        // The listener is still null at this point, so an initialization failure in the
        // constructor is only logged.
        initMediaPlayer();
    }

    /**
     * 初始化MediaPlayer
     */
    private void initMediaPlayer() {
        // Any exception is caught and reported, which can leave mMediaPlayer null or only partly
        // configured; later play calls then fail inside their own try blocks and report through
        // the listener.
        try {
            // 释放旧的MediaPlayer
            if (mMediaPlayer != null) {
                // releaseMediaPlayer sets the field to null, so every call ends with a new
                // instance that has fresh listeners attached.
                releaseMediaPlayer();
            }

            // 创建新的MediaPlayer实例
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // 设置监听器
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    LogUtil.e("AudioPlayer", "MediaPlayer准备完成");
                    // MediaPlayer returns -1 when the length is unknown, which getDurationSeconds
                    // turns into 0 by integer division.
                    mDuration = mp.getDuration();
                    // Playback begins as soon as preparation ends; the play methods need no
                    // separate start call.
                    startPlayback();
                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    LogUtil.e("AudioPlayer", "播放完成");
                    stopProgressUpdate();
                    mIsPlaying = false;
                    mIsPaused = false;
                    // mDuration is left as it is, so getDurationSeconds still reports the length
                    // after completion.
                    mCurrentPosition = 0;

                    if (listener != null) {
                        listener.onPlaybackStateChanged(false, false);
                        listener.onPlaybackCompleted();
                    }
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    String errorMsg = "播放错误: what=" + what + ", extra=" + extra;
                    LogUtil.e("AudioPlayer", errorMsg);
                    stopProgressUpdate();
                    mIsPlaying = false;
                    mIsPaused = false;

                    if (listener != null) {
                        listener.onPlaybackStateChanged(false, false);
                        listener.onPlaybackError(errorMsg);
                    }
                    // Returning true tells MediaPlayer the error is handled, so it does not also
                    // fire onCompletion.
                    return true; // 表示错误已处理
                }
            });

            mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    if (listener != null) {
                        listener.onBufferingUpdate(percent);
                    }
                }
            });

            LogUtil.e("AudioPlayer", "MediaPlayer初始化成功");

        } catch (Exception e) {
            LogUtil.e("AudioPlayer", "MediaPlayer初始化失败: " + e.getMessage());
            if (listener != null) {
                listener.onPlaybackError("初始化失败: " + e.getMessage());
            }
        }
    }

    /**
     * 播放本地文件
     */
    public void playLocal(String filePath) {
        // Empty path, missing file and zero-length file each report their own error and return
        // before anything is stopped, so the current playback keeps running.
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.e("AudioPlayer", "文件路径为空");
            if (listener != null) {
                listener.onPlaybackError("文件路径为空");
            }
            return;
        }

        // 检查文件是否存在
        File audioFile = new File(filePath);
        if (!audioFile.exists()) {
            LogUtil.e("AudioPlayer", "文件不存在: " + filePath);
            if (listener != null) {
                listener.onPlaybackError("文件不存在");
            }
            return;
        }

        // 检查文件大小
        if (audioFile.length() == 0) {
            LogUtil.e("AudioPlayer", "文件为空: " + filePath);
            if (listener != null) {
                listener.onPlaybackError("文件为空");
            }
            return;
        }

        try {
            // 停止当前播放
            if (mIsPlaying) {
                // A paused player also has mIsPlaying true, so it is stopped as well; stop
                // notifies the listener with false/false before the new source loads.
                stop();
            }

            mCurrentFilePath = filePath;

            // 重新初始化MediaPlayer
            initMediaPlayer();

            LogUtil.e("AudioPlayer", "开始播放文件: " + filePath);
            LogUtil.e("AudioPlayer", "文件大小: " + audioFile.length() + " bytes");

            // 设置数据源并准备播放
            mMediaPlayer.setDataSource(mCurrentFilePath);

            // 使用异步准备，避免ANR
            mMediaPlayer.prepareAsync();

        } catch (IOException e) {
            LogUtil.e("AudioPlayer", "播放失败: " + e.getMessage());
            if (listener != null) {
                listener.onPlaybackError("播放失败: " + e.getMessage());
            }
        } catch (Exception e) {
            LogUtil.e("AudioPlayer", "播放异常: " + e.getMessage());
            if (listener != null) {
                listener.onPlaybackError("播放异常: " + e.getMessage());
            }
        }
    }

    /**
     * 检查网络是否可用
     */
    private boolean isNetworkAvailable() {
        // Counts as offline when the service is missing, there is no active network, it is not
        // connected, or the check throws.
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                return activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
        } catch (Exception e) {
            LogUtil.e("AudioPlayer", "检查网络状态失败: " + e.getMessage());
        }
        return false;
    }

    /**
     * 播放网络音频
     */
    public void playNetwork(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtil.e("AudioPlayer", "网络URL为空");
            if (listener != null) {
                listener.onPlaybackError("网络URL为空");
            }
            return;
        }

        // 检查URL格式
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            LogUtil.e("AudioPlayer", "无效的网络URL: " + url);
            if (listener != null) {
                listener.onPlaybackError("无效的网络URL");
            }
            return;
        }

        // 检查网络是否可用
        if (!isNetworkAvailable()) {
            LogUtil.e("AudioPlayer", "网络不可用");
            if (listener != null) {
                listener.onPlaybackError("网络不可用，请检查网络连接");
            }
            return;
        }

        try {
            // 停止当前播放
            if (mIsPlaying) {
                stop();
            }

            mCurrentFilePath = url;

            // 重新初始化MediaPlayer
            initMediaPlayer();

            LogUtil.e("AudioPlayer", "开始播放网络音频: " + url);

            // 设置网络数据源
            mMediaPlayer.setDataSource(mCurrentFilePath);
            mMediaPlayer.prepareAsync();

        } catch (IOException e) {
            LogUtil.e("AudioPlayer", "网络音频播放失败: " + e.getMessage());
            if (listener != null) {
                listener.onPlaybackError("网络音频播放失败: " + e.getMessage());
            }
        } catch (Exception e) {
            LogUtil.e("AudioPlayer", "网络音频播放异常: " + e.getMessage());
            if (listener != null) {
                listener.onPlaybackError("网络音频播放异常: " + e.getMessage());
            }
        }
    }

    /**
     * 播放音频（自动识别本地/网络）
     */
    public void play(String path) {
        if (TextUtils.isEmpty(path)) {
            LogUtil.e("AudioPlayer", "音频路径为空");
            if (listener != null) {
                listener.onPlaybackError("音频路径为空");
            }
            return;
        }

        // Any other string, including other URI schemes, is treated as a file path and must pass
        // the File existence check.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            // 网络音频
            playNetwork(path);
        } else {
            // 本地音频
            playLocal(path);
        }
    }

    /**
     * 播放本地文件（重载方法）
     */
    public void playLocal(File file) {
        if (file != null) {
            playLocal(file.getAbsolutePath());
        } else {
            LogUtil.e("AudioPlayer", "文件对象为null");
            if (listener != null) {
                listener.onPlaybackError("文件对象为null");
            }
        }
    }

    /**
     * 开始播放
     */
    private void startPlayback() {
        try {
            // The mIsPlaying guard keeps a repeated prepared callback from starting the player
            // twice.
            if (mMediaPlayer != null && !mIsPlaying) {
                mMediaPlayer.start();
                mIsPlaying = true;
                mIsPaused = false;

                LogUtil.e("AudioPlayer", "开始播放，总时长: " + mDuration + "ms");

                if (listener != null) {
                    listener.onPlaybackStateChanged(true, false);
                }
                // Runs after the flags are set, because the progress runnable checks them and
                // would end at once otherwise.
                startProgressUpdate();
            }
        } catch (Exception e) {
            LogUtil.e("AudioPlayer", "开始播放失败: " + e.getMessage());
            if (listener != null) {
                listener.onPlaybackError("开始播放失败: " + e.getMessage());
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        try {
            // Ignored unless actively playing; failures are only logged, not sent to the listener.
            if (mMediaPlayer != null && mIsPlaying && !mIsPaused) {
                mMediaPlayer.pause();
                mIsPaused = true;
                // Read after pausing so it matches where playback actually stopped.
                mCurrentPosition = mMediaPlayer.getCurrentPosition();

                LogUtil.e("AudioPlayer", "暂停播放，当前位置: " + mCurrentPosition + "ms");

                stopProgressUpdate();

                if (listener != null) {
                    listener.onPlaybackStateChanged(true, true);
                }
            }
        } catch (Exception e) {
            LogUtil.e("AudioPlayer", "暂停播放失败: " + e.getMessage());
        }
    }

    /**
     * 恢复播放
     */
    public void resume() {
        try {
            // MediaPlayer.start from the paused state continues from the paused position.
            if (mMediaPlayer != null && mIsPlaying && mIsPaused) {
                mMediaPlayer.start();
                mIsPaused = false;

                LogUtil.e("AudioPlayer", "恢复播放");

                if (listener != null) {
                    listener.onPlaybackStateChanged(true, false);
                }
                startProgressUpdate();
            }
        } catch (Exception e) {
            LogUtil.e("AudioPlayer", "恢复播放失败: " + e.getMessage());
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        try {
            // Cancels progress ticks first so none reads the player after reset.
            stopProgressUpdate();

            if (mMediaPlayer != null) {
                // stop is only called while the player reports playing; reset runs in any case and
                // returns a paused or preparing player to the idle state.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.reset();
            }

            mIsPlaying = false;
            mIsPaused = false;
            mCurrentPosition = 0;
            mDuration = 0;

            LogUtil.e("AudioPlayer", "停止播放");

            // Sent even when nothing was playing.
            if (listener != null) {
                listener.onPlaybackStateChanged(false, false);
            }
        } catch (Exception e) {
            LogUtil.e("AudioPlayer", "停止播放失败: " + e.getMessage());
        }
    }

    /**
     * 开始进度更新
     */
    private void startProgressUpdate() {
        // Cancelling the previous runnable keeps at most one progress loop alive.
        stopProgressUpdate(); // 先停止之前的更新

        mProgressRunnable = new Runnable() {
            @Override
            public void run() {
                // When not actively playing the runnable does not repost itself, which ends the
                // loop.
                if (mMediaPlayer != null && mIsPlaying && !mIsPaused) {
                    try {
                        int currentPos = mMediaPlayer.getCurrentPosition();
                        int duration = mMediaPlayer.getDuration();

                        // 转换为秒
                        int currentSeconds = currentPos / 1000;
                        int totalSeconds = duration / 1000;
                        int remainingSeconds = totalSeconds - currentSeconds;

                        // 通过回调更新进度
                        if (listener != null) {
                            listener.onProgressUpdate(currentSeconds, totalSeconds, remainingSeconds);
                        }

                        // 继续更新
                        mHandler.postDelayed(this, 500); // 0.5秒更新一次
                    } catch (Exception e) {
                        // An exception skips the repost, so progress updates stop until the next
                        // start or resume.
                        LogUtil.e("AudioPlayer", "进度更新异常: " + e.getMessage());
                    }
                }
            }
        };
        // The first tick runs right away; later ones follow every 500 ms.
        mHandler.post(mProgressRunnable);
    }

    /**
     * 停止进度更新
     */
    private void stopProgressUpdate() {
        if (mProgressRunnable != null) {
            mHandler.removeCallbacks(mProgressRunnable);
            mProgressRunnable = null;
        }
    }

    /**
     * 释放MediaPlayer
     */
    private void releaseMediaPlayer() {
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.reset();
                // A released player cannot be reused, hence the null that makes initMediaPlayer
                // build a new one.
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            LogUtil.e("AudioPlayer", "释放MediaPlayer失败: " + e.getMessage());
        }
    }

    /**
     * 完全释放资源
     */
    public void release() {
        LogUtil.e("AudioPlayer", "释放AudioPlayer资源");
        stopProgressUpdate();
        releaseMediaPlayer();
        mIsPlaying = false;
        mIsPaused = false;
        mCurrentPosition = 0;
        mDuration = 0;
        mCurrentFilePath = null;
        // The listener is dropped, so a caller reusing the object after release must set it again;
        // play calls still work because they recreate the player.
        listener = null;
    }

    /**
     * 设置播放监听器
     */
    public void setOnPlaybackListener(OnPlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * 检查是否正在播放
     */
    public boolean isPlaying() {
        return mIsPlaying && !mIsPaused;
    }

    /**
     * 检查是否暂停状态
     */
    public boolean isPaused() {
        return mIsPaused;
    }

    /**
     * 检查是否有音频文件（播放中或暂停中）
     */
    public boolean isActive() {
        // True while playing or paused, unlike isPlaying.
        return mIsPlaying;
    }

    /**
     * 获取音频总时长（秒）
     */
    public int getDurationSeconds() {
        // Truncates, e.g. 65400 ms gives 65.
        return mDuration / 1000;
    }

    /**
     * 获取当前播放位置（秒）
     */
    public int getCurrentPositionSeconds() {
        // Returns 0 when idle; while paused it reads the held position from the player.
        if (mMediaPlayer != null && mIsPlaying) {
            try {
                return mMediaPlayer.getCurrentPosition() / 1000;
            } catch (Exception e) {
                LogUtil.e("AudioPlayer", "获取当前位置失败: " + e.getMessage());
            }
        }
        return 0;
    }
}

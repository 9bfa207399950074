/*
 * Plays one clip at a time through a single MediaPlayer held by a process-wide instance. The clip
 * can be a local file prepared synchronously, a looping raw wait tone, a network URL shown as a
 * countdown on a text view, or a network URL played after a RECORD_AUDIO request with asynchronous
 * preparation. Each play method resets or replaces the current player first, so starting a clip
 * ends the previous one. The mPlay and mPause flags record playback state. pause and resume check
 * them before touching the player, and completion, error and countdown callbacks clear them.
 */
package com.chat.yueyuan.utils;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatTextView;

import com.chat.yueyuan.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 播放本地音频、网络音频和 raw 资源文件
 */
public class BgmPlayer {
  /**
   * Status codes compared against getHeadSetStatus; these fields are public and not final.
   */
  public static int HEADSET_STATUS_NO = -1;
  public static int HEADSET_STATUS_WIRED = 1;
  public static int HEADSET_STATUS_BLUETOOTH = 2;
  private static BgmPlayer manager;
  /**
   * Null after release or after a failed constructor; playLocal and the permission-based playNet
   * create a new one when they find null.
   */
  private MediaPlayer mMediaPlayer = null;
  private Context context;
  /**
   * Set true when playback starts and cleared by completion, error, countdown finish, stop and
   * release; pause requires it.
   */
  private boolean mPlay;
  /**
   * Set by pause and cleared by resume and the local-file callbacks; resume needs both this and
   * mPlay.
   */
  private boolean mPause;
  /**
   * Applied through setLooping to file and URL players; playRaw always loops regardless, and stop
   * sets it back to false.
   */
  private boolean LooPing = false;
  /**
   * Countdown animation frames, chosen by remaining seconds mod 3.
   */
  private int[] drawLefts = {
          R.mipmap.voice1, R.mipmap.voice2, R.mipmap.voice3
  };
  /**
   * Icon restored when the countdown finishes or the network player reports an error.
   */
  private int defaultDrawLefts = R.mipmap.bofang;

  /**
   * A construction failure is only logged and leaves mMediaPlayer null.
   */
  public BgmPlayer(Context context) {
    this.context = context;
    // 确保MediaPlayer正确初始化
    try {
      mMediaPlayer = new MediaPlayer();
      mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      LogUtil.e("BgmPlayer", "MediaPlayer初始化成功");
    } catch (Exception e) {
      LogUtil.e("BgmPlayer", "MediaPlayer初始化失败: " + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * @param context 已有实例时用于更新 context
   * @return BgmPlayer 单例
   */
  public static BgmPlayer getInstance(Context context) {
    // The first call creates the player with its context. Later calls swap in a non-null context
    // through updateContext, and a null context keeps the previous one.
    if (manager == null) {
      synchronized (BgmPlayer.class) {
        if (manager == null) {
          manager = new BgmPlayer(context);
        }
      }
    } else {
      manager.updateContext(context);
    }
    return manager;
  }

  private void updateContext(Context context) {
    if (context != null) {
      this.context = context;
    }
  }

  public void changeToSpeaker() {
    // 只记录日志，不进行音频模式切换
    LogUtil.e("tag","切换到外放（仅日志记录，不实际操作音频模式）");
  }
  
  public void changeToHeadset() {
    // Passes true only when getHeadSetStatus reports HEADSET_STATUS_WIRED.
    changeToHeadset(getHeadSetStatus() == HEADSET_STATUS_WIRED);
  }
  
  public void changeToHeadset(boolean isWired) {
  }


  public int getHeadSetStatus() {
    return HEADSET_STATUS_NO;
  }

  public int getSpeakerModel() {
    return HEADSET_STATUS_NO;
  }

  public void changeToBluetoothSco() {
    LogUtil.e("tag","切换到蓝牙耳机（仅日志记录，不实际操作音频模式）");
  }

  public void changeToReceiver() {
    LogUtil.e("tag","切换到听筒（仅日志记录，不实际操作音频模式）");
  }

  public boolean isBluetoothHeadsetConnected() {
    return false;
  }

  public boolean isPlay() {
    return mPlay;
  }

  public boolean isPause() {
    return mPause;
  }
  /**
   * 取得本地媒体资源播放
   *
   * @param file
   */
  public void playLocal(File file) {
    try {
      LogUtil.e("BgmPlayer", "开始播放本地文件: " + file.getPath());
      LogUtil.e("BgmPlayer", "文件是否存在: " + file.exists());
      LogUtil.e("BgmPlayer", "文件大小: " + file.length() + " bytes");
      
      // 检查文件是否存在且有效
      if (!file.exists() || file.length() == 0) {
        // A missing or zero-length file returns before the player is touched, leaving any current
        // clip playing but with mPlay false.
        LogUtil.e("BgmPlayer", "文件无效或为空");
        mPlay = false;
        return;
      }
      
      // 确保MediaPlayer可用
      if (mMediaPlayer == null) {
        // A new player starts idle. A used one is reset because setDataSource is accepted only in
        // the idle state.
        mMediaPlayer = new MediaPlayer();
        LogUtil.e("BgmPlayer", "重新初始化MediaPlayer");
      } else {
        mMediaPlayer.reset();
      }
      
      mMediaPlayer.setLooping(LooPing);
      // The data source has to be set after the reset and before prepare.
      mMediaPlayer.setDataSource(file.getPath());
      
      changeToSpeaker();
      
      mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      
      // 设置播放完成监听器
      mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer player) {
          LogUtil.e("BgmPlayer", "播放完成");
          // Clearing both flags makes later pause and resume calls no-ops until the next start.
          mPlay = false;
          mPause = false;
        }
      });
      
      // 设置错误监听器
      mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
          LogUtil.e("BgmPlayer", "播放错误: what=" + what + ", extra=" + extra);
          mPlay = false;
          mPause = false;
          // The player is reset so the next play starts from idle. Returning true marks the error
          // handled, so the completion listener does not also fire.
          player.reset();
          return true;
        }
      });
      
      // prepare blocks the calling thread until the file is ready, which is why getDuration is
      // valid in the log below.
      mMediaPlayer.prepare();
      mMediaPlayer.start();
      mPlay = true;
      LogUtil.e("BgmPlayer", "播放成功启动，时长: " + mMediaPlayer.getDuration() + "ms");
      
    } catch (IOException e) {
      LogUtil.e("BgmPlayer", "播放失败(IO异常): " + e.getMessage());
      e.printStackTrace();
      mPlay = false;
      // 确保在异常时重置播放器
      if (mMediaPlayer != null) {
        // Each catch does the same thing: clear mPlay and reset the player so the next play call
        // can set a data source.
        mMediaPlayer.reset();
      }
    } catch (IllegalStateException e) {
      LogUtil.e("BgmPlayer", "播放失败(状态异常): " + e.getMessage());
      e.printStackTrace();
      mPlay = false;
      // 确保在异常时重置播放器
      if (mMediaPlayer != null) {
        mMediaPlayer.reset();
      }
    } catch (IllegalArgumentException e) {
      LogUtil.e("BgmPlayer", "播放失败(参数异常): " + e.getMessage());
      e.printStackTrace();
      mPlay = false;
      // 确保在异常时重置播放器
      if (mMediaPlayer != null) {
        mMediaPlayer.reset();
      }
    } catch (Exception e) {
      LogUtil.e("BgmPlayer", "播放异常: " + e.getMessage());
      e.printStackTrace();
      mPlay = false;
      // 确保在异常时重置播放器
      if (mMediaPlayer != null) {
        mMediaPlayer.reset();
      }
    }
  }

  /**
   * 循环播放 raw 中的等待音效
   */
  public void playRaw() {
    try {
      if(isBluetoothHeadsetConnected()){ // 检查蓝牙耳机
        changeToBluetoothSco(); // 切换到手机蓝牙耳机
      }
      else{
        changeToSpeaker(); // 切换到扬声器
      }
      
      if (mMediaPlayer != null) {
        // The old player is reset before create. It is released only once create succeeds, so a
        // failed create leaves the old player idle but still usable.
        mMediaPlayer.reset();
      }
      
      // MediaPlayer.create returns a prepared player or null; it does not throw for an unplayable
      // resource.
      MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.bgcallwait);
      if (mediaPlayer != null) {
        // 安全地释放之前的MediaPlayer
        if (mMediaPlayer != null) {
          mMediaPlayer.release();
        }
        mMediaPlayer = mediaPlayer;
        // Loops unconditionally, unlike the file and URL paths that use LooPing.
        mMediaPlayer.setLooping(true); // 循环播放等待音效
    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();
        mPlay = true;
        LogUtil.e("BgmPlayer", "Raw音频播放成功启动");
      } else {
        LogUtil.e("BgmPlayer", "Raw音频MediaPlayer创建失败");
        mPlay = false;
      }
    } catch (Exception e) {
      LogUtil.e("BgmPlayer", "Raw音频播放异常: " + e.getMessage());
      e.printStackTrace();
      mPlay = false;
    }
  }

  /**
   * @param voiceUrl 网络音频地址
   * @param voiceTv  显示剩余时间的控件
   */
  public void playNet(final String voiceUrl, final AppCompatTextView voiceTv) {
    try {
      if(isBluetoothHeadsetConnected()){ // 检查蓝牙耳机
        changeToBluetoothSco(); // 切换到手机蓝牙耳机
      }
      else{
        changeToSpeaker(); // 切换到扬声器
      }
      
      // The label text is saved so onFinish and the error listener can restore it.
      final String temp = voiceTv.getText().toString();
      if (mMediaPlayer != null) {
        mMediaPlayer.reset();
      }
      
      // For a URL, create prepares synchronously, so this call blocks until enough of the stream
      // is loaded.
      MediaPlayer mediaPlayer = MediaPlayer.create(context, Uri.parse(voiceUrl));
      if (mediaPlayer != null) {
        // 安全地释放之前的MediaPlayer
        if (mMediaPlayer != null) {
          mMediaPlayer.release();
        }
        mMediaPlayer = mediaPlayer;
        mMediaPlayer.setLooping(LooPing);
        changeToSpeaker(); // 切换到扬声器（不管什么时候都播放到扬声器）
    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.start();
        LogUtil.e("BgmPlayer", "网络音频播放时长：：" + mMediaPlayer.getDuration());
        
        // create() returns a prepared player, so the prepared steps run here.
        mPlay = true;
        requestTransientAudioFocus(true, mFocusChangeListener);
        LogUtil.e("BgmPlayer", "网络音频准备完成，播放时长：：" + mMediaPlayer.getDuration());
        // 使用voiceTv 播放语音,显示剩余时间
        new CountDownTimer(mMediaPlayer.getDuration(), 1000) {
          public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 4999 ms shows "4s".
            voiceTv.setText(millisUntilFinished / 1000 + "s");
            setDrawableLeft(voiceTv, drawLefts[(int) ((millisUntilFinished / 1000) % 3)], true);
          }
          public void onFinish() {
            voiceTv.setText(temp);
            setDrawableLeft(voiceTv, defaultDrawLefts, false);
            mPlay = false;
          }
        }.start();
        
        // 设置错误监听器
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
          @Override
          public boolean onError(MediaPlayer player, int what, int extra) {
            LogUtil.e("BgmPlayer", "网络音频播放错误: what=" + what + ", extra=" + extra);
            // The label is restored here as well, because a failed stream may end before the
            // countdown does.
            mPlay = false;
            voiceTv.setText(temp);
            setDrawableLeft(voiceTv, defaultDrawLefts, false);
            return true;
          }
        });
      } else {
        LogUtil.e("BgmPlayer", "网络音频MediaPlayer创建失败");
        mPlay = false;
      }
    } catch (Exception e) {
      LogUtil.e("BgmPlayer", "网络音频播放异常: " + e.getMessage());
      e.printStackTrace();
      mPlay = false;
    }
  }

  /**
   * The int parameter shadows the field of the same name, and the argument is the one drawn.
   * setCompoundDrawables needs explicit bounds, which are taken from the drawable's minimum size.
   * The start padding is set to 13 px while the other sides are kept.
   */
  private void setDrawableLeft(AppCompatTextView voiceTv, int defaultDrawLefts, boolean isPlay) {
    try {
      Drawable drawable = context.getResources().getDrawable(defaultDrawLefts);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      voiceTv.setCompoundDrawables(drawable, null, null, null);
      voiceTv.setBackgroundDrawable(isPlay ? context.getResources().getDrawable(R.drawable.bg_line_ff5562_ff5562_40) :
              context.getResources().getDrawable(R.drawable.bg_line_ff5562_40));
      voiceTv.setPaddingRelative(13, voiceTv.getPaddingTop(), voiceTv.getPaddingEnd(), voiceTv.getPaddingBottom());
    } catch (Exception e) {
      LogUtil.e("BgmPlayer", "setDrawableLeft error: " + e.getMessage());
    }
  }


  /**
   * 申请录音权限后播放网络音频
   */
  public void playNet(String voiceUrl) {
    // Playback starts only after RECORD_AUDIO is requested. The existing mMediaPlayer is reset and
    // reused, or created if absent, and it starts in onPrepared after prepareAsync.
    PermissionInterceptor permissionInterceptor = new PermissionInterceptor();
    // The request goes through XXPermissions with a PermissionInterceptor, and only onGranted is
    // handled, so a denial does nothing.
    XXPermissions.with(context).permission(Manifest.permission.RECORD_AUDIO).interceptor(permissionInterceptor).request(new OnPermissionCallback() {
      @Override
      public void onGranted(List<String> permissions, boolean all) {
        // When only some permissions were granted, nothing is played.
        if (!all) return;
        try {
          if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
          } else {
            mMediaPlayer.reset();
          }
          mMediaPlayer.setLooping(LooPing);
          mMediaPlayer.setDataSource(voiceUrl);
          
          changeToSpeaker(); // 切换到扬声器（不管什么时候都播放到扬声器）
          
      mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
          mMediaPlayer.prepareAsync();
          mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
              // Playback and mPlay start only once async preparation completes; until then isPlay
              // stays false.
              mediaPlayer.start();
              mPlay = true;
              requestTransientAudioFocus(true, mFocusChangeListener);
            }
          });
        }catch (IOException e){
          e.printStackTrace();
          // Reset after a setDataSource failure returns the player to idle for the next attempt.
          mMediaPlayer.reset();

          requestTransientAudioFocus(false, mFocusChangeListener);
        }

      }



    });
  }

  /**
   * 恢复继续播放
   */
  public void resume() {
    if (mPlay && mPause){
      // Runs only when a started clip was paused through pause.
      mMediaPlayer.start();
      mPause = false;

      requestTransientAudioFocus(true, mFocusChangeListener);
    }

  }

  /**
   * 暂停
   */
  public void pause() {
    if (mPlay) {
      // Skipped when nothing was started, so pausing an idle player never throws from here.
      mMediaPlayer.pause();
      mPause = true;

      requestTransientAudioFocus(false, mFocusChangeListener);
    }
  }

  /**
   * 停止
   */
  public void stop() {
    // The flags are cleared first, so state reads as stopped even if the player calls below throw.
    mPlay = false;
    LooPing = false;
    try {
      if (mMediaPlayer != null && mMediaPlayer.isPlaying()){
        // The player is stopped and reset only while isPlaying, so a paused player is left as it
        // was.
        mMediaPlayer.pause();
        mMediaPlayer.stop();
        mMediaPlayer.reset();
      }
    }catch (Exception e){
      LogUtil.e("stop","------------------->"+e.toString());
    }

    requestTransientAudioFocus(false, mFocusChangeListener);
  }

  /**
   * 释放
   */
  public void release() {
    // Stop happens only while the player is playing. The player is then released in any state.
    mPlay = false;
    try {
      if (mMediaPlayer != null) {
        if (mMediaPlayer.isPlaying()) {
          mMediaPlayer.stop();
        }
        mMediaPlayer.release();
        // Nulling the field lets the next playLocal or the permission-based playNet build a fresh
        // player. pause and resume stay no-ops because mPlay is false.
        mMediaPlayer = null;
      }
    }catch (Exception e){
      LogUtil.e("release","------------------->"+e.toString());
    }

    requestTransientAudioFocus(false, mFocusChangeListener);
  }

  public boolean requestTransientAudioFocus(boolean start, AudioManager.OnAudioFocusChangeListener focusListener) {
    return false;
  }
  // 短暂性丢失音频焦点时暂停播放
  private final AudioManager.OnAudioFocusChangeListener mFocusChangeListener = focusChange -> {
    // Only a transient loss is handled; it calls pause, which does nothing unless mPlay is set.
    if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
      pause();
    }
  };
}

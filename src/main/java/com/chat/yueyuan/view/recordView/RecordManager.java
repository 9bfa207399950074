package com.chat.yueyuan.view.recordView;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.chat.yueyuan.utils.LogUtil;

import java.io.File;

/**
 * Records the microphone into one AAC file with MediaRecorder (16 kHz mono). While recording it
 * reports the input level in dB to OnVolume ten times a second.
 */
public class RecordManager {
    private static final String TAG = "RecordManager";
    private static final int VOLUME_INTERVAL_MS = 100;

    private final File mFile;
    private final OnVolume mOnVolume;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaRecorder mRecorder;
    private long mStartTime;

    private final Runnable mVolumeTask = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null) {
                return;
            }
            int amplitude = mRecorder.getMaxAmplitude();
            if (mOnVolume != null) {
                mOnVolume.onVolume(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
            }
            mHandler.postDelayed(this, VOLUME_INTERVAL_MS);
        }
    };

    public RecordManager(File file, OnVolume onVolume) {
        this.mFile = file;
        this.mOnVolume = onVolume;
    }

    /**
     * Throws when the recorder cannot start, for example without the microphone permission.
     */
    public void startRecord() {
        cleanup();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setAudioSamplingRate(16000);
            mRecorder.setAudioChannels(1);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            cleanup();
            throw new IllegalStateException("录音启动失败", e);
        }
        mStartTime = SystemClock.elapsedRealtime();
        mHandler.postDelayed(mVolumeTask, VOLUME_INTERVAL_MS);
    }

    /**
     * Stops and hands back the length in milliseconds and the file path. A recording that did not
     * start, or that the recorder rejects (too short to hold any data), gives 0 and a null path,
     * and its file is deleted.
     */
    public void stopRecord(OnRecordFinish onRecordFinish) {
        mHandler.removeCallbacks(mVolumeTask);
        long duration = SystemClock.elapsedRealtime() - mStartTime;
        boolean recorded = mRecorder != null;
        if (recorded) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "stop failed: " + e.getMessage());
                recorded = false;
            }
        }
        cleanup();
        if (!recorded) {
            mFile.delete();
        }
        if (onRecordFinish != null) {
            onRecordFinish.onRecordFinishCallback(recorded ? duration : 0, recorded ? mFile.getAbsolutePath() : null);
        }
    }

    /**
     * Releases the recorder without reporting; the file is kept.
     */
    public void cleanup() {
        mHandler.removeCallbacks(mVolumeTask);
        if (mRecorder != null) {
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }
    }

    public interface OnRecordFinish {
        void onRecordFinishCallback(long time, String file);
    }

    public interface OnVolume {
        void onVolume(int volume);
    }
}

/*
 * Toggles a RecordManager on taps of the status text: a null mManager means idle, so a tap starts
 * a recording, and otherwise it stops one. While recording, the manager's callback drives the
 * diffuse animation's speed. The dismiss listener cleans up only a manager still held in mManager,
 * which is why stopRecord clears that field before stopping.
 */
package com.chat.yueyuan.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.DiffuseView;
import com.chat.yueyuan.view.recordView.RecordManager;
import com.hjq.toast.Toaster;

import java.io.File;

/**
 * Records a voice introduction. The first tap on the status text starts recording, the second
 * stops it and reports the file and its length in whole seconds. Closing the dialog while
 * recording drops the recording.
 */
public class BottomRecordSoundDialog extends BaseBottomDialog {
    OnDialogCallbackListener mCallback;
    private final DiffuseView mDiffuseView;
    private final TextView mStatusTv;
    private RecordManager mManager;

    public BottomRecordSoundDialog(@NonNull Context context) {
        super(context, R.layout.dialog_bottom_record);
        setTitleTv("录制声音");
        findViewById(R.id.dialog_sure_tv).setVisibility(View.GONE);
        mDiffuseView = findViewById(R.id.diffuseView);
        mStatusTv = findViewById(R.id.record_status_tv);
        mStatusTv.setOnClickListener(v -> {
            if (mManager == null) {
                startRecord();
            } else {
                stopRecord();
            }
        });
        setOnDismissListener(dialog -> {
            if (mManager != null) {
                mManager.cleanup();
                mManager = null;
                mDiffuseView.stop();
            }
        });
    }

    private void startRecord() {
        // getExternalCacheDir can return null when shared storage is unavailable, so the app's
        // internal cache is used instead.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        // Named by the current millisecond, so each recording gets a new file.
        RecordManager manager = new RecordManager(new File(dir, System.currentTimeMillis() + ".aac"), mDiffuseView::setDiffuseSpeed);
        try {
            manager.startRecord();
        } catch (IllegalStateException e) {
            Toaster.show("录音初始化失败，请重试");
            return;
        }
        // Stored only after startRecord succeeded; after a failure mManager stays null and the
        // next tap tries again.
        mManager = manager;
        mDiffuseView.start();
        mStatusTv.setText("录音中…点击结束");
    }

    private void stopRecord() {
        RecordManager manager = mManager;
        // Cleared before stopping, so a dismiss from the callback below does not clean up the
        // finished recording, and a new tap starts afresh.
        mManager = null;
        mDiffuseView.stop();
        mStatusTv.setText("开始录音");
        manager.stopRecord((time, file) -> {
            if (file == null) {
                Toaster.show("录音失败，请重试");
                return;
            }
            if (mCallback != null) {
                // Integer division drops the remainder, so 3999 ms reports 3 seconds.
                mCallback.onDialogSelectItem(file, time / 1000);
            }
            dismiss();
        });
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallbackListener {
        void onDialogSelectItem(String filePath, long time);
    }
}

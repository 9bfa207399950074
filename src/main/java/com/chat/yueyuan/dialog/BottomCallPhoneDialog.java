package com.chat.yueyuan.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.UserFreeInfo;

/**
 * Lets the user start a call with the chat partner: 0 for a voice call, 1 for a video call. The
 * partner's prices are shown once setUserFreeInfo hands them in.
 */
public class BottomCallPhoneDialog extends BaseBottomDialog {
    OnDialogCallbackListener mCallback;
    private final TextView mVoiceTv;
    private final TextView mVideoTv;

    public BottomCallPhoneDialog(@NonNull Context context, String targetId) {
        super(context, R.layout.dialog_bottom_options);
        mVoiceTv = addOption("语音通话", () -> select(0));
        mVideoTv = addOption("视频通话", () -> select(1));
    }

    private void select(int type) {
        if (mCallback != null) {
            mCallback.onDialogSelectItem(type);
        }
    }

    public void setUserFreeInfo(UserFreeInfo info) {
        mVoiceTv.setText("语音通话（" + info.getVoiceFee() + "金币/分钟）");
        mVideoTv.setText("视频通话（" + info.getVideoFee() + "金币/分钟）");
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallbackListener {
        void onDialogSelectItem(int type);
    }
}

/*
 * Shows an app-update prompt built from an AppVersionInfo and turns its confirm button into a
 * download-progress readout. The caller sets the version info and listener before the dialog is
 * shown, because onCreateDialog reads both. The dialog registers on the default EventBus while
 * building its view and unregisters in onDestroy. In between, each DownLoadProgressEvent rewrites
 * the confirm label. Once a nonzero progress has arrived, confirm taps no longer reach the
 * listener, and onResume stops the window from being dismissed by the back key or an outside
 * touch.
 */
package com.chat.yueyuan.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.entity.AppVersionInfo;
import com.chat.yueyuan.entity.event.DownLoadProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateAppDialog extends AppCompatDialogFragment {

    private final String TAG = getClass().getSimpleName();

    private TextView dialogUpdateContentTv;
    private TextView dialogCancel;
    private TextView dialogSureAgree;

    private UpdateAppDialog.OnUserNoteClickListener onClickListener;

    /**
     * Read only once, in onCreateDialog, so a value set after the dialog has been created changes
     * nothing on screen.
     */
    AppVersionInfo mAppVersionInfo;

    public static UpdateAppDialog getInstance() {
        return new UpdateAppDialog();
    }

    /**
     * Last reported download percentage. Zero means no progress has been seen, and only in that
     * state does a confirm tap reach onAgree.
     */
    private int mCurrentProgress;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadProgressCallback(DownLoadProgressEvent event) {
        // Events can arrive before onCreateDialog has looked up the button, so nothing is stored
        // or shown until it exists. Once it does, a progress of 37 labels the button "37%".
        if (null != dialogSureAgree) {
            mCurrentProgress = event.getProgress();
            dialogSureAgree.setText(event.getProgress() + "%");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_app_update_opt_layout, null);

        // Registration happens here and unregistration in onDestroy, so events are received from
        // dialog creation until the fragment is destroyed.
        EventBus.getDefault().register(this);

        dialogUpdateContentTv = view.findViewById(R.id.tv_update_content);
        dialogCancel = view.findViewById(R.id.btn_update_cancel);
        dialogSureAgree = view.findViewById(R.id.btn_update_sure);

        dialogCancel.setOnClickListener(view1 -> {
            if (onClickListener != null) {
                onClickListener.onCancel();
            }
            UpdateAppDialog.this.dismiss();
        });

        dialogSureAgree.setOnClickListener(view1 -> {
            // A tap after a nonzero progress event is ignored, so onAgree is not called again
            // while a download is reporting progress.
            if (onClickListener != null && mCurrentProgress == 0) {
                onClickListener.onAgree();
            }
        });

        if (null != mAppVersionInfo) {

            if (!TextUtils.isEmpty(mAppVersionInfo.getUpdateContent())) {
                dialogUpdateContentTv.setText(mAppVersionInfo.getUpdateContent());
            }

            // Status 1 shows the cancel button. Any other status hides it, leaving confirm as the
            // only action.
            dialogCancel.setVisibility(1 == mAppVersionInfo.getUpdateStatus() ?
                    View.VISIBLE : View.GONE);
        }

        builder.setView(view);
        // 创建AlertDialog对象
        Dialog dialog = builder.create();
        // 设置触摸对话框以外的地方取消对话框，默认是true（可取消）
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public UpdateAppDialog.OnUserNoteClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(UpdateAppDialog.OnUserNoteClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnUserNoteClickListener {

        void onCancel();

        void onAgree();

    }

    public void setAppVersionInfo(AppVersionInfo mAppVersionInfo) {
        this.mAppVersionInfo = mAppVersionInfo;
    }

    @Override
    public void onResume() {
        super.onResume();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Multiplying before dividing keeps integer precision, so a 1080-pixel-wide screen gives
        // 1080 * 4 / 5 = 864 pixels.
        getDialog().getWindow().setLayout(AppHelper.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 禁止点击外围和物理返回键关闭对话框
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

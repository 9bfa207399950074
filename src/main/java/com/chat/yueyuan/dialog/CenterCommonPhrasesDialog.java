/*
 * Centered, full-width dialog for entering one greeting phrase. onCreate inflates and binds the
 * layout. Confirm checks that the text is not empty and passes it to the registered listener,
 * while cancel simply dismisses. Touching outside does not close the dialog.
 */
package com.chat.yueyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.view.ClearEditText;
import com.hjq.toast.Toaster;

public class CenterCommonPhrasesDialog extends Dialog {
    @BindView(R.id.edit_acount)
    ClearEditText mAcountCet;
    OnDialogCallbackListener mCallback;

    public CenterCommonPhrasesDialog(@NonNull Context context) {
        // Theme 0 makes Dialog use the default dialog theme from the context.
        this(context, 0);
    }

    public CenterCommonPhrasesDialog(@NonNull Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        // The bottom gravity set here is replaced by CENTER in the layout params below, so the
        // dialog sits in the middle.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 13 dp of side padding on the decor leaves a margin between the full-width window and the
        // screen edges.
        window.getDecorView().setPadding(AppHelper.dip2px(13), 0, AppHelper.dip2px(13), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        window.getDecorView().setMinimumWidth(getContext().getResources().getDisplayMetrics().widthPixels);

        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_center_common_phrases_layout, null);
        setContentView(view);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.dialog_cancel_tv, R.id.dialog_sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel_tv:
                dismiss();
                break;
            case R.id.dialog_sure_tv:
                // Empty text shows a toast and returns without dismissing, so the user can keep
                // typing. Text made only of spaces is not empty and passes.
                if (TextUtils.isEmpty(mAcountCet.getText().toString())) {
                    Toaster.show("请输入搭讪语");
                    return;
                }
                if (mCallback != null) {
                    mCallback.onDialogCallBack(mAcountCet.getText().toString());
                }
                dismiss();
                break;
        }
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener callback) {
        this.mCallback = callback;
    }

    /**
     * Called with the non-empty entered text just before the dialog dismisses.
     */
    public interface OnDialogCallbackListener {
        void onDialogCallBack(String account);
    }
}

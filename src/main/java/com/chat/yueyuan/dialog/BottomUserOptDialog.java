/*
 * Bottom-anchored, full-width action sheet for a user: onCreate inflates the layout and binds the
 * buttons through ButterKnife, and each button tap becomes an integer code passed to one
 * registered listener before the dialog closes. Callers register that listener with
 * setOnDialogCallbackListener. They may relabel the blacklist button with setUserBlack or hide the
 * nickname button with hideEditNickName. Both of these use views bound in onCreate, so they work
 * only after the dialog has been created, for example after show(). show() applies bottom gravity,
 * full width and wrap-content height again once the window is displayed.
 */
package com.chat.yueyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.shape.ShapeButton;
import com.chat.yueyuan.R;

import io.rong.imlib.IRongCoreEnum;

public class BottomUserOptDialog extends Dialog {
    /**
     * Single listener. It may be null, and then taps only dismiss the dialog.
     */
    OnDialogCallbackListener mCallback;
    @BindView(R.id.add_black_tv)
    ShapeButton mBlackSb;
    @BindView(R.id.update_username_tv)
    ShapeButton mUpdateUserNameSb;

    public BottomUserOptDialog(@NonNull Context context) {
        // Uses AnimBottom as the theme; the log below runs after the whole chained constructor has
        // finished.
        this(context, R.style.AnimBottom);
        Log.d("BottomUserOptDialog", "Dialog created with context: " + context);
    }

    public BottomUserOptDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // The window is set up before any content exists. Bottom gravity, a transparent background
        // and zero decor padding let the sheet span the screen edge to edge. lp.windowAnimations
        // then replaces the AnimBottom animation set just above with R.style.animation, because
        // setAttributes applies the later value.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0,0, 0,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.animation;
        window.setAttributes(lp);

        // A minimum width equal to the display width in pixels keeps the decor from shrinking to
        // its content width.
        window.getDecorView().setMinimumWidth(getContext().getResources().getDisplayMetrics().widthPixels);

        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("BottomUserOptDialog", "onCreate() called");
        super.onCreate(savedInstanceState);

        // 创建布局并立即绑定ButterKnife
        View view = getLayoutInflater().inflate(R.layout.dialog_bottom_user_opt_layout, null);
        // A minimum width far larger than any screen makes the inflated root ask for as much width
        // as the window allows.
        view.setMinimumWidth(10000);
        // Content must be set before the ButterKnife.bind call that follows, because the binding
        // looks up its views under the window's decor view.
        setContentView(view);

        // 绑定ButterKnife
        ButterKnife.bind(this);
        Log.d("BottomUserOptDialog", "onCreate() completed");
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first display, so the attributes below are applied once
        // the content exists; any exception is only logged and the dialog stays shown.
        super.show();
        Log.d("BottomUserOptDialog", "Dialog show() called");
        
        // 设置对话框位置和大小
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度为自适应内容
            getWindow().setAttributes(lp);
            Log.d("BottomUserOptDialog", "Dialog window attributes set");
        } catch (Exception e) {
            Log.e("BottomUserOptDialog", "Error setting window attributes: " + e.getMessage());
        }
    }

    @OnClick({R.id.update_username_tv, R.id.add_black_tv, R.id.close_tv, R.id.add_report_tv})
    public void onClick(View view) {
        // Maps buttons to codes: nickname edit is 1, blacklist is 2, report is 3, and close sends
        // nothing. Every branch dismisses, even when no listener is set.
        switch (view.getId()) {
            case R.id.update_username_tv:
                if (mCallback != null) {
                    mCallback.onDialogSelectItem(1);
                }
                dismiss();
                break;
            case R.id.add_black_tv:
                if (mCallback != null) {
                    mCallback.onDialogSelectItem(2);
                }
                dismiss();
                break;
            case R.id.add_report_tv:
                if (mCallback != null) {
                    mCallback.onDialogSelectItem(3);
                }
                dismiss();
                break;
            case R.id.close_tv:
                dismiss();
                break;

        }
    }

    public void setUserBlack(int status) {
        // status is compared with the numeric value of the Rong IM blacklist enum. Only
        // IN_BLACK_LIST shows the remove label; any other value shows the add label. mBlackSb
        // stays null until onCreate has bound it.
        if (IRongCoreEnum.BlacklistStatus.IN_BLACK_LIST.getValue() == status) {
            mBlackSb.setText("移除黑名单");
        } else {
            mBlackSb.setText("加入黑名单");
        }
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener callback) {
        this.mCallback = callback;
    }

    /**
     * Receives 1, 2 or 3 from onClick, always just before the dialog dismisses.
     */
    public interface OnDialogCallbackListener {
        void onDialogSelectItem(int type);
    }

    public void hideEditNickName(boolean hide){
        // hide=true uses GONE, so the button also gives up its space in the layout.
        mUpdateUserNameSb.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

}

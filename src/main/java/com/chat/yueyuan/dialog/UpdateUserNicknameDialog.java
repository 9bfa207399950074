/*
 * Collects a new nickname in a centered dialog sized to 85% of the screen width and hands
 * non-empty input to a registered callback. Views and clicks are wired by ButterKnife through the
 * generated binding class, which searches the window's decor view. For that reason onCreate
 * installs the layout before binding. Cancel and close only dismiss; confirm validates the text,
 * reports it and then dismisses.
 */
package com.chat.yueyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.ClearEditText;
import com.hjq.toast.Toaster;

public class UpdateUserNicknameDialog extends Dialog {

    OnDialogCallbackListener mCallback;
    Context mContext;

    @BindView(R.id.username_edit)
    ClearEditText mUserNameCet;

    /**
     * 使用默认主题构造自定义 Dialog
     * @param context
     */
    public UpdateUserNicknameDialog(Context context) {
        // Theme 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    /**
     * 使用外部指定主题构造自定义 Dialog
     * @param context
     * @param theme
     */
    public UpdateUserNicknameDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        // An outside touch dismisses the dialog without calling the callback, the same as cancel
        // or close.
        setCanceledOnTouchOutside(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_update_user_nickname_layout,null);
        setContentView(view);

        // 调整dialog背景大小
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // The width is truncated to whole pixels, so 1080 * 0.85 gives 918.
        params.width = (int)(dm.widthPixels * 0.85);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);

        // Binding looks views up in the decor view, so it must follow setContentView, or the
        // required-view lookups would throw.
        ButterKnife.bind(this);

        initView();
    }


    @OnClick({R.id.dialog_cancel_tv, R.id.dialog_sure_tv, R.id.dialog_close_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel_tv:
            case R.id.dialog_close_tv:
                dismiss();
                break;
            case R.id.dialog_sure_tv:
                // Only a zero-length string is rejected. Text made of spaces passes to the
                // callback unchanged.
                if (TextUtils.isEmpty(mUserNameCet.getText().toString())) {
                    Toaster.show("请输入内容");
                    return;
                }
                // Without a listener, confirm still dismisses the dialog, and the entered text is
                // dropped.
                if (null != mCallback) {
                    mCallback.onDialogSelectItem(mUserNameCet.getText().toString());
                }
                dismiss();
                break;
        }
    }

    private void initView() {

    }

    /**
     * 设置自定义dialog的回调事件
     *
     * @param listener
     */
    public void setOnDialogCallbackListener(OnDialogCallbackListener listener) {
        this.mCallback = listener;
    }

    public interface OnDialogCallbackListener {
        void onDialogSelectItem(String userNickname);
    }


}

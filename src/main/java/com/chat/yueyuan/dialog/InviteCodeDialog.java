/*
 * Shows a bottom-anchored, full-width dialog that asks for an invite code and hands it to a
 * callback. Build gathers the title, button texts and callbacks, and create inflates the shared
 * title/content layout, wires cancel and confirm, and returns the dialog unshown. onCreate runs
 * initWindow when the dialog is created, fixing the window's position and width. As a plain Dialog
 * it does not go through DialogManager's queue.
 */
package com.chat.yueyuan.dialog;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.yueyuan.R;
import com.hjq.toast.Toaster;

public class InviteCodeDialog extends Dialog {
    public InviteCodeDialog(Context context) {
        super(context);
    }

    public InviteCodeDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
    }

    /**
     * Zeroing the decor padding lets MATCH_PARENT reach the screen edges; the minimum width is the
     * display width in pixels, for example 1080 on a 1080-pixel-wide screen.
     */
    protected void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.windowAnimations = R.style.animation;
            window.setAttributes(lp);
            window.getDecorView().setMinimumWidth(getContext().getResources().getDisplayMetrics().widthPixels);
        }
    }

    /**
     * Fields left unset stay null; TextView.setText(null) then shows an empty text, and a null
     * callback is simply skipped on click.
     */
    public static class Build {
        private final Context mContext;
        private String title;
        private String sureBtn;
        private String cancelBtn;
        private ItemCallBack itemCallBack;
        private ItemCallCancelBack itemCallCancelBack;

        public Build(Context context) {
            this.mContext = context;
        }

        public Build setTitle(String title) {
            this.title = title;
            return this;
        }

        public Build setCancelBtn(String cancelBtn) {
            this.cancelBtn = cancelBtn;
            return this;
        }

        public Build setSureBtn(String sureBtn) {
            this.sureBtn = sureBtn;
            return this;
        }

        public Build setItemCallBack(ItemCallBack itemCallBack) {
            this.itemCallBack = itemCallBack;
            return this;
        }

        public Build setItemCallCancelBack(ItemCallCancelBack itemCallCancelBack) {
            this.itemCallCancelBack = itemCallCancelBack;
            return this;
        }

        public InviteCodeDialog create() {
            @SuppressLint("RtlHardcoded") final InviteCodeDialog dialog = new InviteCodeDialog(mContext, R.style.dialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_title_content_close, null);
            dialog.addContentView(view, new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
            // Taps outside do not close it, but the back key still cancels, since cancelable keeps
            // its default.
            dialog.setCanceledOnTouchOutside(false);
            ((TextView) view.findViewById(R.id.tv_title)).setText(title);

            ((TextView) view.findViewById(R.id.tv_cancel)).setText(cancelBtn);
            ((TextView) view.findViewById(R.id.tv_confirm)).setText(sureBtn);

            EditText editText = view.findViewById(R.id.et_input);
            // 取消
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before the callback runs, so the callback sees it
                    // already cancelled.
                    dialog.cancel();
                    if (itemCallCancelBack != null) {
                        itemCallCancelBack.cancel();
                    }
                }
            });
            // 确定
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String inputStr = editText.getText().toString();
                    // Input under six characters, empty included, keeps the dialog open with a
                    // toast: 12345 is rejected, 123456 accepted. Spaces count because the text is
                    // not trimmed.
                    if (inputStr.isEmpty() || inputStr.length() < 6) {
                        Toaster.show("请输入正确格式的邀请码");
                        return;
                    }
                    dialog.cancel();
                    if (itemCallBack != null) {
                        itemCallBack.sure(inputStr);
                    }
                }
            });

            return dialog;
        }
    }

    /**
     * Receives the accepted code, at least six characters long.
     */
    public interface ItemCallBack {
        void sure(String inviteCode);
    }

    /**
     * Called only after the cancel button closes the dialog; the back key cancels without calling
     * it.
     */
    public interface ItemCallCancelBack {
        void cancel();
    }
}

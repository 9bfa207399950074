/*
 * Progress dialog with an optional timeout. show(delay, message, listener) posts a delayed message
 * to a handler. If the dialog is still showing when that message arrives, the listener's timeout
 * runs, the dialog is dismissed and a non-empty message is shown as a toast. dismiss removes the
 * pending message, so closing early cancels the timeout. The back key is consumed unless
 * setCancelable(true) was called after show, because each timed show resets that flag to false.
 */
package com.chat.yueyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.yueyuan.R;

public class CustomProgressDialog extends Dialog {
    private boolean isCancelable = false;
    /**
     * The handler is bound to the looper of the thread that creates the dialog. Message what=0 is
     * the only one used, both for sending and for removing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The isShowing check stops a late message from acting after the dialog was closed
            // some other way.
            if (CustomProgressDialog.this.isShowing()) {
                if (listener != null) {
                    listener.timeout();// 超时回调函数
                }
                dismiss();
                if (timeOutMessage != null && !"".equals(timeOutMessage))
                    Toast.makeText(getContext(), timeOutMessage,
                            Toast.LENGTH_SHORT).show();
            }
        };
    };

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public CustomProgressDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    private void init() {
        // Content is set in the constructor, so setMessage can find its TextView right after
        // construction.
        setContentView(R.layout.custom_progressdialogui);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }

    @Override
    public void setCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }

    /**
     * 设置提示文字
     */
    public void setMessage(String strMessage) {
        TextView tvMsg = (TextView) this
                .findViewById(R.id.custom_progressdialog_message);

        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
    }

    private String timeOutMessage; // 超时提示信息
    private OnTimeOutListener listener; // 超时的回调函数

    /**
     * 设置超时的回调函数
     */
    public void setOnTimeOutListener(OnTimeOutListener listener) {
        this.listener = listener;
    }

    public void show(long delayMillishs, String timeOutMessage, OnTimeOutListener listener) {
        this.timeOutMessage = timeOutMessage;
        // The timer starts before super.show(). Each call posts another message, and earlier
        // pending ones stay until dismiss removes them all.
        handler.sendEmptyMessageDelayed(0, delayMillishs);
        setOnTimeOutListener(listener);
        isCancelable = false;
        super.show();
    }

    public void show(long delayMillishs, int timeOutMessageId, OnTimeOutListener listener) {
        // Resolves the string resource and passes it to the String overload.
        show(delayMillishs, getContext().getString(timeOutMessageId), listener);
    }

    @Override
    public void dismiss() {
        try {
            // Exceptions from dismissing are swallowed. Removing message 0 cancels any pending
            // timeout, so a manual close never reaches the listener later.
            super.dismiss();
            if (handler != null) {
                handler.removeMessages(0);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the dialog is showing and not cancelable; in every other case
        // default handling applies.
        if(keyCode==KeyEvent.KEYCODE_BACK&&isShowing()){
            if (!isCancelable) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 超时的回调函数
     */
    public interface OnTimeOutListener {
        /**
         * Runs on the handler's thread before the dialog dismisses and before the toast appears.
         */
        void timeout();
    }
}

package com.chat.yueyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A dialog that waits its turn in DialogManager's queue of its Activity. show() hands it to the
 * manager, which calls realShow() when it reaches the head of the queue; dismissing it lets the
 * next one show.
 */
public class BaseQueueDialog extends Dialog {
    /** Higher shows first; -1 skips the queue and shows at once. */
    public int priority;
    /** Lets DialogManager.clearTag find the dialog. */
    public String tag;

    public BaseQueueDialog(@NonNull Context context) {
        super(context);
    }

    public BaseQueueDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseQueueDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        DialogManager.getInstance().addDialog(this);
    }

    public void realShow() {
        super.show();
    }

    /**
     * Reports the dismiss to DialogManager, which then shows the next queued dialog.
     */
    public void setOnDismissListener() {
        setOnDismissListener(dialog -> DialogManager.getInstance().dialogDismiss(this));
    }
}

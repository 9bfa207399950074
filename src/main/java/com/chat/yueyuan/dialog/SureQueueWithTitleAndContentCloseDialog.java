/*
 * Builds a confirm dialog with a title, a content text, cancel and confirm buttons and a close
 * icon, each closing the dialog and calling its own callback. Being a BaseQueueDialog, it is the
 * kind of dialog DialogManager orders by priority. Build collects texts, content gravity,
 * visibility switches and callbacks; create inflates the shared title/content/close layout,
 * applies them and returns the dialog without showing it.
 */
package com.chat.yueyuan.dialog;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chat.yueyuan.R;

public class SureQueueWithTitleAndContentCloseDialog extends BaseQueueDialog {

    public SureQueueWithTitleAndContentCloseDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Lets subclasses choose whether the dialog is cancelable and pass a cancel listener.
     */
    protected SureQueueWithTitleAndContentCloseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public SureQueueWithTitleAndContentCloseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Defaults show the title and the close icon and center the content; unset texts stay null and
     * show as empty.
     */
    public static class Build {
        private final Context mContext;
        private String title;
        private String sureBtn;
        private String cancelBtn;
        /**
         * A CharSequence, so styled spans in the content survive setText.
         */
        private CharSequence content;
        private ItemCallBack itemCallBack;
        private ItemCallCancelBack itemCallCancelBack;
        /**
         * Callback for the close icon, set by setCloseBack and distinct from the cancel button's
         * itemCallCancelBack.
         */
        private ItemCallCancelBack itemCloseBack;
        private boolean isGone = false;
        private boolean isGoneClose = false;
        private int gravity = Gravity.CENTER;

        public Build(Context context) {
            this.mContext = context;
        }

        public Build setTitle(String title) {
            this.title = title;
            return this;
        }

        public Build setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Build setGravity(int gravity){
            this.gravity = gravity;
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

        public Build setGoneTitle(boolean isGone) {
            this.isGone = isGone;
            return this;
        }

        public Build setGoneClose(boolean isGoneClose) {
            this.isGoneClose = isGoneClose;
            return this;
        }

        public Build setItemCallCancelBack(ItemCallCancelBack itemCallCancelBack) {
            this.itemCallCancelBack = itemCallCancelBack;
            return this;
        }

        public Build setCloseBack(ItemCallCancelBack itemCallCancelBack) {
            this.itemCloseBack = itemCallCancelBack;
            return this;
        }

        @SuppressLint("SetTextI18n")
        public SureQueueWithTitleAndContentCloseDialog create() {
            @SuppressLint("RtlHardcoded") final SureQueueWithTitleAndContentCloseDialog dialog = new SureQueueWithTitleAndContentCloseDialog(mContext, R.style.dialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_title_content_close, null);
            dialog.addContentView(view, new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
            // Outside taps do not close the dialog; the back key still can.
            dialog.setCanceledOnTouchOutside(false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(title);

            TextView tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(content);
            // Gravity applies to the text inside tv_content: the default CENTER centers every
            // line, while Gravity.START would align them to the start edge.
            tvContent.setGravity(gravity);

            ((TextView) view.findViewById(R.id.tv_cancel)).setText(cancelBtn);
            ((TextView) view.findViewById(R.id.tv_confirm)).setText(sureBtn);

            // GONE removes the title from the layout instead of leaving a blank gap; when false,
            // the layout's own visibility stands.
            if (isGone) {
                tvTitle.setVisibility(View.GONE);
            }

            // The close icon is set both ways, so its state never depends on the layout's default.
            if (isGoneClose) {
                view.findViewById(R.id.iv_close).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
            }

            // 取消
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel comes first, so the dialog is already closed when the callback runs.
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
                    // Confirm does no validation and passes nothing to the callback.
                    dialog.cancel();
                    if (itemCallBack != null) {
                        itemCallBack.sure();
                    }
                }
            });

            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the two buttons, the close icon calls its callback first and cancels
                    // afterwards, so the callback runs while the dialog is still showing.
                    if (itemCloseBack != null) {
                        itemCloseBack.cancel();
                    }
                    dialog.cancel();
                }
            });

            return dialog;
        }
    }

    public interface ItemCallBack {
        void sure();
    }

    public interface ItemCallCancelBack {
        void cancel();
    }
}

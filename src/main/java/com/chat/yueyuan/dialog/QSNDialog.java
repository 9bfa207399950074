package com.chat.yueyuan.dialog;

import android.app.Dialog;
import android.os.Bundle;

import com.chat.yueyuan.R;

/**
 * The teen-mode (青少年模式) notice shown on the home page. "我知道了" reports onSureAgree and
 * closes it; it cannot be closed otherwise.
 */
public class QSNDialog extends BaseNoticeDialog {

    private OnQSNClickListener onQSNClickListener;

    public static QSNDialog getInstance() {
        return new QSNDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createNotice("青少年模式", "为呵护未成年人健康成长，" + getString(R.string.app_name) + "特别推出青少年模式。开启后将限制部分功能的使用，可在设置中开启或关闭。",
                null, "我知道了", () -> {
                    if (onQSNClickListener != null) {
                        onQSNClickListener.onSureAgree();
                    }
                });
    }

    public void setOnClickListener(OnQSNClickListener onQSNClickListener) {
        this.onQSNClickListener = onQSNClickListener;
    }

    public interface OnQSNClickListener {
        void onSureAgree();
    }
}

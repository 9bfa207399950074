package com.chat.yueyuan.dialog;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Tells the user the gold balance (余额) is too low (不足). "去充值" reports onSureAgree, "取消" only
 * closes.
 */
public class YUEBZDialog extends BaseNoticeDialog {

    private OnClickListener onClickListener;

    public static YUEBZDialog getInstance() {
        return new YUEBZDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createNotice("金币余额不足", "您的金币余额不足，充值后即可继续使用。", "取消", "去充值", () -> {
            if (onClickListener != null) {
                onClickListener.onSureAgree();
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onSureAgree();
    }
}

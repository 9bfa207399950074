package com.chat.yueyuan.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.BankCardInfo;

import java.util.List;

/**
 * Lists the bound bank cards, the current one highlighted. A tap reports the card, or null when
 * the current card is tapped again.
 */
public class BottomSelectBankCardDialog extends BaseBottomDialog {
    OnCallbackListener mCallback;

    public BottomSelectBankCardDialog(@NonNull Context context, List<BankCardInfo> cards, BankCardInfo current) {
        super(context, R.layout.dialog_bottom_list);
        setTitleTv("选择银行卡");
        findViewById(R.id.dialog_sure_tv).setVisibility(View.GONE);
        showChoices(cards, current, card -> card.getBankName() + "-" + card.getBankNumber(), BankCardInfo::getId, card -> {
            if (mCallback != null) {
                mCallback.onCallback(card);
            }
        });
    }

    public void setOnCallbackListener(OnCallbackListener callback) {
        this.mCallback = callback;
    }

    public interface OnCallbackListener {
        void onCallback(BankCardInfo bankCardInfo);
    }
}

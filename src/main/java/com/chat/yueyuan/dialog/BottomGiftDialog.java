/*
 * Gift picker in a four-column grid: onStart asks the caller to reload through onDialogRefresh,
 * and the caller answers with setNewDatas and setUserBalance. A grid tap stores the position in
 * mSelectPosition and highlights it in the adapter. The send button checks the selection and the
 * count before reporting through onChoiceGift. The dialog stays open after sending.
 */
package com.chat.yueyuan.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.GiftAdapter;
import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.GiftInfo;
import com.hjq.toast.Toaster;

import java.util.List;

/**
 * Gift grid with the user's gold balance and a count. Each show asks the caller to load gifts and
 * balance through onDialogRefresh. "赠送" reports the chosen gift, the pay type (1, gold coins, as
 * the grid shows coin prices) and the count; the caller dismisses.
 */
public class BottomGiftDialog extends BaseBottomDialog {
    /** GiftAdapter's show type for coin prices, sent with the gift. */
    private static final int PAY_GOLD = 1;
    OnDialogCallbackListener mCallback;
    private final GiftAdapter mAdapter = new GiftAdapter();
    private final TextView mBalanceTv;
    private final EditText mCountEt;
    /**
     * -1 means nothing is chosen; the value indexes the adapter's current items, so setNewDatas
     * resets it.
     */
    private int mSelectPosition = -1;

    public BottomGiftDialog(@NonNull Context context) {
        super(context, R.layout.dialog_bottom_list);
        findViewById(R.id.dialog_sure_tv).setVisibility(View.GONE);
        mBalanceTv = findViewById(R.id.balance_tv);
        mBalanceTv.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.dialog_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelectPosition = position;
            mAdapter.setSelectPosition(position);
        });
        findViewById(R.id.input_layout).setVisibility(View.VISIBLE);
        mCountEt = findViewById(R.id.dialog_input_et);
        // Numeric input without a sign, so a typed count cannot be negative.
        mCountEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        mCountEt.setText("1");
        TextView sendTv = findViewById(R.id.dialog_input_tv);
        sendTv.setText("赠送");
        sendTv.setOnClickListener(v -> sendGift());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, not just the first, so gifts and balance are reloaded each time the
        // dialog opens.
        if (mCallback != null) {
            mCallback.onDialogRefresh();
        }
    }

    private void sendGift() {
        // Covers both the -1 of no choice and any position past the end of the items.
        if (mSelectPosition < 0 || mSelectPosition >= mAdapter.getItems().size()) {
            Toaster.show("请选择礼物");
            return;
        }
        String count = mCountEt.getText().toString().trim();
        int num;
        try {
            // Empty text and text that does not parse, such as a count too large for an int, both
            // become 0 and fail the check below; "5" passes as 5.
            num = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num < 1) {
            Toaster.show("请输入礼物数量");
            return;
        }
        if (mCallback != null) {
            mCallback.onChoiceGift(mAdapter.getItems().get(mSelectPosition), PAY_GOLD, num);
        }
    }

    public void setNewDatas(List<GiftInfo> gifts) {
        // The old position would point into the new list, so the choice and its highlight are
        // cleared first.
        mSelectPosition = -1;
        mAdapter.setSelectPosition(-1);
        mAdapter.setItems(gifts);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A null balance, or one without gold, leaves the line empty.
     */
    public void setUserBalance(BalanceInfo balance) {
        // intValue shows the gold amount as a whole number.
        mBalanceTv.setText(balance == null || balance.getGoldNum() == null ? "" : "金币余额：" + balance.getGoldNum().intValue());
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallbackListener {
        void onDialogRefresh();

        void onChoiceGift(GiftInfo giftInfo, int num, int objId);
    }
}

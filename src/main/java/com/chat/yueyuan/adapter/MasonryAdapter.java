/*
 * Lists balance history entries with a time, a description and two amount fields. The constructor
 * type chooses between a withdrawal layout of the text and a diamond-change layout.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.MasonryInfo;

public class MasonryAdapter extends BaseQuickAdapter<MasonryInfo, QuickViewHolder> {

    /**
     * The value 5 selects withdrawal text showing the fee and the amount in yuan. Any other value
     * shows the diamond change and the remaining diamonds.
     */
    private int showType;

    public MasonryAdapter(int showType) {
        this.showType = showType;
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, MasonryInfo item) {
        // Concatenating with "" turns any value into text, and a null value shows as "null".
        holder.setText(R.id.tv_time, "" + item.getCreateTime());
        holder.setText(R.id.tv_detail, "" + item.getChangeDetail());
        if (5 == showType) {
            holder.setText(R.id.tv_status, "手续费 ¥" + item.getCommission());
            holder.setText(R.id.tv_balance, "¥" + item.getWithdrawalAmount());
        } else {
            // The "+" is always prefixed, so a change of 30 shows "+30" followed by the diamond
            // label.
            holder.setText(R.id.tv_balance, "+" + item.getChangeDiamond() + "钻石");
            holder.setText(R.id.tv_status, "余额：" + item.getLastDiamond() + "钻石");
        }
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_masonry_detail_layout, parent);
    }
}

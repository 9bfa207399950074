/*
 * Binds withdrawal options as rows showing a diamond count and a price in yuan. Each row's
 * selected state comes from the item, so the selector backgrounds follow whatever the caller marks
 * as chosen.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.WithdrawalInfo;

public class MyRewardsAdapter extends BaseQuickAdapter<WithdrawalInfo, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, WithdrawalInfo item) {
        //钻石数量
        holder.setText(R.id.tv_diamond_amount, item.getExchangeDiamond() + "钻石");
        //价格
        holder.setText(R.id.tv_price, "¥" + item.getAmount());
        //是否选中
        holder.itemView.setSelected(item.selected);
        // The selected state is set on the row and on both sections so each part's drawable can
        // reflect the choice; the caller must change item.selected and refresh for it to update.
        holder.getView(R.id.top_section).setSelected(item.selected);
        holder.getView(R.id.bottom_section).setSelected(item.selected);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_my_rewards_layout, parent);
    }
}

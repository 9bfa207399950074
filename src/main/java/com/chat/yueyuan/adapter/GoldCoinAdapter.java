/*
 * Lists coin purchase packages showing the amount, the price in yuan and the bonus points. The
 * highlight of each card follows the item's own selected flag.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.GoldCoinInfoModel;

public class GoldCoinAdapter extends BaseQuickAdapter<GoldCoinInfoModel.GoldCoinTypeModel, QuickViewHolder> {


    private int mCurrentPosition = -1;

    public void setSelectItem(int mPosition) {
        // Stores the index and rebinds all rows. Binding reads item.selected, so callers must also
        // update the items' flags.
        this.mCurrentPosition = mPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, GoldCoinInfoModel.GoldCoinTypeModel item) {
        holder.setText(R.id.tv_coin, item.getNum() + "");
        holder.setText(R.id.tv_price, "￥" + item.getPrice());
        holder.setText(R.id.tv_jf, "赠:" + item.getRewardPoints() + "积分");
        // The item view and both sections get the same selected state, so their selectors switch
        // together.
        holder.itemView.setSelected(item.selected);

        holder.getView(R.id.top_section).setSelected(item.selected);
        holder.getView(R.id.bottom_section).setSelected(item.selected);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_gold_coin_layout, parent);
    }

}

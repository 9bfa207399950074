/*
 * Shows gift tiles with an image, a name and a price, and highlights one selected tile. The caller
 * sets the price unit and the selected index, and each setter redraws the whole list.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.GiftInfo;
import com.chat.yueyuan.utils.PicassoUtils;

public class GiftAdapter extends BaseQuickAdapter<GiftInfo, QuickViewHolder> {
    /**
     * A value of 1 shows the coin price. Any other value shows the points price.
     */
    private int showType = 1;
    /**
     * Set to -1 so that no tile starts selected, since layout positions start at 0.
     */
    private int mSelectPosition = -1;

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, GiftInfo item) {
        PicassoUtils.showImage(((ImageView) holder.getView(R.id.gift_image)), item.getStaticImg());
        holder.setText(R.id.channel_title, item.getName());
        holder.setText(R.id.price_tv, showType == 1 ? "金币:" + item.getPrice() : "积分:" + item.getIntegralPrice());

        // Selection is compared against the holder's layout position. The selected state drives
        // the background selector of select_layout.
        holder.getView(R.id.select_layout).setSelected(holder.getLayoutPosition() == mSelectPosition);


    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_gift_layout, parent);
    }

    public void setShowType(int showType) {
        this.showType = showType;
        // Rebinds every row so that all prices switch to the new unit.
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        this.mSelectPosition = position;
        notifyDataSetChanged();
    }
}

/*
 * Binds each option's title and image into a fixed row layout.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.OptionItem;
import com.chat.yueyuan.utils.PicassoUtils;

public class OptionAdapter extends BaseQuickAdapter<OptionItem, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, OptionItem item) {
        holder.setText(R.id.option_tv, item.getTitleName());
        final ImageView optionRiv = holder.getView(R.id.option_riv);
        // The image is loaded through PicassoUtils.showOptionImage from the item's resource
        // source, not from a URL field.
        PicassoUtils.showOptionImage(optionRiv, item.getResSrc());
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_mine_option_layout, parent);
    }
}

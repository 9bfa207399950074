/*
 * Binds channel entries into rows of icon and title, loading the icon from the int value of
 * ChannelInfo's icon through PicassoUtils.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.ChannelInfo;
import com.chat.yueyuan.utils.PicassoUtils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * @PackageName: com.chat.yueyuan.adapter
 */
public class ChannelAdapter extends BaseQuickAdapter<ChannelInfo, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, ChannelInfo item) {
        // The icon is unboxed with intValue() and passed to the int overload of showImage, so each
        // item must carry a non-null icon.
        PicassoUtils.showImage((RoundedImageView) holder.getView(R.id.channel_image),item.getIcon().intValue());
        holder.setText(R.id.channel_title,item.getTitle());
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_channel_layout,viewGroup);
    }

}

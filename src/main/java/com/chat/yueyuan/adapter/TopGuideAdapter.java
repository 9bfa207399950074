/*
 * Binds guide cards from TopGuideInfo: a big title and a short description, plus two images, a top
 * image and a background, both loaded through PicassoUtils.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.TopGuideInfo;
import com.chat.yueyuan.utils.PicassoUtils;

public class TopGuideAdapter extends BaseQuickAdapter<TopGuideInfo, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, TopGuideInfo itemInfo) {
        holder.setText(R.id.big_title_tv,itemInfo.getBigTitle());
        holder.setText(R.id.small_desc_tv,itemInfo.getSmallTitle());
        // Each image view has its own source field: top_riv takes topSrc and bg_riv takes backSrc.
        PicassoUtils.showImage(holder.getView(R.id.top_riv),itemInfo.getTopSrc());
        PicassoUtils.showImage(holder.getView(R.id.bg_riv),itemInfo.getBackSrc());

    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_top_guide_layout,parent);
    }
}

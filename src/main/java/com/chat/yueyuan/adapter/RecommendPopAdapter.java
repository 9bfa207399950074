/*
 * Shows recommendation entries as cells in item_recommend_layout, each with an avatar loaded
 * through PicassoUtils and the nickname beside it.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.RecommendationBean;
import com.chat.yueyuan.utils.PicassoUtils;

public class RecommendPopAdapter extends BaseQuickAdapter<RecommendationBean, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, RecommendationBean bean) {
        // The bean is used without a null check, so every entry in the data list must be non-null.
        PicassoUtils.showImage(holder.getView(R.id.riv_avatar),bean.getAvatar());
        holder.setText(R.id.tv_name,bean.getNickname());
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_recommend_layout,parent);
    }
}

/*
 * Shows candidate users as cells with an avatar, a nickname and a selection mark driven by each
 * item's isSelect flag.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.OtherUserInfo;
import com.chat.yueyuan.utils.PicassoUtils;

public class TodayFateAdapter extends BaseQuickAdapter<OtherUserInfo, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, OtherUserInfo itemInfo) {
        PicassoUtils.showImage(holder.getView(R.id.user_riv),itemInfo.getAvatar());
        holder.setText(R.id.user_name_tv,itemInfo.getNickname());
        // The mark follows the item's flag only when the row is bound, so a changed isSelect shows
        // after the row is refreshed through a notify call.
        holder.setVisible(R.id.is_select,itemInfo.isSelect());
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_today_fate_layout,parent);
    }
}

/*
 * Lists "like" notifications, each showing who liked, when it happened, their avatar and the liked
 * picture.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.SystemMessageInfo;
import com.chat.yueyuan.utils.PicassoUtils;

public class LikeMsgAdapter extends BaseQuickAdapter<SystemMessageInfo,QuickViewHolder> {
    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, SystemMessageInfo item) {
        holder.setText(R.id.title_tv, item.getUserName());
        // The content line shows the creation date rather than any message text.
        holder.setText(R.id.content_tv, item.getCreateDate());
        PicassoUtils.showImage(((ImageView) holder.getView(R.id.user_riv)), item.getUserAvatar());
        // The avatar and the liked picture load independently through the same image helper.
        PicassoUtils.showImage(((ImageView) holder.getView(R.id.like_pic)), item.getImageUrl());
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_like_message_layout,parent);
    }
}

/*
 * Shows system messages as rows whose title view holds the message text and whose content view
 * holds the creation date.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.SystemMessageInfo;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMessageInfo, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, SystemMessageInfo itemInfo) {
        // The item is used without a null check, and the content view gets the date, not a message
        // body.
        holder.setText(R.id.title_tv, itemInfo.getMessage());
        holder.setText(R.id.content_tv, itemInfo.getCreateDate());
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_system_message_layout, parent);
    }
}

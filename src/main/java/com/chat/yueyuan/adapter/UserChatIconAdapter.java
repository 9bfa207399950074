/*
 * Shows a row of user avatars from address strings in adapter_chat_user_pic_layout.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.utils.PicassoUtils;

public class UserChatIconAdapter extends BaseQuickAdapter<String, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, String s) {
        // Each string goes straight to PicassoUtils.showImage for user_riv, with no empty check
        // here.
        PicassoUtils.showImage(holder.getView(R.id.user_riv),s);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_chat_user_pic_layout,parent);
    }
}

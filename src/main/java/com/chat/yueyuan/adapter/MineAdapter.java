/*
 * Binds each string as the text of a single view in a fixed row layout, and has no click handling
 * of its own.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;

public class MineAdapter extends BaseQuickAdapter<String, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, String item) {
        holder.setText(R.id.submit_btn,item);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the view type.
        return new QuickViewHolder(R.layout.adapter_mine_layout,parent);
    }
}

/*
 * Shows a list of impression strings, one text view per row.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.hjq.toast.Toaster;

public class ImpressionAdapter extends BaseQuickAdapter<String,QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, String item) {
        // Each item string is shown as it is, with no formatting.
        holder.setText(R.id.content_textview,item);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_impression_layout,parent);
    }
}

/*
 * Shows each common phrase's name in a single-text row; no other field of CommonPhrasesInfo is
 * bound.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.CommonPhrasesInfo;

/**
 * @PackageName: com.chat.yueyuan.adapter
 */
public class CommonPhrasesAdapter extends BaseQuickAdapter<CommonPhrasesInfo, QuickViewHolder> {


    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, CommonPhrasesInfo item) {
        holder.setText(R.id.phrases_content_tv, item.getName());
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_common_phrases_layout,viewGroup);
    }


}

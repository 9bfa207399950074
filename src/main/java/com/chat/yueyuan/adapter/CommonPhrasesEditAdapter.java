/*
 * Lists common phrases for editing, showing each name with a delete control that system phrases
 * lack.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.CommonPhrasesInfo;

/**
 * @PackageName: com.chat.yueyuan.adapter
 */
public class CommonPhrasesEditAdapter extends BaseQuickAdapter<CommonPhrasesInfo, QuickViewHolder> {


    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, CommonPhrasesInfo item) {
        holder.setText(R.id.phrases_content_tv, item.getName());
        // Phrases whose isSystem is "1" hide delete, and any other value, null included, shows it.
        holder.setGone(R.id.delete_tv, TextUtils.equals("1", item.getIsSystem()));
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_common_phrases_edit_layout,viewGroup);
    }

}

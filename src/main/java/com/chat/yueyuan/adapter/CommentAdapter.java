/*
 * Renders each comment as one HTML-formatted line in a row that is a single TextView.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.CommunityInfoModel;

/**
 * @PackageName: com.chat.yueyuan.adapter
 */
public class CommentAdapter extends BaseQuickAdapter<CommunityInfoModel.CommentInfoModel, QuickViewHolder> {


    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, CommunityInfoModel.CommentInfoModel item) {
        // Without a parent user name, the line uses comment_template_1 with the name and content.
        // With a parent user name, it uses comment_template_2 with the user, the replied-to user
        // and the content, in that order.
        String templateString = TextUtils.isEmpty(item.getParentUserName()) ? getContext().getString(R.string.comment_template_1, item.getUserName(), item.getContent()) :
                getContext().getString(R.string.comment_template_2,item.getUserName(),item.getParentUserName(),item.getContent());
        ((TextView)holder.itemView).setText(Html.fromHtml(templateString));
    }


    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_comment_layout,viewGroup);
    }

}

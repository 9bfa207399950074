/*
 * Binds comments in the detail view, putting the avatar, time, an HTML name line and the content
 * into separate views.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.CommunityInfoModel;
import com.chat.yueyuan.utils.PicassoUtils;

/**
 * @PackageName: com.chat.yueyuan.adapter
 */
public class CommentDetailAdapter extends BaseQuickAdapter<CommunityInfoModel.CommentInfoModel, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, CommunityInfoModel.CommentInfoModel item) {
        PicassoUtils.showImage((ImageView) holder.getView(R.id.iv_avatar),item.getAvatar());
        holder.setText(R.id.tv_time,item.getCreateDate());
        // Uses the same templates as the comment list but passes an empty content argument. This
        // line therefore holds only the commenter and, for replies, the replied-to name, while the
        // text goes into tv_content.
        holder.setText(R.id.tv_user_name,
                Html.fromHtml(TextUtils.isEmpty(item.getParentUserName()) ? getContext().getString(R.string.comment_template_1,item.getUserName(),""):
                        getContext().getString(R.string.comment_template_2,item.getUserName(),item.getParentUserName(),"")));
        holder.setText(R.id.tv_content,item.getContent());
    }


    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_detail_comment_layout,viewGroup);
    }

}

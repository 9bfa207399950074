/*
 * Draws XYCommentContent messages in the Rong IM conversation view. The inflated layout holds both
 * a left block and a right block. Bind fills the text and image of both blocks, then shows only
 * the one that matches the message direction. Received messages also show a description taken from
 * the expansion's "extra" entry. The conversation-list summary is the content text with a comment
 * prefix.
 */
package com.chat.yueyuan.im.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PicassoUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class XYCustomCommentMessageProvider extends BaseMessageItemProvider<XYCommentContent> {

    /**
     * The SDK bubble is turned off because the custom layout draws its own left and right blocks;
     * the read state is still shown.
     */
    public XYCustomCommentMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_comment_message_layout, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, XYCommentContent content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {
        LinearLayout leftLayout = holder.getView(R.id.left_layout);
        LinearLayout rightLayout = holder.getView(R.id.right_layout);
        AppCompatTextView incomeDescription = holder.getView(R.id.income_description);//左边的文字描述

        RoundedImageView leftCommentRiv = holder.getView(R.id.left_comment_riv);
        RoundedImageView rightCommentRiv = holder.getView(R.id.right_comment_riv);

        AppCompatTextView leftCommentContentTv = holder.getView(R.id.left_comment_content_tv);
        AppCompatTextView rightCommentNameTv = holder.getView(R.id.right_comment_name_tv);


        // Both sides are filled every time, so a recycled holder shows correct data whichever
        // block the direction check leaves visible.
        leftCommentContentTv.setText(content.getContent());
        rightCommentNameTv.setText(content.getContent());

        PicassoUtils.showImage(leftCommentRiv, content.getCommentImg());
        PicassoUtils.showImage(rightCommentRiv, content.getCommentImg());
        // On this path the "extra" entry is only logged; it reaches the screen only through the
        // received branch below.
        if (!LibCollections.isEmpty(message.getExpansion())) {
            if (message.getExpansion().containsKey("extra")) {
                LogUtil.e("礼物扩展字段", "---->" + message.getExpansion().get("extra"));
            }
        }

        // Sent messages show only the right block and hide the description. Received messages show
        // the left block and the description.
        if (message.getMessageDirection().equals(Message.MessageDirection.SEND)) {
            incomeDescription.setVisibility(View.GONE);
            leftLayout.setVisibility(View.GONE);
            rightLayout.setVisibility(View.VISIBLE);
        } else {
            incomeDescription.setVisibility(View.VISIBLE);
            leftLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.GONE);
            // Clearing the text first keeps a reused holder from showing an earlier message's text
            // when this message has no "extra" entry.
            incomeDescription.setText("");
            if (!LibCollections.isEmpty(message.getExpansion())) {
                if (message.getExpansion().containsKey("extra")) {
                    incomeDescription.setText(message.getExpansion().get("extra"));
                }
            }
        }


    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        if (messageContent instanceof XYCommentContent) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, XYCommentContent content) {
        //获取会话列表显示的默认内容。
        return new SpannableString("评论:" + content.getContent());
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, XYCommentContent content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {
        return false;
    }
}

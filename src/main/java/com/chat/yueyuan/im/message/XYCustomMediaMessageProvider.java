/*
 * Registers a list item for media messages that inflates the same text layout as the other
 * providers but binds nothing into it, and shows read state. Every media message gets the same
 * fixed summary text, whatever Uri it holds, so all of them preview identically in the
 * conversation list.
 */
package com.chat.yueyuan.im.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chat.yueyuan.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class XYCustomMediaMessageProvider extends BaseMessageItemProvider<XYMediaMessageContent> {



    public XYCustomMediaMessageProvider() {
        // Only the read-state flag changes here; portrait and alignment keep the base-class
        // defaults.
        mConfig.showReadState = true;

    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_text_message_layout, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }



    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Selects only messages whose content is the app's media content type.
        return messageContent instanceof XYMediaMessageContent;
    }

    @Override
    public Spannable getSummarySpannable(Context context, XYMediaMessageContent customTextContent) {
        return new SpannableString("我是自定义消息内容");
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, XYMediaMessageContent customTextContent, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {

    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, XYMediaMessageContent customTextContent, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returning false leaves the click unconsumed by this provider.
        return false;
    }




}

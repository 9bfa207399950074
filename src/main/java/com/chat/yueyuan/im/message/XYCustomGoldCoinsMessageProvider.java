/*
 * Renders gold-coin messages in the conversation list as centered items with no portrait, using
 * the app's own outer item layout. The kit calls onCreateViewHolder, which inflates that outer
 * view and then calls onCreateMessageContentViewHolder to put the text layout inside its
 * rc_content frame. On each bind, bindViewHolder runs the base binding and then sets a translucent
 * background. bindMessageContentViewHolder then sets the text and shows the description only for
 * received messages. isMessageViewType picks which messages reach this provider, and
 * getSummarySpannable supplies the preview text.
 */
package com.chat.yueyuan.im.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.chat.yueyuan.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class XYCustomGoldCoinsMessageProvider extends BaseMessageItemProvider<XYGoldCoinsTextContent> {

    /**
     * Turns on read state, hides the portrait and centers the item; the kit reads these base-class
     * config flags when it lays the item out.
     */
    public XYCustomGoldCoinsMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_text_message_layout, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        super.bindViewHolder(holder, uiMessage, position, list, listener);
        // Runs after the base binding, so this background is the last one applied to the
        // rc_content frame.
        holder.setBackgroundDrawable(R.id.rc_content, holder.getContext().getResources().getDrawable(R.drawable.badge_half_tran_bg_10));
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, XYGoldCoinsTextContent goldCoinsTextContent, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView textView = holder.getView(R.id.my_text);
        AppCompatTextView descriptionView = holder.getView(R.id.tv_description);
        // Sent messages hide the description and received ones show it. Both branches set
        // visibility because list rows are reused, and a state left from another message would
        // otherwise carry over.
        if (uiMessage.getMessageDirection().equals(Message.MessageDirection.SEND)){
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
        }
        textView.setText(goldCoinsTextContent.getContent());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // Inflates the app's item layout instead of the base class's, then nests the content view
        // inside its rc_content frame.
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_ry_rc_message, group, false);
        FrameLayout rcContent = view.findViewById(R.id.rc_content);
        ViewHolder vh = onCreateMessageContentViewHolder(rcContent, viewType);
        // Skips a null content holder, and never adds a second child if the frame already holds
        // one.
        if (vh != null && rcContent.getChildCount() == 0) {
            rcContent.addView(vh.itemView);
        }
        return new MessageViewHolder(view.getContext(), view, vh);
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof XYGoldCoinsTextContent;
    }

    @Override
    public Spannable getSummarySpannable(Context context, XYGoldCoinsTextContent customTextContent) {
        // The conversation preview shows the content string unchanged.
        return new SpannableString(customTextContent.getContent());
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, XYGoldCoinsTextContent customTextContent, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returning false leaves the click unconsumed by this provider.
        return false;
    }

}

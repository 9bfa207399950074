package com.chat.yueyuan.im.privid;

import android.view.View;
import android.widget.TextView;

import com.chat.yueyuan.R;

import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * The kit's text messages in the app's bubbles: the right bubble with white text for sent
 * messages, the left bubble with dark text for received ones, as the call-record messages are
 * drawn.
 */
public class XYTextMessageItemProvider extends TextMessageItemProvider {

    public XYTextMessageItemProvider() {
        mConfig.showContentBubble = false;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TextMessage message, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        super.bindMessageContentViewHolder(holder, parentHolder, message, uiMessage, position, list, listener);
        showAppBubble(holder.itemView, uiMessage);
    }

    /**
     * Puts the app's bubble behind a message's content view; text views inside take its text
     * colour.
     */
    static void showAppBubble(View content, UiMessage uiMessage) {
        boolean sent = Message.MessageDirection.SEND.equals(uiMessage.getMessageDirection());
        content.setBackgroundResource(sent ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);
        if (content instanceof TextView) {
            ((TextView) content).setTextColor(content.getContext().getColor(sent ? R.color.color_white : R.color.color_333333));
        }
    }
}

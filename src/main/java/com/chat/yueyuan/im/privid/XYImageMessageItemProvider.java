/*
 * Draws image messages with the kit's layout and logic but the app's bubble. The constructor turns
 * off the kit's bubble, and each bind lets the kit fill the view before showAppBubble picks the
 * left or right background.
 */
package com.chat.yueyuan.im.privid;

import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.message.ImageMessage;

import java.util.List;

/**
 * The kit's image messages in the app's bubbles, left for received and right for sent.
 */
public class XYImageMessageItemProvider extends ImageMessageItemProvider {

    public XYImageMessageItemProvider() {
        mConfig.showContentBubble = false;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ImageMessage message, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        super.bindMessageContentViewHolder(holder, parentHolder, message, uiMessage, position, list, listener);
        // Runs after super so the app's background wins; the text-colour step only applies if the
        // content view is a TextView.
        XYTextMessageItemProvider.showAppBubble(holder.itemView, uiMessage);
    }
}

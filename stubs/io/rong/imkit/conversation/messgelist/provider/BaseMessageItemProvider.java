/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * Draws one kind of message in the conversation screen. The item around the content (portrait,
 * alignment by direction, bubble, sent/read state) is built in code here; a subclass builds and
 * binds the content, says which contents it draws and gives the conversation list's summary.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public abstract class BaseMessageItemProvider<T extends MessageContent> {
    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    /** holder is the content's, parentHolder the whole item's. */
    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T content, UiMessage uiMessage,
                                                         int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    /** Returns true when the click was handled. */
    protected abstract boolean onItemClick(ViewHolder holder, T content, UiMessage uiMessage, int position,
                                           List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent content);

    /** The text the conversation list shows for this content. */
    public abstract Spannable getSummarySpannable(Context context, T content);

    public boolean showBubble() {
        return mConfig.showContentBubble;
    }

    public boolean isItemViewType(MessageContent content) {
        return isMessageViewType(content);
    }

    @SuppressWarnings("unchecked")
    public Spannable getSummary(Context context, MessageContent content) {
        return getSummarySpannable(context, (T) content);
    }

    /** The whole item: a portrait on each side, the content in a frame, and a line for the sent state. */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(dp(context, 8), dp(context, 6), dp(context, 8), dp(context, 6));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(context);
        TextView state = new TextView(context);
        state.setTextSize(11);
        state.setTextColor(Color.GRAY);
        column.addView(content);
        column.addView(state);
        MessageViewHolder holder = new MessageViewHolder(context, row, onCreateMessageContentViewHolder(content, viewType));
        content.addView(holder.contentHolder.itemView);
        holder.leftPortrait = portrait(context);
        holder.rightPortrait = portrait(context);
        row.addView(holder.leftPortrait);
        row.addView(column);
        row.addView(holder.rightPortrait);
        holder.row = row;
        holder.column = column;
        holder.content = content;
        holder.state = state;
        return holder;
    }

    private static ImageView portrait(Context context) {
        ImageView portrait = new ImageView(context);
        int size = dp(context, 40);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(dp(context, 6), 0, dp(context, 6), 0);
        portrait.setLayoutParams(params);
        portrait.setBackgroundColor(Color.LTGRAY);
        return portrait;
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        MessageViewHolder item = (MessageViewHolder) holder;
        Message message = uiMessage.getMessage();
        Context context = holder.getContext();
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        if (item.row != null) {
            boolean center = mConfig.centerInHorizontal;
            item.row.setGravity(center ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START);
            item.column.setGravity(center ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START);
            ImageView portrait = sent ? item.rightPortrait : item.leftPortrait;
            item.leftPortrait.setVisibility(mConfig.showPortrait && !center && !sent ? View.VISIBLE : View.GONE);
            item.rightPortrait.setVisibility(mConfig.showPortrait && !center && sent ? View.VISIBLE : View.GONE);
            UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            if (mConfig.showPortrait && sender != null && sender.getPortraitUri() != null) {
                RongConfigCenter.featureConfig().getKitImageEngine()
                        .loadConversationPortrait(context, sender.getPortraitUri().toString(), portrait, message);
            }
            // Only a plain click is wired on the portrait, and this stub never calls
            // onUserPortraitLongClick, whereas the kit also reports a long press on the portrait
            // through that method.
            portrait.setOnClickListener(v -> {
                ConversationClickListener clicks = RongConfigCenter.conversationConfig().getConversationClickListener();
                if (clicks != null) {
                    clicks.onUserPortraitClick(context, message.getConversationType(),
                            sender != null ? sender : new UserInfo(message.getSenderUserId(), null, null), message.getTargetId());
                }
            });
            item.content.setBackground(showBubble() ? bubble(context, sent) : null);
            String state = "";
            // A failed send shows only this line of text, which does nothing when tapped, unlike
            // the kit, which shows a warning icon that sends the message again when tapped.
            if (message.getSentStatus() == Message.SentStatus.FAILED) {
                state = "发送失败";
            } else if (sent && mConfig.showReadState
                    && RongConfigCenter.conversationConfig().isShowReadReceipt(message.getConversationType())) {
                state = message.getSentStatus() == Message.SentStatus.READ ? "已读" : "未读";
            }
            item.state.setText(state);
            item.state.setVisibility(state.isEmpty() ? View.GONE : View.VISIBLE);
        }
        T content = (T) message.getContent();
        View contentView = item.contentHolder.itemView;
        contentView.setOnClickListener(v -> {
            ConversationClickListener clicks = RongConfigCenter.conversationConfig().getConversationClickListener();
            if (clicks == null || !clicks.onMessageClick(context, v, message)) {
                onItemClick(item.contentHolder, content, uiMessage, position, list, listener);
            }
        });
        // When the app's listener does not handle a long click, nothing happens here, whereas the
        // kit then opens its own menu of message actions.
        contentView.setOnLongClickListener(v -> {
            ConversationClickListener clicks = RongConfigCenter.conversationConfig().getConversationClickListener();
            return clicks != null && clicks.onMessageLongClick(context, v, message);
        });
        bindMessageContentViewHolder(item.contentHolder, item, content, uiMessage, position, list, listener);
    }

    private static GradientDrawable bubble(Context context, boolean sent) {
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(dp(context, 8));
        bubble.setColor(sent ? Color.rgb(0xC8, 0xE6, 0xFF) : Color.WHITE);
        bubble.setStroke(1, Color.LTGRAY);
        return bubble;
    }

    static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A content view that shows a line of text, for the built-in providers. */
    static ViewHolder textHolder(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        int padding = dp(parent.getContext(), 10);
        text.setPadding(padding, padding, padding, padding);
        text.setTextColor(Color.BLACK);
        text.setMaxWidth(dp(parent.getContext(), 240));
        return new ViewHolder(parent.getContext(), text);
    }

    /** The whole item; holds the content's holder. */
    public static class MessageViewHolder extends ViewHolder {
        final ViewHolder contentHolder;
        LinearLayout row;
        LinearLayout column;
        ImageView leftPortrait;
        ImageView rightPortrait;
        FrameLayout content;
        TextView state;

        public MessageViewHolder(Context context, View itemView, ViewHolder contentHolder) {
            super(context, itemView);
            this.contentHolder = contentHolder;
        }
    }
}

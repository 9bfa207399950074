/*
 * Draws XYCallVideoContent messages in the Rong IM conversation view. isMessageViewType sends
 * those messages to this provider. onCreateMessageContentViewHolder inflates the call layout, and
 * bindMessageContentViewHolder picks the icon, text colour and bubble background from the message
 * direction and callType. getSummarySpannable supplies the conversation-list preview from the same
 * content field.
 */
package com.chat.yueyuan.im.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.utils.LogUtil;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class XYCustomCallVideoMessageProvider extends BaseMessageItemProvider<XYCallVideoContent> {



    /**
     * The SDK bubble is turned off because bind sets its own left or right bubble as callTimeTv's
     * background; the read state is still shown.
     */
    public XYCustomCallVideoMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_call_video_message_layout, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, XYCallVideoContent content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {
        AppCompatTextView callTimeTv = holder.getView(R.id.call_time_tv);
        AppCompatTextView incomeDescription = holder.getView(R.id.income_description);

        // Sent messages hide the description and put the icon on the right with white text.
        // Received messages show the description and put the icon on the left with dark text.
        if (message.getMessageDirection().equals(Message.MessageDirection.SEND)) {
            incomeDescription.setVisibility(View.GONE);
            Drawable drawable;
            // A callType of "0" selects the voice icon; any other value, including null, selects
            // the video icon.
            if ("0".equals(content.getCallType())) {
                drawable = holder.getContext().getResources().getDrawable(R.mipmap.icon_call_voice_right);
            } else {
                drawable = holder.getContext().getResources().getDrawable(R.mipmap.icon_call_video_right);
            }
            // setCompoundDrawables draws a drawable only when it has bounds, so the intrinsic
            // minimum size is set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            callTimeTv.setCompoundDrawables(null, null, drawable, null);
            callTimeTv.setTextColor(holder.getContext().getColor(R.color.color_white));
            callTimeTv.setBackgroundDrawable(holder.getContext().getDrawable(R.drawable.rc_ic_bubble_right));
        } else {
            incomeDescription.setVisibility(View.VISIBLE);
            // The description starts from msg, but an "extra" entry in the message expansion
            // replaces it when present.
            incomeDescription.setText(content.getMsg());
            if (!LibCollections.isEmpty(message.getExpansion())) {
                if (message.getExpansion().containsKey("extra")) {
                    incomeDescription.setText(message.getExpansion().get("extra"));
                }
            }
            Drawable drawable;
            if ("0".equals(content.getCallType())) {
                drawable = holder.getContext().getResources().getDrawable(R.mipmap.icon_call_voice_left);
            } else {
                drawable = holder.getContext().getResources().getDrawable(R.mipmap.icon_call_video_left);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            callTimeTv.setCompoundDrawables(drawable, null, null, null);
            callTimeTv.setTextColor(holder.getContext().getColor(R.color.color_333333));
            callTimeTv.setBackgroundDrawable(holder.getContext().getDrawable(R.drawable.rc_ic_bubble_left));
        }
        // content must be non-null here, because the StringBuilder(String) constructor throws
        // NullPointerException on null.
        StringBuilder builder = new StringBuilder(content.getContent());
        callTimeTv.setText(builder);
        // Logs the whole payload through toString every time an item is bound.
        LogUtil.e("未读消息", "消息详细：" + content.toString());
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        if (messageContent instanceof XYCallVideoContent) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The conversation-list preview is the raw content text without any prefix.
     */
    @Override
    public Spannable getSummarySpannable(Context context, XYCallVideoContent content) {
        return new SpannableString(content.getContent());
    }

    /**
     * Clicks on a call item do nothing here; false is returned for every click.
     */
    @Override
    protected boolean onItemClick(ViewHolder holder, XYCallVideoContent content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> IViewProviderListener) {
        return false;
    }
}

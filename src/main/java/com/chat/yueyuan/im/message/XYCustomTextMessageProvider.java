/*
 * Displays text messages with the content on one line and, on a second line, a description taken
 * from the message's expansion map under the "extra" key. The standard bubble is turned off.
 * bindMessageContentViewHolder logs the expansion value and then fills both views. The
 * conversation preview uses the plain content string.
 */
package com.chat.yueyuan.im.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.utils.LogUtil;
import com.hjq.toast.Toaster;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class XYCustomTextMessageProvider extends BaseMessageItemProvider<XYTextContent> {

    public XYCustomTextMessageProvider() {
        // Only read-state display is enabled; the rest of the config keeps the base defaults.
        mConfig.showReadState = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_text_message_layout, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }


    @Override
    protected void bindMessageContentViewHolder(ViewHolder parentHolder, ViewHolder holder, XYTextContent customTextContent, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView textView = holder.getView(R.id.my_text);
        AppCompatTextView descriptionView = holder.getView(R.id.tv_description);
        // Checks for a null expansion map before looking up "extra", so the log line can't fail on
        // messages without an expansion.
        LogUtil.e("message","message-->extra---》"+(uiMessage.getExpansion() == null ? null : uiMessage.getExpansion().get("extra")));
        textView.setText(customTextContent.getContent());
        // The description is cleared when the map is empty or lacks "extra", so a reused row never
        // shows another message's text. For example, an expansion of {extra: "x"} shows "x", while
        // {} or a null map shows "".
        if (!LibCollections.isEmpty(uiMessage.getExpansion())&& uiMessage.getExpansion().containsKey("extra")){
            descriptionView.setText(uiMessage.getExpansion().get("extra"));
        } else {
            descriptionView.setText("");
        }

    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, XYTextContent customTextContent, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Shows a toast with the message's object name, then returns false, so the click is not
        // consumed.
        Toaster.show("--->"+uiMessage.getMessage().getObjectName());
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof XYTextContent;
    }

    @Override
    public Spannable getSummarySpannable(Context context, XYTextContent customTextContent) {
        return new SpannableString(customTextContent.getContent());
    }

    @Override
    public boolean showBubble() {
        // Returning false turns off the kit's bubble background for these items.
        return false;
    }
}

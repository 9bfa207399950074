/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * The conversation screen's list: header views first, then the messages, oldest first, each drawn
 * by the provider ConversationConfig picks for its content.
 */
package io.rong.imkit.conversation;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final List<View> headers = new ArrayList<>();
    private final List<UiMessage> messages = new ArrayList<>();
    private final List<BaseMessageItemProvider<?>> viewTypes = new ArrayList<>();
    /**
     * Overrides nothing, so the providers' click callbacks get only the interface's defaults,
     * whereas in IMKit the adapter is built with the conversation fragment as this listener, which
     * acts on them.
     */
    private final IViewProviderListener<UiMessage> listener = new IViewProviderListener<UiMessage>() {
    };

    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void setMessages(List<UiMessage> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public List<UiMessage> getMessages() {
        return messages;
    }

    @Override
    public int getItemCount() {
        return headers.size() + messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return -1 - position;
        }
        BaseMessageItemProvider<?> provider = provider(messages.get(position - headers.size()));
        int type = viewTypes.indexOf(provider);
        if (type < 0) {
            viewTypes.add(provider);
            type = viewTypes.size() - 1;
        }
        return type;
    }

    private BaseMessageItemProvider<?> provider(UiMessage message) {
        return RongConfigCenter.conversationConfig().getProvider(message.getMessage().getContent());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType < 0) {
            View header = headers.get(-1 - viewType);
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(parent.getContext(), header);
        }
        return viewTypes.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position >= headers.size()) {
            int index = position - headers.size();
            provider(messages.get(index)).bindViewHolder(holder, messages.get(index), index, messages, listener);
        }
    }
}

/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * The conversation list, built in code: the current user's conversations, newest first, each with
 * the portrait and name from RongUserInfoManager, the latest message's summary and the unread
 * count. It shows ConversationListConfig's count per page, and a page more when scrolled to its
 * end, and follows every change. A click the app's behaviour listener leaves opens the conversation.
 */
package io.rong.imkit.conversationlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private RecyclerView list;
    private final List<Conversation> conversations = new ArrayList<>();
    private int pages = 1;
    private final Runnable refresher = this::refresh;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new Adapter());
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int state) {
                if (state == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                    pages++;
                    refresh();
                }
            }
        });
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IMCenter.getInstance().addChangeListener(refresher);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        IMCenter.getInstance().removeChangeListener(refresher);
    }

    private void refresh() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> all) {
                if (getView() == null) {
                    return;
                }
                int shown = Math.min(all.size(), pages * RongConfigCenter.conversationListConfig().getCountPerPage());
                conversations.clear();
                conversations.addAll(all.subList(0, shown));
                list.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private class Adapter extends RecyclerView.Adapter<Row> {

        @Override
        public int getItemCount() {
            return conversations.size();
        }

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull Row row, int position) {
            row.bind(conversations.get(position));
        }
    }

    private static class Row extends ViewHolder {
        final ImageView portrait;
        final TextView title;
        final TextView summary;
        final TextView unread;

        Row(Context context) {
            super(context, new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(dp(context, 12), dp(context, 10), dp(context, 12), dp(context, 10));
            portrait = new ImageView(context);
            portrait.setBackgroundColor(Color.LTGRAY);
            layout.addView(portrait, new LinearLayout.LayoutParams(dp(context, 48), dp(context, 48)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(context, 10), 0, dp(context, 10), 0);
            title = new TextView(context);
            title.setTextColor(Color.BLACK);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            summary = new TextView(context);
            summary.setTextColor(Color.DKGRAY);
            summary.setSingleLine(true);
            texts.addView(title);
            texts.addView(summary);
            layout.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth(dp(context, 20));
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.RED);
            badge.setCornerRadius(dp(context, 10));
            unread.setBackground(badge);
            layout.addView(unread);
        }

        void bind(Conversation conversation) {
            Context context = getContext();
            String targetId = conversation.getTargetId();
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
            title.setText(user != null && user.getName() != null ? user.getName() : targetId);
            if (user != null && user.getPortraitUri() != null) {
                RongConfigCenter.featureConfig().getKitImageEngine()
                        .loadConversationListPortrait(context, user.getPortraitUri().toString(), portrait, conversation);
            }
            MessageContent latest = conversation.getLatestMessage();
            summary.setText(latest == null ? "" : RongConfigCenter.conversationConfig().getProvider(latest).getSummary(context, latest));
            int count = conversation.getUnreadMessageCount();
            unread.setText(String.valueOf(count));
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            BaseUiConversation ui = new BaseUiConversation(conversation);
            itemView.setOnClickListener(v -> {
                ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getBehaviorListener();
                if (listener == null || !listener.onConversationClick(context, v, ui)) {
                    RouteUtils.routeToConversationActivity(context, conversation.getConversationType(), targetId, null);
                }
            });
            itemView.setOnLongClickListener(v -> {
                ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getBehaviorListener();
                return listener != null && listener.onConversationLongClick(context, v, ui);
            });
            portrait.setOnClickListener(v -> {
                ConversationListBehaviorListener listener = RongConfigCenter.conversationListConfig().getBehaviorListener();
                if (listener != null) {
                    listener.onConversationPortraitClick(context, conversation.getConversationType(), targetId);
                }
            });
        }
    }
}

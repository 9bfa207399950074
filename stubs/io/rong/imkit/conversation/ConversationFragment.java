/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * The conversation screen, built in code: the message list (mList, mAdapter) over a text box with a
 * send button. The conversation is the one in the activity's intent ("targetId", "ConversationType",
 * as RouteUtils puts them). An app layout named rc_conversation_extension, if the app has one, is
 * placed between the list and the text box. The screen loads the newest messages
 * (ConversationConfig's history count, more when scrolled to the top), follows every change, and
 * while it is resumed marks what arrived read and sends read receipts.
 */
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionViewModel;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    protected RecyclerView mList;
    protected MessageListAdapter mAdapter;
    protected RongExtensionViewModel mRongExtensionViewModel;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private EditText input;
    private int oldestShownId = -1;
    private boolean loadOlder;
    private int lastReadId;
    private final Runnable refresher = this::refresh;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mList = new RecyclerView(context);
        mList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MessageListAdapter();
        mList.setAdapter(mAdapter);
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        int extension = getResources().getIdentifier("rc_conversation_extension", "layout", context.getPackageName());
        if (extension != 0) {
            inflater.inflate(extension, root, true);
        }
        // Made directly here and driven only by the text box's focus, whereas IMKit's conversation
        // fragment takes it from a ViewModelProvider and ties it to its RongExtension input bar.
        mRongExtensionViewModel = new RongExtensionViewModel();
        // Only plain text can be typed and sent in this stub, unlike IMKit's conversation screen,
        // whose RongExtension bar also offers voice input, emoji and plugins.
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setHint("请输入消息");
        input.setOnFocusChangeListener((view, focused) -> mRongExtensionViewModel.getExtensionBoardState().setValue(focused));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(view -> sendText());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = requireActivity().getIntent();
        targetId = intent.getStringExtra("targetId");
        String type = intent.getStringExtra("ConversationType");
        if (type != null) {
            conversationType = Conversation.ConversationType.valueOf(type.toUpperCase(Locale.ROOT));
        }
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView list, int state) {
                if (state == RecyclerView.SCROLL_STATE_IDLE && !list.canScrollVertically(-1)) {
                    loadOlder = true;
                    refresh();
                }
            }
        });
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

    public void addHeaderView(View view) {
        mAdapter.addHeaderView(view);
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        IMCenter.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
        input.setText("");
    }

    private void refresh() {
        if (targetId == null) {
            return;
        }
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> newestFirst) {
                        if (getView() != null) {
                            show(newestFirst);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
    }

    private void show(List<Message> newestFirst) {
        List<UiMessage> shown = mAdapter.getMessages();
        if (oldestShownId < 0 || loadOlder) {
            int count = Math.max(1, RongConfigCenter.conversationConfig().getConversationHistoryMessageCount());
            int wanted = oldestShownId < 0 ? count : shown.size() + count;
            oldestShownId = newestFirst.size() > wanted ? newestFirst.get(wanted - 1).getMessageId() : 0;
        }
        loadOlder = false;
        int lastShownId = shown.isEmpty() ? 0 : shown.get(shown.size() - 1).getMessage().getMessageId();
        List<UiMessage> list = new ArrayList<>();
        for (int i = newestFirst.size() - 1; i >= 0; i--) {
            if (newestFirst.get(i).getMessageId() >= oldestShownId) {
                list.add(new UiMessage(newestFirst.get(i)));
            }
        }
        mAdapter.setMessages(list);
        if (!newestFirst.isEmpty() && newestFirst.get(0).getMessageId() != lastShownId) {
            mList.scrollToPosition(mAdapter.getItemCount() - 1);
        }
        if (isResumed()) {
            markRead(newestFirst);
        }
    }

    private void markRead(List<Message> newestFirst) {
        for (Message message : newestFirst) {
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                if (message.getMessageId() > lastReadId) {
                    lastReadId = message.getMessageId();
                    IMCenter.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
                    if (RongConfigCenter.conversationConfig().isShowReadReceipt(conversationType)) {
                        RongIMClient.getInstance().sendReadReceiptMessage(conversationType, targetId, null);
                    }
                }
                return;
            }
        }
    }
}

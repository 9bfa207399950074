/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * The kit's entry: initialises the IM client for the application, sends through the app's
 * MessageInterceptor, and redraws the kit's screens and unread counts after every change.
 */
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.InitOption;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.RecallNotificationMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMCenter {
    private static final IMCenter INSTANCE = new IMCenter();

    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    volatile MessageInterceptor messageInterceptor;

    public static IMCenter getInstance() {
        return INSTANCE;
    }

    /** Starts the IM client (and its extension modules) for this application and hooks the kit to it. */
    public static void init(Context context, String appKey, InitOption option) {
        RongCoreClient.init(context, appKey, option);
        INSTANCE.changeListeners.clear();
        INSTANCE.messageInterceptor = null;
        UnReadMessageManager.getInstance().clear();
        RongCoreClient.getInstance().addStoreListener(INSTANCE::notifyChanged);
        RongCoreClient.addOnReceiveMessageListener(new OnReceiveMessageWrapperListener() {
            @Override
            public void onReceivedMessage(Message message, ReceivedProfile profile) {
                MessageInterceptor interceptor = INSTANCE.messageInterceptor;
                if (interceptor != null) {
                    interceptor.interceptReceivedMessage(message, profile.getLeft(), profile.hasPackage(), profile.isOffline());
                }
            }
        });
    }

    /** Stand-in glue: the kit's screens redraw on the main looper after each change. */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    /** Stand-in glue: messages, conversations or user infos changed; redraw. */
    public void notifyChanged() {
        RongCoreClient.post(() -> {
            UnReadMessageManager.getInstance().refresh();
            for (Runnable listener : changeListeners) {
                listener.run();
            }
        });
    }

    /** Sends unless the app's interceptor holds the message back; tells the interceptor after the send. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        send(message, pushContent, pushData, callback, false);
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        send(message, pushContent, pushData, callback, true);
    }

    private void send(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback, boolean media) {
        MessageInterceptor interceptor = messageInterceptor;
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) {
            return;
        }
        IRongCallback.ISendMediaMessageCallback sent = new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (callback != null) {
                    callback.onAttached(message);
                }
            }

            @Override
            public void onSuccess(Message message) {
                if (interceptor != null) {
                    interceptor.interceptOnSentMessage(message);
                }
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (interceptor != null) {
                    interceptor.interceptOnSentMessage(message);
                }
                if (callback != null) {
                    callback.onError(message, errorCode);
                }
            }

            @Override
            public void onProgress(Message message, int progress) {
                if (callback != null) {
                    callback.onProgress(message, progress);
                }
            }

            @Override
            public void onCanceled(Message message) {
                if (callback != null) {
                    callback.onCanceled(message);
                }
            }
        };
        if (media) {
            RongIMClient.getInstance().sendMediaMessage(message, pushContent, pushData, sent);
        } else {
            RongIMClient.getInstance().sendMessage(message, pushContent, pushData, sent);
        }
    }

    /** Stores an outgoing message without sending it, unless the app's interceptor holds it back. */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        MessageInterceptor interceptor = messageInterceptor;
        if (interceptor != null && interceptor.interceptOnInsertOutgoingMessage(type, targetId, sentStatus, content, System.currentTimeMillis())) {
            return;
        }
        RongIMClient.getInstance().insertOutgoingMessage(type, targetId, sentStatus, content, callback);
    }

    public void recallMessage(Message message, String pushContent, RongIMClient.ResultCallback<RecallNotificationMessage> callback) {
        RongIMClient.getInstance().recallMessage(message, pushContent, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void deleteMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(type, targetId, callback);
    }

    public void clearConversations(RongIMClient.ResultCallback<Boolean> callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().clearConversations(callback, types);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }
}

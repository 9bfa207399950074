/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * The IM client's message API with its callback types, on top of RongCoreClient's connection; the
 * kit (IMCenter, RongIM) goes through it. Callbacks run on the main looper.
 */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.MediaMessageContent;
import io.rong.message.RecallNotificationMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

/** Implements IRongCoreEnum only to share its ConnectionErrorCode, DatabaseOpenStatus and BlacklistStatus. */
public class RongIMClient implements IRongCoreEnum {
    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Makes the hub able to decode these contents by their @MessageTag object names. */
    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        RongCoreClient.register(types);
    }

    public static void connect(String token, int timeLimit, ConnectCallback callback) {
        RongCoreClient.connect(token, timeLimit, callback);
    }

    /** The app's one status listener: told about CONNECTED and KICKED_OFFLINE_BY_OTHER_CLIENT. */
    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        RongCoreClient.getInstance().statusListener = listener;
    }

    public void logout() {
        RongCoreClient.getInstance().logout();
    }

    public void setMessageBlockListener(IRongCoreListener.MessageBlockListener listener) {
        RongCoreClient.getInstance().blockListener = listener;
    }

    /** Nothing in this service updates a message's expansion after it is sent, so the listener is only kept. */
    public void setMessageExpansionListener(MessageExpansionListener listener) {
    }

    // ---- sending

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        send(message, callback, false);
    }

    /** A media content's file is on this machine, so its local uri serves as the uploaded media url. */
    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        MediaMessageContent media = (MediaMessageContent) message.getContent();
        if (media.getMediaUrl() == null) {
            media.setMediaUrl(media.getLocalPath());
        }
        send(message, callback, true);
    }

    private void send(Message message, IRongCallback.ISendMediaMessageCallback callback, boolean media) {
        RongCoreClient client = RongCoreClient.getInstance();
        ErrorCode error = null;
        if (!client.isConnected()) {
            message.setSentStatus(Message.SentStatus.FAILED);
            error = ErrorCode.RC_NET_CHANNEL_INVALID;
        } else {
            try {
                RongHub.get().send(client.getCurrentUserId(), message);
            } catch (RongHub.Failure e) {
                error = ErrorCode.of(e.code);
            }
        }
        if (callback == null) {
            return;
        }
        ErrorCode code = error;
        RongCoreClient.post(() -> {
            callback.onAttached(message);
            if (code != null) {
                callback.onError(message, code);
                return;
            }
            if (media) {
                callback.onProgress(message, 100);
            }
            callback.onSuccess(message);
        });
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, ResultCallback<Message> callback) {
        call(userId -> RongHub.get().insertOutgoing(userId, type, targetId, sentStatus, content), callback);
    }

    /** Only the sender may recall; both sides' copies become a RecallNotificationMessage. */
    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        call(userId -> RongHub.get().recall(userId, message), callback);
    }

    /** Stores the status set on the message (e.g. FAILED) in the user's copy. */
    public void setMessageSentStatus(Message message, ResultCallback<Boolean> callback) {
        call(userId -> {
            RongHub.get().setSentStatus(userId, message);
            return true;
        }, callback);
    }

    // ---- reading

    /** Up to count stored messages older than oldestMessageId (-1: the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        call(userId -> {
            List<Message> all = RongHub.get().messages(userId, type, targetId);
            List<Message> page = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0 && page.size() < count; i--) {
                if (oldestMessageId < 0 || all.get(i).getMessageId() < oldestMessageId) {
                    page.add(all.get(i));
                }
            }
            return page;
        }, callback);
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        call(userId -> RongHub.get().conversations(userId, false, types), callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        call(userId -> RongHub.get().clearUnread(userId, type, targetId, Long.MAX_VALUE), callback);
    }

    /** Marks read what the user's other devices read: the conversation's messages sent at or before timestamp. */
    public void syncConversationReadStatus(Conversation.ConversationType type, String targetId, long timestamp,
                                           OperationCallback callback) {
        call(userId -> RongHub.get().clearUnread(userId, type, targetId, timestamp), callback);
    }

    /** Tells the other side of the conversation that the user read its messages (they become READ there). */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, OperationCallback callback) {
        call(userId -> {
            RongHub.get().sendReadReceipt(userId, type, targetId);
            return true;
        }, callback);
    }

    // ---- deleting

    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        call(userId -> {
            RongHub.get().deleteMessages(userId, type, targetId);
            return true;
        }, callback);
    }

    /** Takes the conversation off the list; its messages stay, and a new message brings it back. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        call(userId -> {
            RongHub.get().removeConversation(userId, type, targetId);
            return true;
        }, callback);
    }

    /** Removes the conversations of these types with their messages. */
    public void clearConversations(ResultCallback<Boolean> callback, Conversation.ConversationType... types) {
        call(userId -> {
            RongHub.get().clearConversations(userId, types);
            return true;
        }, callback);
    }

    // ---- blacklist: the users whose messages to the current user the hub rejects

    public void addToBlacklist(String userId, OperationCallback callback) {
        call(me -> {
            RongHub.get().blacklist(me, userId, true);
            return true;
        }, callback);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        call(me -> {
            RongHub.get().blacklist(me, userId, false);
            return true;
        }, callback);
    }

    public void getBlacklist(GetBlacklistCallback callback) {
        call(me -> RongHub.get().blacklist(me), callback);
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        call(me -> RongHub.get().inBlacklist(me, userId) ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST, callback);
    }

    private <T> void call(Function<String, T> op, ResultCallback<T> callback) {
        RongCoreClient.getInstance().call(op, callback == null ? null : (Consumer<T>) callback::onSuccess,
                callback == null ? null : e -> callback.onError(ErrorCode.of(e)));
    }

    private void call(Function<String, Object> op, OperationCallback callback) {
        RongCoreClient.getInstance().call(op, callback == null ? null : result -> callback.onSuccess(),
                callback == null ? null : e -> callback.onError(ErrorCode.of(e)));
    }

    // ---- types

    /** The same codes as IRongCoreEnum.CoreErrorCode, with a message. */
    public enum ErrorCode {
        REJECTED_BY_BLACKLIST(405, "rejected: the receiver blacklisted the sender"),
        RC_NET_CHANNEL_INVALID(30001, "not connected"),
        RC_NET_UNAVAILABLE(30002, "network unavailable"),
        RC_MSG_RESP_TIMEOUT(30003, "response timed out"),
        RC_MSG_SEND_FAIL(30004, "send failed"),
        RC_SOCKET_DISCONNECTED(30011, "socket disconnected"),
        RC_NETWORK_IS_DOWN_OR_UNREACHABLE(33001, "network down"),
        PARAMETER_ERROR(33003, "parameter error"),
        RC_RECALL_MESSAGE_NOT_OWN(25101, "only the sender may recall a message");

        private final int code;
        public final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }

        static ErrorCode of(IRongCoreEnum.CoreErrorCode code) {
            return valueOf(code.name());
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode e);
    }

    public abstract static class GetBlacklistCallback extends ResultCallback<String[]> {
    }

    public abstract static class ConnectCallback extends IRongCoreCallback.ConnectCallback {
    }

    public interface ConnectionStatusListener extends IRongCoreListener.ConnectionStatusListener {
    }

    public interface MessageExpansionListener {
        void onMessageExpansionUpdate(Map<String, String> expansion, Message message);

        void onMessageExpansionRemove(List<String> keys, Message message);
    }
}

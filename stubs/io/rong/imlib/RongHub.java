/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * RongHub stands for RongCloud's server inside this process: the app's backend stand-in registers
 * each IM token it issues here, and the IM client stand-in resolves the token on connect.
 */
package io.rong.imlib;

import io.rong.imlib.model.BlockedMessageInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * RongCloud's IM server, in the same process as the app. It keeps users, their tokens, each user's
 * conversations and messages (what a device's database would hold), blacklists, and delivers to
 * the one real client of this process (RongCoreClient, the app's user) on the main looper.
 *
 * <p>Messages: a sent content is encoded with encode() and the receiver's copy is built with the
 * content class's (byte[]) constructor, so both ends of each MessageContent really run. The
 * content's @MessageTag flag decides: ISPERSISTED stores it, ISCOUNTED also counts it as unread
 * until the receiver clears the conversation's unread status.
 *
 * <p>For tests, other users are puppets: {@code RongHub.get().peer("B")} gives a {@link Peer}
 * that sends to the app's user ({@code send}, {@code sendText}), reads what it was sent
 * ({@code inbox()}), reads the conversation (read receipt), recalls, and blacklists.
 * {@link #reset()} empties the hub and signs the client out.
 *
 * <p>Call signals: a signal is a command message between two users (a string, usually JSON),
 * neither stored, counted nor shown. {@link #sendSignal(String, String, String)} sends one. A
 * signal for the app's user goes to the listener the call SDK registers with
 * {@link #setClientSignalListener(SignalListener)} while that user is connected (signals that
 * arrive earlier wait for the connect or the listener); a signal for any other user goes to that
 * peer's {@link Peer#onSignal(SignalListener)} listener and is kept in {@link Peer#signals()}.
 * Listeners run on the main looper. A peer answers with {@link Peer#signal(String, String)}.
 * The app's backend may set a {@link SignalObserver}, told of each signal (from, to, data).
 *
 * <p>Moderation: the app's backend may set a {@link Moderator}, which sees each message and may
 * hold it back; the sender's client is then told through its MessageBlockListener.
 */
public class RongHub {
    private static final RongHub INSTANCE = new RongHub();

    // Tokens take no lock: the backend registers them while holding its own, which the moderator needs.
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> expiredTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private int lastMessageId;
    private long lastUid;
    private long lastTime;
    private Moderator moderator;
    private SignalListener clientSignalListener;
    private volatile SignalObserver signalObserver;

    public static RongHub get() {
        return INSTANCE;
    }

    /** Called by the backend stand-in (systemConfig/getRyToken) for every token it hands out. */
    public void registerToken(String token, String userId) {
        tokens.put(token, userId);
        expiredTokens.remove(token);
    }

    /** The user a token belongs to, or null for a token the hub never issued. */
    public String userOfToken(String token) {
        return tokens.get(token);
    }

    /** From now on, connecting with this token fails with RC_CONN_TOKEN_EXPIRE. */
    public void expireToken(String token) {
        expiredTokens.add(token);
    }

    boolean isExpired(String token) {
        return expiredTokens.contains(token);
    }

    /** A puppet user; the hub knows every user id it is asked about. */
    public synchronized Peer peer(String userId) {
        return new Peer(user(userId));
    }

    /** The user signed in on another device: the app's client, if connected as this user, is kicked off. */
    public synchronized void kick(String userId) {
        if (RongCoreClient.getInstance().isConnectedAs(userId)) {
            RongCoreClient.getInstance().kicked();
        }
    }

    public synchronized void setModerator(Moderator moderator) {
        this.moderator = moderator;
    }

    /** The app's server, told of each call signal as the hub carries it. */
    public void setSignalObserver(SignalObserver observer) {
        signalObserver = observer;
    }

    /**
     * Forgets every user, token, message and signal and signs the app's client out; the moderator
     * and the client's listeners stay.
     */
    public synchronized void reset() {
        tokens.clear();
        expiredTokens.clear();
        users.clear();
        RongCoreClient.getInstance().reset();
    }

    // ---- call signals

    /**
     * Sends a call signal from one user to another (see the class comment). The signal observer
     * hears of it first and outside the hub's lock, as it takes the backend's lock (which the
     * moderator takes inside the hub's).
     */
    public void sendSignal(String fromUserId, String toUserId, String data) {
        SignalObserver observer = signalObserver;
        if (observer != null) {
            observer.onSignal(fromUserId, toUserId, data);
        }
        synchronized (this) {
            User to = user(toUserId);
            to.signals.add(new Signal(fromUserId, data));
            deliverSignals(to);
        }
    }

    /** The call SDK's listener for signals to the app's connected user. */
    public synchronized void setClientSignalListener(SignalListener listener) {
        clientSignalListener = listener;
        String userId = RongCoreClient.getInstance().getCurrentUserId();
        if (userId != null) {
            deliverSignals(user(userId));
        }
    }

    private void deliverSignals(User to) {
        SignalListener listener = RongCoreClient.getInstance().isConnectedAs(to.id) ? clientSignalListener : to.signalListener;
        if (listener == null) {
            return;
        }
        for (Signal signal : to.signals.subList(to.signalsDelivered, to.signals.size())) {
            RongCoreClient.post(() -> listener.onSignal(signal.from, signal.data));
        }
        to.signalsDelivered = to.signals.size();
    }

    public interface SignalListener {
        void onSignal(String fromUserId, String data);
    }

    public interface SignalObserver {
        void onSignal(String fromUserId, String toUserId, String data);
    }

    public interface Moderator {
        /** Returns null to let the message through, or the extra data (may be "") to hold it back. */
        String moderate(Message message);
    }

    public static class Signal {
        public final String from;
        public final String data;

        Signal(String from, String data) {
            this.from = from;
            this.data = data;
        }
    }

    /** Thrown by the hub's operations; the client hands the code to the caller's onError. */
    static class Failure extends RuntimeException {
        final IRongCoreEnum.CoreErrorCode code;

        Failure(IRongCoreEnum.CoreErrorCode code) {
            super(code.name());
            this.code = code;
        }
    }

    // ---- message types

    synchronized void register(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        types.put(tag.value(), type);
    }

    private static int flagOf(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? 0 : tag.flag();
    }

    private MessageContent decode(String objectName, byte[] data) {
        try {
            return types.get(objectName).getConstructor(byte[].class).newInstance((Object) data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot decode " + objectName, e);
        }
    }

    // ---- messages

    /**
     * Sends a message from a user: stores the sender's copy, then, unless the receiver blacklisted
     * the sender or the moderator holds it back, builds the receiver's copy from the encoded bytes,
     * stores it and delivers it. Leaves the message SENT, or FAILED with a thrown Failure.
     */
    synchronized void send(String fromUserId, Message message) {
        MessageContent content = message.getContent();
        register(content.getClass());
        String objectName = content.getClass().getAnnotation(MessageTag.class).value();
        message.setObjectName(objectName);
        message.setSenderUserId(fromUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(now());
        message.setUId("M" + (++lastUid));
        message.setSentStatus(Message.SentStatus.SENDING);
        User from = user(fromUserId);
        store(from, message);
        User to = user(message.getTargetId());
        if (to.blacklist.contains(fromUserId)) {
            fail(from, message, IRongCoreEnum.CoreErrorCode.REJECTED_BY_BLACKLIST);
        }
        byte[] data = content.encode();
        if (data == null) {
            fail(from, message, IRongCoreEnum.CoreErrorCode.RC_MSG_SEND_FAIL);
        }
        message.setSentStatus(Message.SentStatus.SENT);
        touched(from);
        String held = moderator == null ? null : moderator.moderate(message);
        if (held != null) {
            if (RongCoreClient.getInstance().isConnectedAs(fromUserId)) {
                RongCoreClient.getInstance().blocked(new BlockedMessageInfo(message.getConversationType(),
                        message.getTargetId(), message.getUId(), held));
            }
            return;
        }
        Message copy = Message.obtain(fromUserId, message.getConversationType(), decode(objectName, data));
        copy.setObjectName(objectName);
        copy.setSenderUserId(fromUserId);
        copy.setMessageDirection(Message.MessageDirection.RECEIVE);
        copy.setSentTime(message.getSentTime());
        copy.setUId(message.getUId());
        copy.setSentStatus(Message.SentStatus.SENT);
        copy.setExtra(message.getExtra());
        copy.setCanIncludeExpansion(message.isCanIncludeExpansion());
        copy.setExpansion(message.getExpansion() == null ? null : new HashMap<>(message.getExpansion()));
        store(to, copy);
        to.inbox.add(copy);
        deliverMessages(to, false);
        touched(to);
    }

    private void fail(User from, Message message, IRongCoreEnum.CoreErrorCode code) {
        message.setSentStatus(Message.SentStatus.FAILED);
        touched(from);
        throw new Failure(code);
    }

    /** Stores a message the user's client made itself (sent or not), without sending it. */
    synchronized Message insertOutgoing(String userId, Conversation.ConversationType type, String targetId,
                                        Message.SentStatus sentStatus, MessageContent content) {
        register(content.getClass());
        Message message = Message.obtain(targetId, type, content);
        message.setObjectName(content.getClass().getAnnotation(MessageTag.class).value());
        message.setSenderUserId(userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(sentStatus);
        message.setSentTime(now());
        User owner = user(userId);
        store(owner, message);
        touched(owner);
        return message;
    }

    private void store(User owner, Message message) {
        if ((flagOf(message.getContent()) & MessageTag.ISPERSISTED) == 0) {
            return;
        }
        message.setMessageId(++lastMessageId);
        Conv conv = owner.conv(message.getConversationType(), message.getTargetId());
        conv.messages.add(message);
        conv.listed = true;
    }

    /** Hands the messages the client has not seen yet to the client, if it is connected as this user. */
    private void deliverMessages(User to, boolean offline) {
        if (!RongCoreClient.getInstance().isConnectedAs(to.id)) {
            return;
        }
        int size = to.inbox.size();
        for (int i = to.delivered; i < size; i++) {
            Message message = to.inbox.get(i);
            message.setOffline(offline);
            RongCoreClient.getInstance().receive(message, size - 1 - i, offline);
        }
        to.delivered = size;
    }

    /** The client has connected as this user: what arrived meanwhile is delivered as offline messages. */
    synchronized void connected(String userId) {
        User user = user(userId);
        deliverMessages(user, true);
        deliverSignals(user);
    }

    private void touched(User user) {
        if (RongCoreClient.getInstance().isConnectedAs(user.id)) {
            RongCoreClient.getInstance().storeChanged();
        }
    }

    synchronized List<Message> messages(String userId, Conversation.ConversationType type, String targetId) {
        return new ArrayList<>(user(userId).conv(type, targetId).messages);
    }

    synchronized Message messageByUid(String userId, String uid) {
        for (Conv conv : user(userId).convs.values()) {
            for (Message message : conv.messages) {
                if (uid.equals(message.getUId())) {
                    return message;
                }
            }
        }
        throw new Failure(IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR);
    }

    synchronized void setSentStatus(String userId, Message message) {
        Message stored = messageByUid(userId, message.getUId());
        stored.setSentStatus(message.getSentStatus());
        touched(user(userId));
    }

    /** The user's listed conversations of the given types (all types when none), newest first. */
    synchronized List<Conversation> conversations(String userId, boolean unreadOnly, Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        for (Conv conv : user(userId).convs.values()) {
            if (conv.listed && (types.length == 0 || Arrays.asList(types).contains(conv.type))) {
                Conversation conversation = conv.summary();
                if (!unreadOnly || conversation.getUnreadMessageCount() > 0) {
                    list.add(conversation);
                }
            }
        }
        list.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    /** Marks read the user's received messages of a conversation that were sent at or before upTo. */
    synchronized boolean clearUnread(String userId, Conversation.ConversationType type, String targetId, long upTo) {
        User user = user(userId);
        for (Message message : user.conv(type, targetId).messages) {
            if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && message.getSentTime() <= upTo) {
                message.getReceivedStatus().setRead();
            }
        }
        touched(user);
        return true;
    }

    /** The reader tells the other side of a private conversation that it has read its messages. */
    synchronized void sendReadReceipt(String readerId, Conversation.ConversationType type, String targetId) {
        User sender = user(targetId);
        for (Message message : sender.conv(type, readerId).messages) {
            if (message.getMessageDirection() == Message.MessageDirection.SEND
                    && message.getSentStatus() == Message.SentStatus.SENT) {
                message.setSentStatus(Message.SentStatus.READ);
            }
        }
        touched(sender);
    }

    /** The sender takes a message back: both copies become a recall notification. */
    synchronized RecallNotificationMessage recall(String userId, Message message) {
        if (message.getUId() == null || !userId.equals(message.getSenderUserId())) {
            throw new Failure(IRongCoreEnum.CoreErrorCode.RC_RECALL_MESSAGE_NOT_OWN);
        }
        RecallNotificationMessage notice = new RecallNotificationMessage(userId, now(), message.getObjectName());
        register(RecallNotificationMessage.class);
        for (User user : new User[]{user(userId), user(message.getTargetId())}) {
            for (Conv conv : user.convs.values()) {
                for (Message stored : conv.messages) {
                    if (message.getUId().equals(stored.getUId())) {
                        stored.setContent(user.id.equals(userId) ? notice : decode(RecallNotificationMessage.TAG, notice.encode()));
                        stored.setObjectName(RecallNotificationMessage.TAG);
                    }
                }
            }
            touched(user);
        }
        return notice;
    }

    synchronized void deleteMessages(String userId, Conversation.ConversationType type, String targetId) {
        user(userId).conv(type, targetId).messages.clear();
        touched(user(userId));
    }

    synchronized void removeConversation(String userId, Conversation.ConversationType type, String targetId) {
        user(userId).conv(type, targetId).listed = false;
        touched(user(userId));
    }

    synchronized void clearConversations(String userId, Conversation.ConversationType... types) {
        user(userId).convs.values().removeIf(conv -> Arrays.asList(types).contains(conv.type));
        touched(user(userId));
    }

    // ---- blacklists

    synchronized void blacklist(String userId, String otherId, boolean add) {
        Set<String> blacklist = user(userId).blacklist;
        if (add) {
            blacklist.add(otherId);
        } else {
            blacklist.remove(otherId);
        }
    }

    synchronized String[] blacklist(String userId) {
        return user(userId).blacklist.toArray(new String[0]);
    }

    synchronized boolean inBlacklist(String userId, String otherId) {
        return user(userId).blacklist.contains(otherId);
    }

    // ---- state

    private User user(String userId) {
        return users.computeIfAbsent(userId, User::new);
    }

    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static class User {
        final String id;
        final Map<String, Conv> convs = new LinkedHashMap<>();
        final Set<String> blacklist = new LinkedHashSet<>();
        final List<Message> inbox = new ArrayList<>();
        int delivered;
        final List<Signal> signals = new ArrayList<>();
        int signalsDelivered;
        SignalListener signalListener;

        User(String id) {
            this.id = id;
        }

        Conv conv(Conversation.ConversationType type, String targetId) {
            return convs.computeIfAbsent(type.getName() + ":" + targetId, key -> new Conv(type, targetId));
        }
    }

    private static class Conv {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        boolean listed;

        Conv(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }

        Conversation summary() {
            int unread = 0;
            for (Message message : messages) {
                if (message.getMessageDirection() == Message.MessageDirection.RECEIVE
                        && !message.getReceivedStatus().isRead()
                        && (flagOf(message.getContent()) & MessageTag.ISCOUNTED) != 0) {
                    unread++;
                }
            }
            return new Conversation(type, targetId, unread, messages.isEmpty() ? null : messages.get(messages.size() - 1));
        }
    }

    /** A user other than the app's, driven by a test. */
    public class Peer {
        private final User user;

        Peer(User user) {
            this.user = user;
        }

        public String getUserId() {
            return user.id;
        }

        /** Sends a content to a user; returns the peer's copy (FAILED when the target blacklisted the peer). */
        public Message send(String targetId, MessageContent content) {
            Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content);
            try {
                RongHub.this.send(user.id, message);
            } catch (Failure e) {
                // the peer's copy shows the failure
            }
            return message;
        }

        /** Sends to the app's user (the client's current user). */
        public Message send(MessageContent content) {
            String appUserId = RongCoreClient.getInstance().getCurrentUserId();
            if (appUserId == null) {
                throw new IllegalStateException("the app's user has not connected");
            }
            return send(appUserId, content);
        }

        public Message sendText(String targetId, String text) {
            return send(targetId, TextMessage.obtain(text));
        }

        public Message sendText(String text) {
            return send(TextMessage.obtain(text));
        }

        /** Everything other users sent to the peer, oldest first, as the peer decoded it. */
        public List<Message> inbox() {
            synchronized (RongHub.this) {
                return new ArrayList<>(user.inbox);
            }
        }

        /** The peer opens its conversation with a user: clears its unread and sends a read receipt. */
        public void read(String userId) {
            clearUnread(user.id, Conversation.ConversationType.PRIVATE, userId, Long.MAX_VALUE);
            sendReadReceipt(user.id, Conversation.ConversationType.PRIVATE, userId);
        }

        public RecallNotificationMessage recall(Message message) {
            return RongHub.this.recall(user.id, message);
        }

        public void addToBlacklist(String userId) {
            blacklist(user.id, userId, true);
        }

        public void signal(String toUserId, String data) {
            sendSignal(user.id, toUserId, data);
        }

        /** The peer's answer to signals: runs for those kept so far and every later one. */
        public void onSignal(SignalListener listener) {
            synchronized (RongHub.this) {
                user.signalListener = listener;
                deliverSignals(user);
            }
        }

        /** Every signal the peer was sent, oldest first. */
        public List<Signal> signals() {
            synchronized (RongHub.this) {
                return new ArrayList<>(user.signals);
            }
        }
    }
}

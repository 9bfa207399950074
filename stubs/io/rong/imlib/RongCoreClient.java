/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * The app's one IM client: it connects to RongHub with a token and holds the connected user, the
 * listeners and the extension modules. Every callback and listener runs on the main looper.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.IRongCoreListener.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.BlockedMessageInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.InitOption;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Function;


public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();

    private final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<IMLibExtensionModule> modules = new CopyOnWriteArrayList<>();
    private final List<Runnable> storeListeners = new CopyOnWriteArrayList<>();
    private final AtomicBoolean storeChangePosted = new AtomicBoolean();
    private volatile String currentUserId;
    private volatile ConnectionStatus status = ConnectionStatus.UNCONNECTED;
    volatile IRongCoreListener.ConnectionStatusListener statusListener;
    volatile IRongCoreListener.MessageBlockListener blockListener;

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the client for a (new) application process: not connected, without the listeners of an
     * earlier one; loads the extension modules named in META-INF/services, creates them and
     * registers their message types.
     */
    public static void init(Context context, String appKey, InitOption option) {
        INSTANCE.reset();
        INSTANCE.receiveListeners.clear();
        INSTANCE.storeListeners.clear();
        INSTANCE.storeChangePosted.set(false);
        INSTANCE.statusListener = null;
        INSTANCE.blockListener = null;
        INSTANCE.modules.clear();
        for (IMLibExtensionModule module : ServiceLoader.load(IMLibExtensionModule.class, IMLibExtensionModule.class.getClassLoader())) {
            INSTANCE.modules.add(module);
            module.onCreate(context.getApplicationContext(), appKey);
            register(module.getMessageContentList());
            register(module.getCmdMessageContentList());
        }
    }

    static void register(List<Class<? extends MessageContent>> types) {
        if (types != null) {
            for (Class<? extends MessageContent> type : types) {
                RongHub.get().register(type);
            }
        }
    }

    /** The app runs in one process here, so there is nothing to choose. */
    public void enableSingleProcess(boolean singleProcess) {
    }

    /**
     * Connects as the user the token was issued for. An unknown token fails with
     * RC_CONN_TOKEN_INCORRECT, an expired one with RC_CONN_TOKEN_EXPIRE. On success the database
     * opens, the status becomes CONNECTED, the modules log in, and the messages and signals that
     * arrived while the user was away are delivered as offline ones.
     */
    public static void connect(String token, int timeLimit, IRongCoreCallback.ConnectCallback callback) {
        RongHub hub = RongHub.get();
        String userId = hub.userOfToken(token);
        if (userId == null || hub.isExpired(token)) {
            IRongCoreEnum.ConnectionErrorCode code = userId == null
                    ? IRongCoreEnum.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT
                    : IRongCoreEnum.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE;
            post(() -> callback.onError(code));
            return;
        }
        INSTANCE.currentUserId = userId;
        INSTANCE.status = ConnectionStatus.CONNECTED;
        post(() -> {
            callback.onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            for (IMLibExtensionModule module : INSTANCE.modules) {
                module.onLogin(userId, token);
            }
            INSTANCE.notifyStatus(ConnectionStatus.CONNECTED, true);
            callback.onSuccess(userId);
        });
        hub.connected(userId);
        INSTANCE.storeChanged();
    }

    /** Signs out: the modules log out and the client forgets the user. */
    void logout() {
        if (currentUserId == null) {
            return;
        }
        currentUserId = null;
        status = ConnectionStatus.SIGN_OUT;
        post(() -> {
            for (IMLibExtensionModule module : modules) {
                module.onLogout();
            }
            notifyStatus(ConnectionStatus.SIGN_OUT, false);
        });
    }

    /** The hub dropped the connection because the user signed in elsewhere. */
    void kicked() {
        status = ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT;
        post(() -> {
            for (IMLibExtensionModule module : modules) {
                module.onDisconnect();
            }
            notifyStatus(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT, true);
        });
    }

    /** Back to a client that never connected. */
    void reset() {
        currentUserId = null;
        status = ConnectionStatus.UNCONNECTED;
    }

    private void notifyStatus(ConnectionStatus newStatus, boolean toApp) {
        for (IMLibExtensionModule module : modules) {
            module.onConnectStatusChanged(newStatus);
        }
        IRongCoreListener.ConnectionStatusListener listener = statusListener;
        if (toApp && listener != null) {
            listener.onChanged(newStatus);
        }
    }

    /** The connected user, or the last one while the connection is down; null before connect and after logout. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** Whether a user is connected (stand-in helper). */
    public boolean isConnected() {
        return status == ConnectionStatus.CONNECTED;
    }

    boolean isConnectedAs(String userId) {
        return isConnected() && userId != null && userId.equals(currentUserId);
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        INSTANCE.receiveListeners.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        INSTANCE.receiveListeners.remove(listener);
    }

    public void getConversationList(IRongCoreCallback.ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        call(userId -> RongHub.get().conversations(userId, false, types), callback);
    }

    public void getUnreadConversationList(IRongCoreCallback.ResultCallback<List<Conversation>> callback,
                                          Conversation.ConversationType... types) {
        call(userId -> RongHub.get().conversations(userId, true, types), callback);
    }

    /** Messages that mention the user (@); contents here carry no mentions, so the list is empty. */
    public void getUnreadMentionedMessages(Conversation.ConversationType type, String targetId, int count, boolean desc,
                                           IRongCoreCallback.ResultCallback<List<Message>> callback) {
        call(userId -> new ArrayList<>(), callback);
    }

    public void getMessageByUid(String uid, IRongCoreCallback.ResultCallback<Message> callback) {
        call(userId -> RongHub.get().messageByUid(userId, uid), callback);
    }

    private <T> void call(Function<String, T> op, IRongCoreCallback.ResultCallback<T> callback) {
        call(op, callback::onCallback, callback::onError);
    }

    /**
     * Runs an operation of the hub as the current user (none: RC_NET_CHANNEL_INVALID) and hands
     * its result or error code to the callbacks (either may be null) on the main looper.
     */
    <T> void call(Function<String, T> op, Consumer<T> onResult, Consumer<IRongCoreEnum.CoreErrorCode> onError) {
        try {
            String userId = currentUserId;
            if (userId == null) {
                throw new RongHub.Failure(IRongCoreEnum.CoreErrorCode.RC_NET_CHANNEL_INVALID);
            }
            T result = op.apply(userId);
            if (onResult != null) {
                post(() -> onResult.accept(result));
            }
        } catch (RongHub.Failure e) {
            if (onError != null) {
                post(() -> onError.accept(e.code));
            }
        }
    }

    // ---- from the hub

    void receive(Message message, int left, boolean offline) {
        ReceivedProfile profile = new ReceivedProfile(left, false, offline);
        post(() -> {
            for (IMLibExtensionModule module : modules) {
                module.onReceiveMessage(message, left, offline, 0);
            }
            for (OnReceiveMessageWrapperListener listener : receiveListeners) {
                listener.onReceived(message, profile);
            }
        });
    }

    /** Runs after the send's own callbacks, which are posted once the hub returns. */
    void blocked(BlockedMessageInfo info) {
        post(() -> post(() -> {
            IRongCoreListener.MessageBlockListener listener = blockListener;
            if (listener != null) {
                listener.onMessageBlock(info);
            }
        }));
    }

    /** The connected user's stored messages or conversations changed; the store listeners run once for a burst. */
    void storeChanged() {
        if (storeChangePosted.compareAndSet(false, true)) {
            post(() -> {
                storeChangePosted.set(false);
                for (Runnable listener : storeListeners) {
                    listener.run();
                }
            });
        }
    }

    /** Stand-in glue for the kit: runs after any change to the connected user's messages or conversations. */
    public void addStoreListener(Runnable listener) {
        storeListeners.add(listener);
    }

    /** Runs on the main looper, where every callback of this client runs. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

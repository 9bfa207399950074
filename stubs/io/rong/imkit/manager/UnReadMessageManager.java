/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * Tells observers the number of unread messages in the conversations of their types, at once and
 * after every change that alters it.
 */
package io.rong.imkit.manager;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UnReadMessageManager {
    private static final UnReadMessageManager INSTANCE = new UnReadMessageManager();

    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers = new ConcurrentHashMap<>();
    private final Map<IUnReadMessageObserver, Integer> counts = new ConcurrentHashMap<>();

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    public static UnReadMessageManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
        observers.put(observer, types);
        counts.remove(observer);
        count(observer, types);
    }

    public void removeObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
        counts.remove(observer);
    }

    /** Drops the observers of an earlier application. */
    public void clear() {
        observers.clear();
        counts.clear();
    }

    /** Counts again for every observer; one whose count changed is told. */
    public void refresh() {
        for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : observers.entrySet()) {
            count(entry.getKey(), entry.getValue());
        }
    }

    private void count(IUnReadMessageObserver observer, Conversation.ConversationType[] types) {
        RongCoreClient.getInstance().getConversationList(new IRongCoreCallback.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                int count = 0;
                for (Conversation conversation : conversations) {
                    count += conversation.getUnreadMessageCount();
                }
                Integer old = counts.put(observer, count);
                if (old == null || old != count) {
                    observer.onCountChanged(count);
                }
            }

            @Override
            public void onError(IRongCoreEnum.CoreErrorCode e) {
            }
        }, types);
    }
}

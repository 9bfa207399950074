/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * The conversation screen's configuration. Each message is drawn by the first provider whose
 * isMessageViewType accepts its content (built-in: text, image, sight, voice, recall notice), and
 * by UnknownMessageItemProvider when none does.
 */
package io.rong.imkit.config;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.RecallNotificationMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.SightMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.UnknownMessageItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationConfig {
    private final List<BaseMessageItemProvider<?>> providers = new CopyOnWriteArrayList<>(Arrays.asList(
            new TextMessageItemProvider(), new ImageMessageItemProvider(), new SightMessageItemProvider(),
            new HQVoiceMessageItemProvider(), new RecallNotificationMessageItemProvider()));
    private final BaseMessageItemProvider<?> unknownProvider = new UnknownMessageItemProvider();
    private final Set<Conversation.ConversationType> readReceiptTypes = EnumSet.noneOf(Conversation.ConversationType.class);
    private int historyMessageCount = 10;
    private ConversationClickListener conversationClickListener;

    /** Adds a provider; one of the same class already there is replaced. */
    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        replaceMessageProvider(provider.getClass(), provider);
    }

    /** Puts the provider in the place of the one of the given class, or adds it when there is none. */
    public void replaceMessageProvider(Class<?> providerClass, BaseMessageItemProvider<?> provider) {
        providers.removeIf(old -> old.getClass() == provider.getClass() && providerClass != provider.getClass());
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == providerClass) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }

    public List<BaseMessageItemProvider<?>> getMessageProviders() {
        return new ArrayList<>(providers);
    }

    public BaseMessageItemProvider<?> getProvider(MessageContent content) {
        for (BaseMessageItemProvider<?> provider : providers) {
            if (provider.isItemViewType(content)) {
                return provider;
            }
        }
        return unknownProvider;
    }

    /** How many of the newest messages the conversation screen loads at first. */
    public void setConversationHistoryMessageCount(int count) {
        historyMessageCount = count;
    }

    public int getConversationHistoryMessageCount() {
        return historyMessageCount;
    }

    /** In these conversations the screen sends read receipts and shows whether sent messages were read. */
    public void setSupportReadReceiptConversationType(Conversation.ConversationType... types) {
        readReceiptTypes.clear();
        readReceiptTypes.addAll(Arrays.asList(types));
    }

    public boolean isShowReadReceipt(Conversation.ConversationType type) {
        return readReceiptTypes.contains(type);
    }

    public void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }
}

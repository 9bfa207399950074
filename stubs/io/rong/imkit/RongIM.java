/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * The kit's facade over IMCenter, the IM client and the kit's managers.
 */
package io.rong.imkit;

import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private String quietHoursStart;
    private int quietHoursSpanMinutes;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, int timeLimit, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, timeLimit, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        RongConfigCenter.conversationListConfig().setBehaviorListener(listener);
    }

    public static void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        // isCacheUserInfo is ignored in this stub, unlike RongIM, where it decides whether the
        // user infos the provider returns are cached.
        RongUserInfoManager.getInstance().setUserInfoProvider(provider);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongCoreClient.getInstance().getCurrentConnectionStatus();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        // In this stub this only refreshes the cached info, unlike RongIM, which also records it
        // as the logged-in user's own info.
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    /** Contents here carry no sender info: names and portraits come from RongUserInfoManager on both sides. */
    public void setMessageAttachedUserInfo(boolean attached) {
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        IMCenter.getInstance().messageInterceptor = interceptor;
    }

    public void setMessageSentStatus(Message message, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setMessageSentStatus(message, callback);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        IMCenter.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void removeUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer) {
        UnReadMessageManager.getInstance().removeObserver(observer);
    }

    public void addUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        UnReadMessageManager.getInstance().addObserver(types, observer);
    }

    /** The daily time (HH:MM:SS) from which pushes are silent for spanMinutes; there are no pushes here. */
    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        quietHoursStart = startTime;
        quietHoursSpanMinutes = spanMinutes;
        // Success is reported without any request, unlike RongIM, where the quiet hours are set on
        // the server and an error can come back.
        RongCoreClient.post(callback::onSuccess);
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        quietHoursStart = null;
        quietHoursSpanMinutes = 0;
        RongCoreClient.post(callback::onSuccess);
    }
}

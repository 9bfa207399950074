/*
 * Hooks the call library into the IM library's module lifecycle. Creation starts the call client,
 * login clears the current user's call session, and logout or disconnect cancels all retry work.
 * Connection changes are forwarded to the call client. Incoming private messages carrying
 * RCCallPlusMissCallMessageContent are logged and passed to the call client. The module registers
 * that type and the summary message type with the IM library.
 */
package cn.rongcloud.calllib.im;

import android.content.Context;

import cn.rongcloud.calllib.api.RCRTCCallClient;
import cn.rongcloud.calllib.impl.RCCallClientImpl;
import cn.rongcloud.calllib.retry.api.RetryClient;
import cn.rongcloud.calllib.utils.CallReportUtil;
import cn.rongcloud.callplus.api.RCCallPlusSummaryMessageContent;

import io.rong.imlib.IHandler;
import io.rong.imlib.IMLibExtensionModule;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.HardwareResource;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class GroupCallExtensionModule implements IMLibExtensionModule {

    @Override
    public void onCreate(Context context, String appKey) {
        // Initializes the call client with the context; nothing here uses the app key.
        RCCallClientImpl.getInstance().initCall(context);
    }

    @Override
    public void onLogin(String userId, String originToken) {
        CallReportUtil.libStatus("CallProcessLog","desc","IMLibExtensionModule.onLogin");
        // Clears the current user's call session on every login, so state from an earlier user or
        // connection is not carried over.
        RCRTCCallClient.getInstance().cleanCurrentUserCallSession(false,null);
    }

    @Override
    public void onLogout() {
        // Logout and disconnect both cancel every pending retry job through the same singleton.
        RetryClient.getInstance().cancelAllWork();
    }

    @Override
    public void onDisconnect() {
        RetryClient.getInstance().cancelAllWork();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onServiceConnected(Context context, IHandler hardwareHandler, IRongCoreListener.OnReceiveMessageListener dirtyDataListener) {

    }

    /**
     * Only private conversations are inspected. The method returns true for any private message
     * with non-null content, whether or not it is a miss-call message. It returns false for other
     * conversation types and for messages without content.
     */
    @Override
    public boolean onReceiveMessage(Message message, int count, boolean offline, int exceedLeft) {
        if (message.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
            MessageContent messageContent = message.getContent();
            if (messageContent != null) {
                if (messageContent instanceof RCCallPlusMissCallMessageContent) {
                    CallReportUtil.libStatus("CallProcessLog","message","onReceiveMessage: "+message.toString());
                    // Passes the whole Message to the call client under the fixed code 20079.
                    RCRTCCallClient.getInstance().sendCustomMessage(20079,message);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Declares the two content classes this module registers with the IM library. The list is
     * rebuilt on each call.
     */
    @Override
    public List<Class<? extends MessageContent>> getMessageContentList() {
        List<Class<? extends MessageContent>> list = new ArrayList<>();
        list.add(RCCallPlusMissCallMessageContent.class);
        list.add(RCCallPlusSummaryMessageContent.class);
        return list;
    }

    @Override
    public List<Class<? extends MessageContent>> getCmdMessageContentList() {
        return null;
    }

    @Override
    public boolean onRequestHardwareResource(HardwareResource.ResourceType resourceType) {
        return false;
    }

    @Override
    public void onConnectStatusChanged(IRongCoreListener.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // Forwards every IM connection status change to the call client unchanged.
        RCCallClientImpl.getInstance().onIMConnectChanged(connectionStatus);
    }
}

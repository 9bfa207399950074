/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * A module that plugs into the IM client. The client loads every implementation named in
 * META-INF/services/io.rong.imlib.IMLibExtensionModule (ServiceLoader) when it is initialised and
 * tells it about connection changes and received messages.
 */
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.HardwareResource;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public interface IMLibExtensionModule {

    void onCreate(Context context, String appKey);

    void onLogin(String userId, String token);

    void onLogout();

    void onDisconnect();

    void onDestroy();

    void onServiceConnected(Context context, IHandler handler, IRongCoreListener.OnReceiveMessageListener listener);

    /** The return value does not stop the message reaching the app's listeners. */
    boolean onReceiveMessage(Message message, int left, boolean offline, int cmdLeft);

    List<Class<? extends MessageContent>> getMessageContentList();

    List<Class<? extends MessageContent>> getCmdMessageContentList();

    boolean onRequestHardwareResource(HardwareResource.ResourceType type);

    void onConnectStatusChanged(IRongCoreListener.ConnectionStatusListener.ConnectionStatus status);
}

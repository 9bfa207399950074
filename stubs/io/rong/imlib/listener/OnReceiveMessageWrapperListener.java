/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * Receives the messages that reach the connected user, on the main looper.
 */
package io.rong.imlib.listener;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;

public abstract class OnReceiveMessageWrapperListener {

    public abstract void onReceivedMessage(Message message, ReceivedProfile profile);

    /** What the client calls for each message; it hands the message to onReceivedMessage. */
    public boolean onReceived(Message message, ReceivedProfile profile) {
        onReceivedMessage(message, profile);
        return false;
    }
}

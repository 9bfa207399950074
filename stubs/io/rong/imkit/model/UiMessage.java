/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * A message as the conversation screen shows it.
 */
package io.rong.imkit.model;

import io.rong.imlib.model.Message;

import java.util.HashMap;

public class UiMessage {
    private final Message message;

    public UiMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public HashMap<String, String> getExpansion() {
        return message.getExpansion();
    }
}

/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * A message the server's moderation held back: its conversation, its uid and the moderation's
 * extra data (empty when none).
 */
package io.rong.imlib.model;

public class BlockedMessageInfo {
    private final Conversation.ConversationType type;
    private final String targetId;
    private final String blockMsgUId;
    private final String extra;

    public BlockedMessageInfo(Conversation.ConversationType type, String targetId, String blockMsgUId, String extra) {
        this.type = type;
        this.targetId = targetId;
        this.blockMsgUId = blockMsgUId;
        this.extra = extra;
    }

    public Conversation.ConversationType getType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getBlockMsgUId() {
        return blockMsgUId;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "BlockedMessageInfo{type=" + type + ", targetId='" + targetId + "', blockMsgUId='" + blockMsgUId
                + "', extra='" + extra + "'}";
    }
}

/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * How the item around a provider's content is drawn.
 */
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    /** Show "已读"/"未读" under sent messages in conversations with read receipts. */
    public boolean showReadState = false;
    public boolean showPortrait = true;
    /** Centre the content, without portraits. */
    public boolean centerInHorizontal = false;
    public boolean showContentBubble = true;
}

/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * A module of the conversation input, registered with RongExtensionManager.
 */
package io.rong.imkit.conversation.extension;

public interface IExtensionModule {
}

/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * The configuration of the conversation input that an app may extend.
 */
package io.rong.imkit.conversation.extension;

public class DefaultExtensionConfig {
}

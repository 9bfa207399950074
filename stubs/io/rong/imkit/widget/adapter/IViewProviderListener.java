/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * Passed to the message item providers with each bind; the kit's click handling is in the providers.
 */
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
}

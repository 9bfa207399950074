/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * The IM service handle that extension modules are given (none here: the service is in-process).
 */
package io.rong.imlib;

public interface IHandler {
}

/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * Listeners of the core IM client.
 */
package io.rong.imlib;

import io.rong.imlib.model.BlockedMessageInfo;
import io.rong.imlib.model.Message;

public interface IRongCoreListener {

    interface ConnectionStatusListener {

        /** The values are this replacement's own; the app reads 0, 1 and 3. */
        enum ConnectionStatus {
            CONNECTED(0),
            CONNECTING(1),
            UNCONNECTED(2),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3),
            CONN_USER_BLOCKED(6),
            SIGN_OUT(12),
            TIMEOUT(14),
            USER_ABANDON(15),
            CONNECTION_STATUS_PROXY_UNAVAILABLE(16);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** Called when the server's moderation held back a message the current user sent. */
    interface MessageBlockListener {
        void onMessageBlock(BlockedMessageInfo info);
    }
}

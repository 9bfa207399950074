/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 * Codes of the core IM client. The values are this replacement's own.
 */
package io.rong.imlib;

public interface IRongCoreEnum {

    enum CoreErrorCode {
        REJECTED_BY_BLACKLIST(405),
        RC_NET_CHANNEL_INVALID(30001),
        RC_NET_UNAVAILABLE(30002),
        RC_MSG_RESP_TIMEOUT(30003),
        RC_MSG_SEND_FAIL(30004),
        RC_SOCKET_DISCONNECTED(30011),
        RC_NETWORK_IS_DOWN_OR_UNREACHABLE(33001),
        PARAMETER_ERROR(33003),
        RC_RECALL_MESSAGE_NOT_OWN(25101);

        private final int value;

        CoreErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004),
        RC_CONN_TOKEN_EXPIRE(31020),
        RC_CONNECT_TIMEOUT(34006);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * This stub defines only the success status, so a database open here never reports failure;
     * the library's enum also has an error status for a database that fails to open.
     */
    enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    enum BlacklistStatus {
        IN_BLACK_LIST(0),
        NOT_IN_BLACK_LIST(1);

        private final int value;

        BlacklistStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}

/*
 * Turns the engine's integer message ids into log labels: a static table of id and name pairs is
 * loaded once, and eventToString joins an id to its name, falling back to the bare number for ids
 * not in the table.
 */
package cn.rongcloud.calllib.states;

import java.util.HashMap;
import java.util.Map;

/** The names of the call engine's message ids, for the logs. */
public final class CallEvent {
    private static final Map<Integer, String> NAMES = new HashMap<>();

    static {
        // Flat list read two entries at a time, id then name; adding an event means adding both,
        // in that order, or every later pair shifts.
        String[] names = {
            "10001", "START_CALL", "10003", "ACCEPT_CALL", "10004", "HANGUP", "10005", "JOIN_CALL",
            "10006", "JOIN_CALL_SUCCESS", "10008", "BUSY_LINE_RINGING", "10010", "JOIN_RTC_ROOM_SUCCESS",
            "10011", "JOIN_RTC_ROOM_FAILED", "10015", "OTHER_CLIENT_CALL_CHANGE", "10016", "RECEIVED_CALL_RECORDS",
            "10017", "CALL_STATUS_CHANGE", "10019", "RECEIVED_START_CALL", "10020", "ACCEPT_CALL_SUCCESS",
            "10022", "REMOTE_USER_STATUS_CHANGE", "10025", "ACCEPT_CALL_FAILED", "10028", "JOIN_CALL_SUCCESS_INCOMING",
            "10029", "JOIN_CALL_FAILED", "10033", "TIMEOUT_DISCONNECT", "10034", "RTC_KICKED",
            "10035", "LOCAL_HANGUP", "10036", "REMOTE_HANGUP", "10037", "MEDIA_CHANGE_CANCELLED",
            "10039", "MEDIA_CHANGE_REQUEST", "10040", "MEDIA_CHANGE_ACCEPTED", "10041", "MEDIA_CHANGE_REFUSED",
            "10042", "TIMEOUT", "10062", "PUSH_ACCEPT_ACTION", "10063", "BLOCK_CALL", "10064", "PUSH_HANGUP",
            "10065", "MEDIA_CHANGE_TIMEOUT", "20024", "RTC_USER_LEFT", "20026", "RTC_USER_JOINED",
            "20036", "ACCEPT_CALL_ENDED", "20038", "OTHER_CLIENT_CALLING", "20041", "JOIN_RTC_ROOM_HANGUP",
            "20048", "OTHER_CLIENT_ACCEPT", "20049", "OTHER_CLIENT_ENDED", "20050", "END_ABNORMAL_CALLS",
            "20051", "END_ABNORMAL_CALLS_SUCCESS", "20054", "CALLING_USER_ENDED", "20055", "LOCAL_USER_STATUS",
            "20056", "BUSY_LINE_HANGUP", "20060", "CALL_RECORD_READ_STATUS", "20067", "BOUNDARY_ENDED",
            "20073", "CALL_DURATION_LISTENER", "20074", "ACCEPT_CALL_WITH_SESSION_SUCCESS",
            "20079", "RECEIVED_MISS_CALL_MESSAGE"
        };
        for (int i = 0; i < names.length; i += 2) {
            // A repeated id keeps its later name, and Integer.parseInt throws on any id string
            // that is not a plain decimal, failing class initialization.
            NAMES.put(Integer.parseInt(names[i]), names[i + 1]);
        }
    }

    private CallEvent() {
    }

    public static String eventToString(int event) {
        String name = NAMES.get(event);
        // Example: 10035 gives "10035_LOCAL_HANGUP", while an id missing from the table, such as
        // 12345, comes back as "12345".
        return name == null ? String.valueOf(event) : event + "_" + name;
    }
}

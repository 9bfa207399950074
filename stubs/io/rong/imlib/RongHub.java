/*
 * Stand-in: part of the in-process replacement for RongCloud IM (io.rong.*). RongHub stands for
 * RongCloud's server inside this process: the app's backend stand-in registers each IM token it
 * issues here, and the IM client stand-in resolves the token on connect.
 */
package io.rong.imlib;

import java.util.HashMap;
import java.util.Map;

public class RongHub {
    private static final RongHub INSTANCE = new RongHub();

    private final Map<String, String> tokens = new HashMap<>();

    public static RongHub get() {
        return INSTANCE;
    }

    /** Called by the backend stand-in (systemConfig/getRyToken) for every token it hands out. */
    public synchronized void registerToken(String token, String userId) {
        tokens.put(token, userId);
    }

    /** The user a token belongs to, or null for a token the hub never issued. */
    public synchronized String userOfToken(String token) {
        return tokens.get(token);
    }
}

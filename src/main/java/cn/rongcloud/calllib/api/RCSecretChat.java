/*
 * Immutable secret-chat flag paired with a key, built either directly or from a JSON object.
 */
package cn.rongcloud.calllib.api;

import org.json.JSONObject;

public class RCSecretChat {
    private final boolean mSecretChat;

    private final String mSecretChatKey;

    public RCSecretChat(boolean secretChat, String secretChatKey) {
        mSecretChat = secretChat;
        mSecretChatKey = secretChatKey;
    }

    public RCSecretChat(JSONObject jsonObject){
        // Only the integer 1 turns the flag on. A missing key defaults to 0, so both a missing key
        // and a value such as 2 give false. optString does not throw when "secretChatKey" is
        // absent.
        mSecretChat = jsonObject.optInt("secretChat",0) == 1 ;
        mSecretChatKey = jsonObject.optString("secretChatKey");
    }

    public boolean isSecretChat() {
        return mSecretChat;
    }

    public String getSecretChatKey() {
        return mSecretChatKey;
    }

    @Override
    public String toString() {
        return "RCSecretChat{" +
                "SecretChat=" + mSecretChat +
                ", SecretChatKey=" + mSecretChatKey  +
                '}';
    }
}

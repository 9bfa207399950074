/*
 * Immutable value holding whether a call is encrypted and an optional accompanying message; both
 * fields are final and set only by the constructors.
 */
package cn.rongcloud.callplus.api;

public final class RCCallPlusEncryption {

    private final boolean mIsEncrypted;
    private final String  mEncryptedMessage;

    /**
     * 加密初始化
     * @param isEncrypted 是否加密
     */
    public RCCallPlusEncryption(boolean isEncrypted) {
        // The one-argument form leaves the message null, so callers of getEncryptedMessage must
        // handle null.
        this.mIsEncrypted = isEncrypted;
        this.mEncryptedMessage = null;
    }

    /**
     * 加密初始化
     * @param isEncrypted 是否加密
     * @param encryptedMessage 加密消息
     */
    public RCCallPlusEncryption(boolean isEncrypted, String encryptedMessage) {
        this.mIsEncrypted = isEncrypted;
        this.mEncryptedMessage = encryptedMessage;
    }

    /**
     * 是否加密
     * @return true：加密，false：不加密
     */
    public boolean isEncrypted() {
        return mIsEncrypted;
    }

    /**
     * 获取加密消息
     * @return 加密消息
     */
    public String getEncryptedMessage() {
        return mEncryptedMessage;
    }

    @Override
    public String toString() {
        // An absent message is printed as the text null inside the quotes.
        return "RCCallPlusEncryption{" +
                "IsEncrypted='" + mIsEncrypted + '\'' +
                ", EncryptedMessage='" + mEncryptedMessage + '\'' +
                '}';
    }
}

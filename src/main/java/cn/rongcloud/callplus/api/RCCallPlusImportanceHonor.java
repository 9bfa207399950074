/*
 * Each constant carries a string equal to its own name, which getImportance returns; for example,
 * NORMAL gives "NORMAL".
 */
package cn.rongcloud.callplus.api;

/** Notification importance on Honor push. */
public enum RCCallPlusImportanceHonor {
    NORMAL("NORMAL"),
    LOW("LOW");

    private final String importance;

    RCCallPlusImportanceHonor(String importance) {
        this.importance = importance;
    }

    public String getImportance() {
        return importance;
    }
}

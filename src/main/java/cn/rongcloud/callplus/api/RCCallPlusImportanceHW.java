/*
 * Each constant carries a string equal to its own name, which getImportance returns; for example,
 * LOW gives "LOW".
 */
package cn.rongcloud.callplus.api;

/** Notification importance on Huawei push. */
public enum RCCallPlusImportanceHW {
    NORMAL("NORMAL"),
    LOW("LOW");

    private final String importance;

    RCCallPlusImportanceHW(String importance) {
        this.importance = importance;
    }

    public String getImportance() {
        return importance;
    }
}

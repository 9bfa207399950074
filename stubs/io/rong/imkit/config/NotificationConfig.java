/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 */
package io.rong.imkit.config;

public class NotificationConfig {
    private String categoryNotification;

    /** The notification category of the kit's message notifications (no notifications are posted here). */
    public void setCategoryNotification(String category) {
        categoryNotification = category;
    }

    public String getCategoryNotification() {
        return categoryNotification;
    }
}

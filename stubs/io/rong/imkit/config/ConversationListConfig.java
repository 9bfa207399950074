/*
 * Replaces RongCloud IM (io.rong.*): a working in-process replacement, written from the call sites.
 */
package io.rong.imkit.config;

public class ConversationListConfig {
    private int countPerPage = 100;
    private ConversationListBehaviorListener behaviorListener;

    /** How many conversations the list shows, and shows more of when scrolled to its end. */
    public void setCountPerPage(int countPerPage) {
        this.countPerPage = countPerPage;
    }

    public int getCountPerPage() {
        return countPerPage;
    }

    public void setBehaviorListener(ConversationListBehaviorListener listener) {
        behaviorListener = listener;
    }

    public ConversationListBehaviorListener getBehaviorListener() {
        return behaviorListener;
    }
}

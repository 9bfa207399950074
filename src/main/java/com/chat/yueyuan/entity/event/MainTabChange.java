/*
 * Carries one int tab position given at construction; no bounds are checked here.
 */
package com.chat.yueyuan.entity.event;

public class MainTabChange {
    int tabPosition;

    public MainTabChange(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public int getTabPosition() {
        return tabPosition;
    }
}

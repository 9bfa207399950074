/*
 * Replaces IFloatWindow (FloatWindow, com.yhao.floatwindow), which no registry serves: written
 * from the app's call sites.
 */
package com.yhao.floatwindow;

public interface IFloatWindow {
    void show();

    void hide();
}

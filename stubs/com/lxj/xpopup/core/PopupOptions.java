/*
 * Replaces PopupOptions (XPopup, com.lxj.xpopup), which no registry serves: a working replacement written
 * from the app's call sites. What XPopup.Builder sets on a popup.
 */
package com.lxj.xpopup.core;

import com.lxj.xpopup.animator.PopupAnimator;

public class PopupOptions {
    public boolean hasShadowBg = true;
    public boolean autoOpenSoftInput;
    public boolean moveUpToKeyboard = true;
    public boolean viewMode;
    public boolean destroyOnDismiss;
    public PopupAnimator animator;
}

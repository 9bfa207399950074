/*
 * Replaces PopupAnimator (XPopup, com.lxj.xpopup), which no registry serves: a working replacement written
 * from the app's call sites. The app's view.RotateAnimator
 * extends it: a popup hands it its content view, then asks it to animate showing and dismissing.
 */
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {
    /** The popup's content, set before initAnimator. */
    public View targetView;
    public int animationDuration = 300;

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}

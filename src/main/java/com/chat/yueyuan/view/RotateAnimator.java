/*
 * initAnimator sets the hidden state: scale 0, transparent, and rotated 360 degrees. animateShow
 * and animateDismiss animate between that state and the normal one over XPopup's
 * animationDuration.
 */
package com.chat.yueyuan.view;

import android.view.animation.DecelerateInterpolator;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Confirm popups spin in while growing from nothing, and spin out while shrinking.
 */
public class RotateAnimator extends PopupAnimator {

    @Override
    public void initAnimator() {
        targetView.setScaleX(0);
        targetView.setScaleY(0);
        targetView.setAlpha(0);
        // Going from 360 to 0 gives one full counter-clockwise turn on show; dismiss turns back to
        // 360.
        targetView.setRotation(360);
    }

    @Override
    public void animateShow() {
        targetView.animate().rotation(0).scaleX(1).scaleY(1).alpha(1)
                .setInterpolator(new DecelerateInterpolator()).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().rotation(360).scaleX(0).scaleY(0).alpha(0)
                .setInterpolator(new DecelerateInterpolator()).setDuration(animationDuration).start();
    }
}

/*
 * Replaces HorizontalAttachPopupView (XPopup, com.lxj.xpopup), which no registry serves: a working
 * replacement written from the app's call sites. The app never gives it a view to attach to, so it
 * shows centred.
 */
package com.lxj.xpopup.core;

import android.content.Context;

public class HorizontalAttachPopupView extends BasePopupView {
    public HorizontalAttachPopupView(Context context) {
        super(context);
    }
}

/*
 * Replaces XPopup (com.lxj.xpopup), which no registry serves: a working replacement written from
 * the app's call sites. XPopup.Builder sets the options and builds the popup to show.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupOptions;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context mContext;
        private final PopupOptions mOptions = new PopupOptions();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            mOptions.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder autoOpenSoftInput(boolean autoOpen) {
            mOptions.autoOpenSoftInput = autoOpen;
            return this;
        }

        public Builder moveUpToKeyboard(boolean moveUp) {
            mOptions.moveUpToKeyboard = moveUp;
            return this;
        }

        /** Shows the popup over the activity's content instead of in a dialog window. */
        public Builder isViewMode(boolean viewMode) {
            mOptions.viewMode = viewMode;
            return this;
        }

        /** The popup is built anew (onCreate again) each time it is shown after a dismiss. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            mOptions.destroyOnDismiss = destroy;
            return this;
        }

        public Builder customAnimator(PopupAnimator animator) {
            mOptions.animator = animator;
            return this;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener listener) {
            return asCustom(new ConfirmPopupView(mContext, title, content, listener));
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, int[] iconIds,
                                                int checkedPosition, OnSelectListener listener) {
            return asCustom(new CenterListPopupView(mContext, title, data, iconIds, checkedPosition, listener));
        }

        public <T extends BasePopupView> T asCustom(T popup) {
            popup.options = mOptions;
            return popup;
        }
    }
}

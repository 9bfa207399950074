/*
 * Replaces BasePopupView (XPopup, com.lxj.xpopup), which no registry serves: a working replacement
 * written from the app's call sites. The popup is itself the view that fills its window: a shade
 * (a tap on it dismisses) holding the content, which is inflated from getImplLayoutId() on the
 * first show, before onCreate(). It shows in a Dialog, or in view mode over the activity's
 * content; onShow() and onDismiss() follow.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public PopupOptions options = new PopupOptions();
    protected final FrameLayout mContentView;
    private Dialog mDialog;
    private boolean mCreated;
    private boolean mShowing;

    public BasePopupView(Context context) {
        super(context);
        mContentView = new FrameLayout(context);
        mContentView.setClickable(true);
        addView(mContentView);
        setOnClickListener(v -> dismiss());
    }

    /** The layout inflated into the content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    protected int getPopupWidth() {
        return LayoutParams.WRAP_CONTENT;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public BasePopupView show() {
        if (mShowing) {
            return this;
        }
        if (!mCreated) {
            mCreated = true;
            mContentView.setLayoutParams(new LayoutParams(getPopupWidth(), LayoutParams.WRAP_CONTENT, getPopupGravity()));
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), mContentView, true);
            }
            onCreate();
        }
        mShowing = true;
        setBackgroundColor(options.hasShadowBg ? 0x80000000 : Color.TRANSPARENT);
        Activity activity = getActivity();
        if (options.viewMode && activity != null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mDialog = new Dialog(getContext());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(this);
            Window window = mDialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setSoftInputMode((options.moveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                    | (options.autoOpenSoftInput ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : 0));
            mDialog.setOnDismissListener(d -> dismissed());
            mDialog.show();
        }
        // With no animator set, this stub runs no show animation at all, whereas XPopup falls back
        // to a default animation chosen by the popup type.
        if (options.animator != null) {
            options.animator.targetView = mContentView;
            options.animator.initAnimator();
            options.animator.animateShow();
        }
        EditText input = options.autoOpenSoftInput ? firstEditText(mContentView) : null;
        if (input != null) {
            input.requestFocus();
        }
        onShow();
        return this;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        if (options.animator != null) {
            // Unlike XPopup, which waits for the dismiss animation to finish before removing the
            // popup, this stub starts animateDismiss and then removes the popup at once, so the
            // dismiss animation is cut short.
            options.animator.animateDismiss();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        } else {
            ((ViewGroup) getParent()).removeView(this);
            dismissed();
        }
    }

    private void dismissed() {
        mShowing = false;
        mDialog = null;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (options.destroyOnDismiss) {
            mContentView.removeAllViews();
            mCreated = false;
        }
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

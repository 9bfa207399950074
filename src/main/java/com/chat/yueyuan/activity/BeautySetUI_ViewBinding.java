/*
 * Binds the action bar, preview frame and FaceUnityView of BeautySetUI from the layout, and sends
 * clicks on the local frame to the activity's onClick. unbind clears all three fields and removes
 * that click listener.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.face.ui.FaceUnityView;
import com.chat.yueyuan.view.CustomActionBar;

public class BeautySetUI_ViewBinding implements Unbinder {
    private BeautySetUI target;

    private View view7f0a0388;

    @UiThread
    public BeautySetUI_ViewBinding(BeautySetUI target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BeautySetUI_ViewBinding(final BeautySetUI target, View source) {
        this.target = target;

        target.mActionBar = Utils.findRequiredViewAsType(source,  R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
        View view;
        // The local view is both mLocalVideoViewFrameLayout and the click source, so it is looked
        // up once and then cast.
        view = Utils.findRequiredView(source,  R.id.local, "field 'mLocalVideoViewFrameLayout' and method 'onClick'");
        target.mLocalVideoViewFrameLayout = Utils.castView(view, R.id.local, "field 'mLocalVideoViewFrameLayout'", FrameLayout.class);
        // Kept so unbind can remove the listener from the same view.
        view7f0a0388 = view;
        // Rapid repeat taps on the preview are ignored until the first one has been handled, which
        // limits back-to-back camera restarts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mFaceUnityView = Utils.findRequiredViewAsType(source,  R.id.faceunity_control, "field 'mFaceUnityView'", FaceUnityView.class);
    }

    @Override
    public void unbind() {
        BeautySetUI target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionBar = null;
        target.mLocalVideoViewFrameLayout = null;
        target.mFaceUnityView = null;

        // Removing the listener drops the view's reference to the activity through this binding.
        view7f0a0388.setOnClickListener(null);
        view7f0a0388 = null;
    }
}

/*
 * ButterKnife binding for BottomUserOptDialog. The constructor finds the two buttons and two
 * clickable views under the dialog's decor view and stores the buttons in the dialog's fields. It
 * routes clicks on all four views to the dialog's onClick through debouncing listeners. It keeps
 * its own references to the four views so unbind can detach those listeners. unbind works once,
 * and a second call throws.
 */
package com.chat.yueyuan.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeButton;
import com.chat.yueyuan.R;

public class BottomUserOptDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as cleared.
     */
    private BottomUserOptDialog target;

    private View viewAddBlack;
    private View viewUpdateUsername;
    private View viewClose;
    private View viewAddReport;

    @UiThread
    public BottomUserOptDialog_ViewBinding(BottomUserOptDialog target) {
        // Searches the decor view, so the dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BottomUserOptDialog_ViewBinding(final BottomUserOptDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // goes into that error message.
        view = Utils.findRequiredView(source, R.id.add_black_tv, "field 'mBlackSb' and method 'onClick'");
        target.mBlackSb = Utils.castView(view, R.id.add_black_tv, "field 'mBlackSb'", ShapeButton.class);
        viewAddBlack = view;
        // The debouncing listener ignores further clicks until the main looper has run the reset
        // posted by the first click, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_username_tv, "field 'mUpdateUserNameSb' and method 'onClick'");
        target.mUpdateUserNameSb = Utils.castView(view, R.id.update_username_tv, "field 'mUpdateUserNameSb'", ShapeButton.class);
        viewUpdateUsername = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Close and report have no field; their views are kept only so unbind can detach their
        // listeners.
        view = Utils.findRequiredView(source, R.id.close_tv, "method 'onClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_report_tv, "method 'onClick'");
        viewAddReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomUserOptDialog target = this.target;
        // This guard makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBlackSb = null;
        target.mUpdateUserNameSb = null;

        // Removing the listeners stops the views from holding the dialog through the anonymous
        // listener classes.
        viewAddBlack.setOnClickListener(null);
        viewAddBlack = null;
        viewUpdateUsername.setOnClickListener(null);
        viewUpdateUsername = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewAddReport.setOnClickListener(null);
        viewAddReport = null;
    }
}

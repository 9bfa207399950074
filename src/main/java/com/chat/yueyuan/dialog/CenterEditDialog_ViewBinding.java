/*
 * ButterKnife binding for CenterEditDialog. It finds the bank row, the three text fields and the
 * two buttons under the decor view. It assigns the four field views to the dialog and sends clicks
 * on both buttons to the dialog's onClick through debouncing listeners. unbind reverses this once,
 * and a second call throws.
 */
package com.chat.yueyuan.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.ClearEditText;

public class CenterEditDialog_ViewBinding implements Unbinder {
    private CenterEditDialog target;

    private View viewCancel;
    private View viewSure;

    @UiThread
    public CenterEditDialog_ViewBinding(CenterEditDialog target) {
        // Uses the dialog's decor view as the search root, so setContentView must have run first;
        // ButterKnife.bind in onCreate follows that order.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CenterEditDialog_ViewBinding(final CenterEditDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the layout lacks the id or holds a view of a different type, so
        // the layout must contain all four views.
        target.mBankLayout = Utils.findRequiredViewAsType(source, R.id.bank_layout, "field 'mBankLayout'", LinearLayout.class);
        target.mBankCet = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankCet'", ClearEditText.class);
        target.mUserNameCet = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'mUserNameCet'", ClearEditText.class);
        target.mAcountCet = Utils.findRequiredViewAsType(source, R.id.edit_acount, "field 'mAcountCet'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_sure_tv, "method 'onClick'");
        viewSure = view;
        // Debouncing ignores extra clicks until the main looper resets it, so a double tap on
        // confirm calls the listener once.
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
        CenterEditDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are cleared, later calls such as setType on this dialog would hit null
        // views.
        target.mBankLayout = null;
        target.mBankCet = null;
        target.mUserNameCet = null;
        target.mAcountCet = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}

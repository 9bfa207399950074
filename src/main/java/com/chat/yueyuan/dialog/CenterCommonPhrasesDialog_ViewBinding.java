/*
 * ButterKnife binding for CenterCommonPhrasesDialog. It looks up the text field and the two
 * buttons under the decor view and assigns the field. It forwards button clicks to the dialog's
 * onClick through debouncing listeners. unbind clears the field and detaches both listeners, and
 * it throws if called twice.
 */
package com.chat.yueyuan.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.ClearEditText;

public class CenterCommonPhrasesDialog_ViewBinding implements Unbinder {
    private CenterCommonPhrasesDialog target;

    private View viewCancel;
    private View viewSure;

    @UiThread
    public CenterCommonPhrasesDialog_ViewBinding(CenterCommonPhrasesDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CenterCommonPhrasesDialog_ViewBinding(final CenterCommonPhrasesDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view is not a ClearEditText.
        target.mAcountCet = Utils.findRequiredViewAsType(source, R.id.edit_acount, "field 'mAcountCet'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "method 'onClick'");
        viewCancel = view;
        // Debouncing ignores repeat clicks until the main looper resets it, so a double tap on
        // confirm reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_sure_tv, "method 'onClick'");
        viewSure = view;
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
        CenterCommonPhrasesDialog target = this.target;
        // target also serves as the still-bound flag; unbind nulls it before clearing anything
        // else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAcountCet = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}

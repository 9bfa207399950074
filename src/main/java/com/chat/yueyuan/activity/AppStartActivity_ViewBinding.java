/*
 * Binds the background image and skip-text fields of AppStartActivity from the layout and sends
 * clicks on btn_skip to the activity's onClick. unbind undoes both the field bindings and the
 * click listener.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AppStartActivity_ViewBinding implements Unbinder {
    private AppStartActivity target;

    private View view7f0a0104;

    @UiThread
    public AppStartActivity_ViewBinding(AppStartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppStartActivity_ViewBinding(final AppStartActivity target, View source) {
        this.target = target;

        target.mAppBgIv = Utils.findRequiredViewAsType(source,  R.id.app_bg_riv, "field 'mAppBgIv'", RoundedImageView.class);
        View view;
        // The btn_skip view is looked up once and used twice: it is cast into mSkipTv and also
        // given the click listener, which is why the description names both.
        view = Utils.findRequiredView(source,  R.id.btn_skip, "field 'mSkipTv' and method 'onClick'");
        target.mSkipTv = Utils.castView(view, R.id.btn_skip, "field 'mSkipTv'", AppCompatTextView.class);
        // Kept so unbind can remove the listener from the same view.
        view7f0a0104 = view;
        // Rapid repeat taps on skip are ignored until the first one has been handled, so onClick
        // is not called twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AppStartActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppBgIv = null;
        target.mSkipTv = null;

        // Removing the listener drops the view's reference to the activity through this binding.
        view7f0a0104.setOnClickListener(null);
        view7f0a0104 = null;
    }
}

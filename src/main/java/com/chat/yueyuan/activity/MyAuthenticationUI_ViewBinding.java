/*
 * Binds MyAuthenticationUI's title bar and both verification icons by id from a root view, giving
 * each icon a debouncing click listener that calls onClick; unbind nulls the fields, removes both
 * listeners and throws if it is called twice.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class MyAuthenticationUI_ViewBinding implements Unbinder {
    private MyAuthenticationUI target;

    private View shiMinView;
    private View zhenRenView;

    public MyAuthenticationUI_ViewBinding(MyAuthenticationUI target) {
        // The decor view is used as the root, so the content view must already be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyAuthenticationUI_ViewBinding(final MyAuthenticationUI target, View source) {
        this.target = target;

        target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
        View view;
        // Each icon is found once and used both as the bound field and as the click source, so
        // onClick gets a view whose id is the one it switches on.
        view = Utils.findRequiredView(source, R.id.shimin_tv, "field 'mShiMinTv' and method 'onClick'");
        target.mShiMinTv = Utils.castView(view, R.id.shimin_tv, "field 'mShiMinTv'", ImageView.class);
        shiMinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhenren_tv, "field 'mZhenRenTv' and method 'onClick'");
        target.mZhenRenTv = Utils.castView(view, R.id.zhenren_tv, "field 'mZhenRenTv'", ImageView.class);
        zhenRenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MyAuthenticationUI tar = target;
        // target is cleared on the first call, so a second unbind fails here.
        if (tar == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        tar.customBar = null;
        tar.mShiMinTv = null;
        tar.mZhenRenTv = null;

        // Both listeners are removed before the views are dropped, so the icons no longer call
        // into the cleared activity.
        shiMinView.setOnClickListener(null);
        shiMinView = null;
        zhenRenView.setOnClickListener(null);
        zhenRenView = null;
    }
}

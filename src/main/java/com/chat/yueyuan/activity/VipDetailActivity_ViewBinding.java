/*
 * Finds VipDetailActivity's action bar and recycler view by id in a view tree and stores them in
 * its @BindView fields, while unbind clears them again. The one-argument constructor uses the
 * activity's window decor view as that tree. Each lookup throws if the id is missing or the view
 * has another type.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class VipDetailActivity_ViewBinding implements Unbinder {
    private VipDetailActivity target;

    public VipDetailActivity_ViewBinding(VipDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VipDetailActivity_ViewBinding(VipDetailActivity target, View source) {
        this.target = target;

        target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VipDetailActivity target = this.target;
        // unbind can run only once, because a second call finds target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customBar = null;
        target.recyclerView = null;
    }
}

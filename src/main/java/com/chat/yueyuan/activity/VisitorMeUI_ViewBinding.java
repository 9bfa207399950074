/*
 * Finds VisitorMeUI's action bar, recycler view and refresh layout by id in a view tree, by
 * default the activity's window decor view, and stores them in its @BindView fields. Each lookup
 * throws if the id is absent or the view has another type. unbind nulls those fields and the
 * stored target, so calling unbind a second time throws IllegalStateException.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitorMeUI_ViewBinding implements Unbinder {
    private VisitorMeUI target;

    public VisitorMeUI_ViewBinding(VisitorMeUI target) {
        this(target, target.getWindow().getDecorView());
    }

    public VisitorMeUI_ViewBinding(VisitorMeUI target, View source) {
        this.target = target;

        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VisitorMeUI target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionBar = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}

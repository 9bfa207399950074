/*
 * Assigns the fragment's three view fields from views looked up by id under the given root view,
 * and sets them back to null on unbind.
 */
package com.chat.yueyuan.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.angmarch.views.NiceSpinner;

public class MasonryDetailFragment_ViewBinding implements Unbinder {

    private MasonryDetailFragment target;

    public MasonryDetailFragment_ViewBinding(MasonryDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted field name appears in the error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target. mSpinner  = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'mSpinner'", NiceSpinner.class);
    }

    @Override
    public void unbind() {
        MasonryDetailFragment target = this.target;
        // Unbinding works only once; a second call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.mSpinner =null;
    }
}

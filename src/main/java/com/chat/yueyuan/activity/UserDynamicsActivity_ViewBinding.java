/*
 * Connects each view field of UserDynamicsActivity to its view in the layout by id, and unbind
 * sets them all back to null.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserDynamicsActivity_ViewBinding implements Unbinder {
    private UserDynamicsActivity target;

    public UserDynamicsActivity_ViewBinding(UserDynamicsActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public UserDynamicsActivity_ViewBinding(UserDynamicsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change fails here at bind time.
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.vInput = Utils.findRequiredView(source, R.id.v_input, "field 'vInput'");
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'send'", Button.class);
    }

    @Override
    public void unbind() {
        UserDynamicsActivity target = this.target;
        // unbind works once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionBar = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.vInput = null;
        target.etInput = null;
        target.send = null;
    }
}

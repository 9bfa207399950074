/*
 * Binds ReportMsgActivity's action bar, recycler view and refresh layout to its fields, and clears
 * them in unbind. The one-argument constructor searches the window decor view. Each required
 * lookup throws if the id is absent or has another type.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReportMsgActivity_ViewBinding implements Unbinder {
  private ReportMsgActivity target;

  public ReportMsgActivity_ViewBinding(ReportMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportMsgActivity_ViewBinding(ReportMsgActivity target, View source) {
    this.target = target;

    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReportMsgActivity target = this.target;
    // Guards against a second unbind, since target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}

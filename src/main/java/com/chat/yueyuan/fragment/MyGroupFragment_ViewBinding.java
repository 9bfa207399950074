/*
 * Binds MyGroupFragment's refresh layout and recycler view by id, throwing if either view is
 * missing or of the wrong type; unbind clears both fields.
 */
package com.chat.yueyuan.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyGroupFragment_ViewBinding implements Unbinder {
  private MyGroupFragment target;

  public MyGroupFragment_ViewBinding(MyGroupFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * A second unbind throws, because the first one set target to null.
   */
  @Override
  public void unbind() {
    MyGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}

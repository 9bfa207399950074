/*
 * Finds the refresh layout and recycler view by id and stores them in the GoldCoinDetailFragment's
 * fields. unbind sets both fields back to null and clears its own target reference.
 */
package com.chat.yueyuan.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoldCoinDetailFragment_ViewBinding implements Unbinder {
  private GoldCoinDetailFragment target;

  public GoldCoinDetailFragment_ViewBinding(GoldCoinDetailFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoldCoinDetailFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}

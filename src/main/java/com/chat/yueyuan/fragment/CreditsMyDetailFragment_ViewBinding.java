/*
 * Connects the fragment's refreshLayout and recyclerView fields to the views with matching ids in
 * the inflated layout, and clears them again on unbind.
 */
package com.chat.yueyuan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreditsMyDetailFragment_ViewBinding implements Unbinder {
  private CreditsMyDetailFragment target;

  @UiThread
  public CreditsMyDetailFragment_ViewBinding(CreditsMyDetailFragment target, View source) {
    this.target = target;

    // The lookup fails when the id is absent or the view has another type, naming the quoted field
    // in its message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditsMyDetailFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}

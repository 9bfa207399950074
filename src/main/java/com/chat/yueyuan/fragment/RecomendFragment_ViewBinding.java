/*
 * Binds the fragment's refresh layout and grid RecyclerView by view id, failing at bind time when
 * either view is missing or has the wrong type. unbind nulls both fields again.
 */
package com.chat.yueyuan.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecomendFragment_ViewBinding implements Unbinder {
  private RecomendFragment target;

  public RecomendFragment_ViewBinding(RecomendFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mGoodFriendRv = Utils.findRequiredViewAsType(source, R.id.fragment_rv, "field 'mGoodFriendRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecomendFragment target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mGoodFriendRv = null;
  }
}

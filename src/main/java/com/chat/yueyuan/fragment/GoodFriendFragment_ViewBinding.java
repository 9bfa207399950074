/*
 * Binds GoodFriendFragment's refresh layout, recycler view and group-send bar from its layout. The
 * bar's view also gets a debouncing click listener that calls the fragment's onClick. This class
 * keeps that view so unbind can remove the listener, which captures the fragment. unbind clears
 * the fields, and it throws if called again.
 */
package com.chat.yueyuan.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodFriendFragment_ViewBinding implements Unbinder {
  private GoodFriendFragment target;

  private View viewQunfaRl;

  public GoodFriendFragment_ViewBinding(final GoodFriendFragment target, View source) {
    this.target = target;

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fg_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mGoodFriendRv = Utils.findRequiredViewAsType(source, R.id.fragment_rv, "field 'mGoodFriendRv'", RecyclerView.class);
    // A single lookup supplies both the field and the click listener, and the description names
    // both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.qunfa_rl, "field 'mQunSendMsgRl' and method 'onClick'");
    target.mQunSendMsgRl = Utils.castView(view, R.id.qunfa_rl, "field 'mQunSendMsgRl'", RelativeLayout.class);
    viewQunfaRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mGoodFriendRv = null;
    target.mQunSendMsgRl = null;

    // Removing the listener drops the view's hold on the fragment.
    viewQunfaRl.setOnClickListener(null);
    viewQunfaRl = null;
  }
}

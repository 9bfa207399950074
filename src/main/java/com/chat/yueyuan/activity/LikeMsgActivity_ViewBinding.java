/*
 * Binds the three views LikeMsgActivity uses (action bar, list and refresh layout) into its fields
 * and clears them again on unbind. When no source view is given, it looks them up in the window's
 * decor view.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikeMsgActivity_ViewBinding implements Unbinder {
  private LikeMsgActivity target;

  public LikeMsgActivity_ViewBinding(LikeMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LikeMsgActivity_ViewBinding(LikeMsgActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is of another type, and the error
    // names the field.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LikeMsgActivity target = this.target;
    // A second unbind fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}

/*
 * Binds the member team screen's header views, list and refresh layout to the activity's fields
 * and clears them on unbind. It binds only fields and sets no click listeners.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMoreGroupActivity_ViewBinding implements Unbinder {
  /**
   * Set while the bindings are live and cleared by unbind, which uses it to detect a second call.
   */
  private MyMoreGroupActivity target;

  public MyMoreGroupActivity_ViewBinding(MyMoreGroupActivity target) {
    // Without an explicit root view, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyMoreGroupActivity_ViewBinding(MyMoreGroupActivity target, View source) {
    this.target = target;

    // Each view is required, so a layout missing any of these ids fails at bind time instead of
    // leaving a null field for the activity to hit later.
    target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvVipLabel = Utils.findRequiredViewAsType(source, R.id.tv_vip_label, "field 'tvVipLabel'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvZtValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvZtValue'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyMoreGroupActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from keeping references to its views; no
    // listeners were set, so nothing else needs removing.
    target.customBar = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvVipLabel = null;
    target.tvUserId = null;
    target.tvZtValue = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

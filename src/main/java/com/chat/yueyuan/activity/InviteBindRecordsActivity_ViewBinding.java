package com.chat.yueyuan.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;

/**
 * Binds only actionBarLayout and recyclerView; the activity looks up customBar itself.
 */
public class InviteBindRecordsActivity_ViewBinding implements Unbinder {
  private InviteBindRecordsActivity target;

  public InviteBindRecordsActivity_ViewBinding(InviteBindRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteBindRecordsActivity_ViewBinding(InviteBindRecordsActivity target, View source) {
    this.target = target;

    target.actionBarLayout = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBarLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InviteBindRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a second unbind throws.
    this.target = null;

    target.actionBarLayout = null;
    target.recyclerView = null;
  }
}

package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;

/**
 * Binds the form fields and wires btn_confirm to the activity's onClick.
 */
public class InviteBindSelfActivity_ViewBinding implements Unbinder {
  private InviteBindSelfActivity target;

  private View confirmView;

  public InviteBindSelfActivity_ViewBinding(InviteBindSelfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteBindSelfActivity_ViewBinding(final InviteBindSelfActivity target, View source) {
    this.target = target;

    View view;
    target.actionBarLayout = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBarLayout'");
    target.etUserId = Utils.findRequiredViewAsType(source, R.id.et_userId, "field 'etUserId'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    // The activity has no field for the confirm button. This reference is kept only so unbind can
    // detach its listener.
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteBindSelfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a second unbind throws.
    this.target = null;

    target.actionBarLayout = null;
    target.etUserId = null;
    target.etNote = null;
    target.recyclerView = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

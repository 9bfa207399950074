/*
 * Binds a FatePairingUI's views by id, routes the clicks of three buttons to its onClick, and
 * undoes all of it on unbind. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor fills the target's fields and keeps each clickable view in
 * this object so unbind can later remove its listener. unbind must run at most once, since a
 * second call finds no target and throws.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.RippleView;
import com.makeramen.roundedimageview.RoundedImageView;

public class FatePairingUI_ViewBinding implements Unbinder {
  private FatePairingUI target;

  /**
   * Kept only so unbind can clear its listener, because the target gets no field for this button;
   * the same holds for the two views below.
   */
  private View backendWaitingBtnView;

  private View exitBtnView;

  private View fateTipsView;

  public FatePairingUI_ViewBinding(FatePairingUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public FatePairingUI_ViewBinding(final FatePairingUI target, View source) {
    this.target = target;

    View view;
    target.actionBarLayout = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBarLayout'");
    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.fatepairing_rv, "field 'mRippleView'", RippleView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_head_riv, "field 'mUserIcon'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.backend_waiting_btn, "method 'onClick'");
    backendWaitingBtnView = view;
    // A debouncing listener ignores a click that arrives before the previous one has been handled,
    // so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_btn, "method 'onClick'");
    exitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fateTips, "method 'onClick'");
    fateTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FatePairingUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarLayout = null;
    target.mRippleView = null;
    target.mUserIcon = null;

    // Removing the listeners drops the anonymous classes, which each hold the target activity.
    backendWaitingBtnView.setOnClickListener(null);
    backendWaitingBtnView = null;
    exitBtnView.setOnClickListener(null);
    exitBtnView = null;
    fateTipsView.setOnClickListener(null);
    fateTipsView = null;
  }
}

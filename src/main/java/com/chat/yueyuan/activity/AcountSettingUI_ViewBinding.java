/*
 * Binds the action bar into AcountSettingUI.mActionBar and attaches a click listener to
 * cancel_account_stv that forwards to target.onClick. The view is kept in a field so unbind can
 * detach the listener as well as null the action bar.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class AcountSettingUI_ViewBinding implements Unbinder {
  private AcountSettingUI target;

  /**
   * Kept only so unbind can remove the click listener that was set in the constructor.
   */
  private View cancelAccountView;

  public AcountSettingUI_ViewBinding(AcountSettingUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcountSettingUI_ViewBinding(final AcountSettingUI target, View source) {
    this.target = target;

    View view;
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
    view = Utils.findRequiredView(source, R.id.cancel_account_stv, "method 'onClick'");
    cancelAccountView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before the first one
    // is handled, so a double tap opens the cancel screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AcountSettingUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;

    // Detaching the listener stops the view from calling into the activity after unbind.
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
  }
}

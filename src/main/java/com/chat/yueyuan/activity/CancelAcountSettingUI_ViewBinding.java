/*
 * Binds CancelAcountSettingUI's action bar and agreement checkbox. Taps on the confirm and cancel
 * views go to the activity's onClick through debouncing listeners. The two clickable views are
 * held here so unbind can remove their listeners after the activity's fields are nulled.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class CancelAcountSettingUI_ViewBinding implements Unbinder {
  private CancelAcountSettingUI target;

  private View sureTvView;

  private View cancelTvView;

  public CancelAcountSettingUI_ViewBinding(CancelAcountSettingUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelAcountSettingUI_ViewBinding(final CancelAcountSettingUI target, View source) {
    this.target = target;

    View view;
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
    target.mAgreeCb = Utils.findRequiredViewAsType(source, R.id.agree_checkbox, "field 'mAgreeCb'", CheckBox.class);
    // sure_tv and cancel_tv have no activity field, so these references are the only way unbind
    // reaches them.
    view = Utils.findRequiredView(source, R.id.sure_tv, "method 'onClick'");
    sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CancelAcountSettingUI target = this.target;
    // Throws on a second unbind, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mAgreeCb = null;

    // Dropping the listeners releases the anonymous classes' hold on the activity.
    sureTvView.setOnClickListener(null);
    sureTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}

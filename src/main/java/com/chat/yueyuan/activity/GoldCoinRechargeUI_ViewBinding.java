/*
 * ButterKnife binder for GoldCoinRechargeUI: the constructor looks up the four @BindView views and
 * assigns them to the activity's fields, and unbind nulls them again. A binder can be unbound only
 * once.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.shape.ShapeButton;
import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class GoldCoinRechargeUI_ViewBinding implements Unbinder {
  private GoldCoinRechargeUI target;

  public GoldCoinRechargeUI_ViewBinding(GoldCoinRechargeUI target) {
    // With no source view given, the window's decor view is searched, so the activity's layout
    // must already be in its window.
    this(target, target.getWindow().getDecorView());
  }

  public GoldCoinRechargeUI_ViewBinding(GoldCoinRechargeUI target, View source) {
    this.target = target;

    // ButterKnife throws if the id is absent or the view has another type, quoting the description
    // string.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
    target.mRechargeGradeRv = Utils.findRequiredViewAsType(source, R.id.recharge_grade_rv, "field 'mRechargeGradeRv'", RecyclerView.class);
    target.mRechargeTypeRv = Utils.findRequiredViewAsType(source, R.id.recharge_type_rv, "field 'mRechargeTypeRv'", RecyclerView.class);
    target.mSubShapeButton = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubShapeButton'", ShapeButton.class);
  }

  @Override
  public void unbind() {
    GoldCoinRechargeUI target = this.target;
    // A second unbind throws instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mRechargeGradeRv = null;
    target.mRechargeTypeRv = null;
    target.mSubShapeButton = null;
  }
}

/*
 * Binds GoldCoinActivity's annotated fields to views found by id under a root view, and wires the
 * agreement text and the recharge button to its onClick. unbind reverses this: it nulls every
 * field, detaches both click listeners and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;

public class GoldCoinActivity_ViewBinding implements Unbinder {
  private GoldCoinActivity target;

  private View tvAgreeView;

  private View btnRechargeView;

  @UiThread
  public GoldCoinActivity_ViewBinding(GoldCoinActivity target) {
    // With no root given, the search starts from the window's decor view, which contains the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldCoinActivity_ViewBinding(final GoldCoinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field when the id is missing, so a layout
    // that drops one of these views fails when the views are bound.
    target.actionBarLayout = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBarLayout'");
    target.tvGoldCoin = Utils.findRequiredViewAsType(source, R.id.tv_gold_coin, "field 'tvGoldCoin'", TextView.class);
    target.tvRechargeCoin = Utils.findRequiredViewAsType(source, R.id.tv_recharge_coin, "field 'tvRechargeCoin'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rvPayGrid = Utils.findRequiredViewAsType(source, R.id.rv_pay_grid, "field 'rvPayGrid'", RecyclerView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    // Kept so unbind can remove this listener later.
    tvAgreeView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one is handled. It
    // passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldCoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarLayout = null;
    target.tvGoldCoin = null;
    target.tvRechargeCoin = null;
    target.recyclerView = null;
    target.rvPayGrid = null;
    target.cbAgree = null;
    target.tvAgree = null;
    target.btnRecharge = null;

    // The listeners are cleared through the saved views because the target's fields have just been
    // nulled.
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}

/*
 * Binds GoldCoinDetailActivity's action bar, tab layout and ViewPager2 by id, searching the
 * window's decor view when no root is given. unbind nulls these three fields and the target, and a
 * second call throws IllegalStateException.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.google.android.material.tabs.TabLayout;

public class GoldCoinDetailActivity_ViewBinding implements Unbinder {
  private GoldCoinDetailActivity target;

  @UiThread
  public GoldCoinDetailActivity_ViewBinding(GoldCoinDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldCoinDetailActivity_ViewBinding(GoldCoinDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails when views are bound if the id is missing or the view has a different
    // type.
    target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldCoinDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBar = null;
    target.tabLayout = null;
    target.viewPager2 = null;
  }
}

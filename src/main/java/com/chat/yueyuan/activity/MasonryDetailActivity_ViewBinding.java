/*
 * Assigns MasonryDetailActivity's action bar, tab layout and pager fields from the layout by id,
 * and sets them back to null on unbind; no click listeners are involved.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.google.android.material.tabs.TabLayout;

public class MasonryDetailActivity_ViewBinding implements Unbinder {
  private MasonryDetailActivity target;

  public MasonryDetailActivity_ViewBinding(MasonryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from the source view or the view has another type.
   */
  public MasonryDetailActivity_ViewBinding(MasonryDetailActivity target, View source) {
    this.target = target;

    target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    MasonryDetailActivity target = this.target;
    // Unbinding a second time throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBar = null;
    target.tabLayout = null;
    target.viewPager2 = null;
  }
}

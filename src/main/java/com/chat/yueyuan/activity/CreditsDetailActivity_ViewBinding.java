/*
 * Fills the action bar, tab layout and pager fields of a CreditsDetailActivity from its layout;
 * unbind sets them back to null and throws on a second call.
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

public class CreditsDetailActivity_ViewBinding implements Unbinder {
  private CreditsDetailActivity target;

  @UiThread
  public CreditsDetailActivity_ViewBinding(CreditsDetailActivity target) {
    // Starts from the decor view so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditsDetailActivity_ViewBinding(CreditsDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type.
    target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBar = null;
    target.tabLayout = null;
    target.viewPager2 = null;
  }
}

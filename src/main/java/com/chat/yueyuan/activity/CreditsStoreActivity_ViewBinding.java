/*
 * Fills the action bar, four value labels, tab layout and pager fields of a CreditsStoreActivity
 * from its layout, and unbind clears them. The store screen writes the balance and free counts
 * into those labels once info arrives.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.google.android.material.tabs.TabLayout;

public class CreditsStoreActivity_ViewBinding implements Unbinder {
  private CreditsStoreActivity target;

  @UiThread
  public CreditsStoreActivity_ViewBinding(CreditsStoreActivity target) {
    // Uses the window's decor view so ids are looked up across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditsStoreActivity_ViewBinding(CreditsStoreActivity target, View source) {
    this.target = target;

    target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
    // Each label lookup fails with a message naming the field if its id is missing or the view is
    // not a TextView.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvTextValue = Utils.findRequiredViewAsType(source, R.id.tv_text_value, "field 'tvTextValue'", TextView.class);
    target.tvAudioValue = Utils.findRequiredViewAsType(source, R.id.tv_audio_value, "field 'tvAudioValue'", TextView.class);
    target.tvVideoValue = Utils.findRequiredViewAsType(source, R.id.tv_video_value, "field 'tvVideoValue'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditsStoreActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBar = null;
    target.tvValue = null;
    target.tvTextValue = null;
    target.tvAudioValue = null;
    target.tvVideoValue = null;
    target.tabLayout = null;
    target.viewPager2 = null;
  }
}
